/*
 * Gives the ways to get a binding for list_item_product_image, which exposes one ImageView as
 * ivThumbnail. Inflating uses inflateInternal with that layout id, and binding an existing view
 * uses ViewDataBinding.bind with the same id. The overloads without a component fill in
 * DataBindingUtil's default component and call the deprecated overloads that take one.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemProductImageBinding extends ViewDataBinding {
  /**
   * Supplied once by the subclass constructor; the binding never sets an image on it, so loading
   * one is up to the caller.
   */
  @NonNull
  public final ImageView ivThumbnail;

  protected ListItemProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
  }

  @NonNull
  public static ListItemProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is already added to root
    // on return.
    return ViewDataBinding.<ListItemProductImageBinding>inflateInternal(inflater, R.layout.list_item_product_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemProductImageBinding>inflateInternal(inflater, R.layout.list_item_product_image, null, false, component);
  }

  @NonNull
  public static ListItemProductImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding builds for this view, so the cast
    // matches it.
    return (ListItemProductImageBinding)bind(component, view, R.layout.list_item_product_image);
  }
}
