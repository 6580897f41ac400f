/*
 * Declares the binding for the list_item_product row and exposes eleven of its views as public
 * final fields: a Button, three Chips, a LinearLayout container, a thumbnail and five text lines.
 * It has no bindable variables, so callers fill these views directly. The protected constructor
 * stores them once, so they never change for the life of the binding. Inflate and bind methods
 * without a component argument use DataBindingUtil.getDefaultComponent() and defer to deprecated
 * overloads that pass R.layout.list_item_product to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import de.lorderix.b2b.R;

public abstract class ListItemProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInstruction;

  @NonNull
  public final Chip chFavoritePill;

  @NonNull
  public final Chip chPhasedOutProductPill;

  @NonNull
  public final Chip chSavedPill;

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

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvLine5;

  /**
   * Takes eleven views in alphabetical field order after the base arguments. Swapping two views of
   * the same type, such as two tvLine fields, still compiles but shows text in the wrong place.
   */
  protected ListItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInstruction, Chip chFavoritePill, Chip chPhasedOutProductPill, Chip chSavedPill,
      LinearLayout clProductItem, ImageView ivThumbnail, TextView tvLine1, TextView tvLine2,
      TextView tvLine3, TextView tvLine4, TextView tvLine5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstruction = btnInstruction;
    this.chFavoritePill = chFavoritePill;
    this.chPhasedOutProductPill = chPhasedOutProductPill;
    this.chSavedPill = chSavedPill;
    this.clProductItem = clProductItem;
    this.ivThumbnail = ivThumbnail;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLine5 = tvLine5;
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemProductBinding>inflateInternal(inflater, R.layout.list_item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path but with no parent, so the root gets no parent layout
    // params.
    return ViewDataBinding.<ListItemProductBinding>inflateInternal(inflater, R.layout.list_item_product, null, false, component);
  }

  @NonNull
  public static ListItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // bind reuses a view already inflated from this layout instead of inflating a new one.
    return (ListItemProductBinding)bind(component, view, R.layout.list_item_product);
  }
}
