/*
 * Gives typed access to the six views of the list_item_spare_part_parent_product layout: a
 * Material Chip, the LinearLayout root clProductItem, an ImageView and three TextViews. Static
 * inflate and bind methods without a component forward DataBindingUtil's default component to
 * deprecated overloads. Those inflate or bind R.layout.list_item_spare_part_parent_product through
 * ViewDataBinding and cast the result. The concrete subclass fills every field once from its
 * mapped view array, so the views stay fixed for the binding's lifetime.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import de.lorderix.b2b.R;

public abstract class ListItemSparePartParentProductBinding extends ViewDataBinding {
  @NonNull
  public final Chip chPhasedOutProductPill;

  /**
   * This is the layout's root; the subclass takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout clProductItem;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  /**
   * Parameters run in field name order, not in id table order, so the subclass must reorder its
   * array slots to match.
   */
  protected ListItemSparePartParentProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip chPhasedOutProductPill, LinearLayout clProductItem,
      ImageView ivThumbnail, TextView tvLine1, TextView tvLine2, TextView tvLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chPhasedOutProductPill = chPhasedOutProductPill;
    this.clProductItem = clProductItem;
    this.ivThumbnail = ivThumbnail;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
  }

  @NonNull
  public static ListItemSparePartParentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartParentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params when it is non-null.
    return ViewDataBinding.<ListItemSparePartParentProductBinding>inflateInternal(inflater, R.layout.list_item_spare_part_parent_product, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSparePartParentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartParentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSparePartParentProductBinding>inflateInternal(inflater, R.layout.list_item_spare_part_parent_product, null, false, component);
  }

  @NonNull
  public static ListItemSparePartParentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartParentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views from list_item_spare_part_parent_product yield this binding type; any other view
    // fails the cast.
    return (ListItemSparePartParentProductBinding)bind(component, view, R.layout.list_item_spare_part_parent_product);
  }
}
