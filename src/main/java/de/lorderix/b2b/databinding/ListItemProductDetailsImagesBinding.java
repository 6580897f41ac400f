/*
 * Base binding for the product-image detail row, whose single named view is a RecyclerView. The
 * protected constructor stores it. The static inflate and bind overloads build or attach an
 * instance for list_item_product_details_images through ViewDataBinding, filling in
 * DataBindingUtil's default component where none is passed.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;

public abstract class ListItemProductDetailsImagesBinding extends ViewDataBinding {
  /**
   * Adapter and layout manager are not set here; the list is configured through this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ListItemProductDetailsImagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ListItemProductDetailsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which file is inflated and which binding class results. root is
    // nullable, and with attachToRoot true the row is added to it.
    return ViewDataBinding.<ListItemProductDetailsImagesBinding>inflateInternal(inflater, R.layout.list_item_product_details_images, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the row is returned detached and its root layout_
    // attributes are not applied.
    return ViewDataBinding.<ListItemProductDetailsImagesBinding>inflateInternal(inflater, R.layout.list_item_product_details_images, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the images layout, as that layout id chooses the
    // binding class.
    return (ListItemProductDetailsImagesBinding)bind(component, view, R.layout.list_item_product_details_images);
  }
}
