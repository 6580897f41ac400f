/*
 * Gives the ways to get a binding for list_item_product_details_tech_header: inflate it fresh,
 * with or without a parent, or attach to a view already inflated from it. Each non-deprecated
 * overload supplies the default DataBindingComponent from DataBindingUtil and forwards to the
 * deprecated overload with the same shape. That overload hands the component to ViewDataBinding.
 * No child view or variable is exposed, so the root from getRoot is the only handle callers get.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemProductDetailsTechHeaderBinding extends ViewDataBinding {
  protected ListItemProductDetailsTechHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemProductDetailsTechHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated view is added to root before the
    // binding returns.
    return ViewDataBinding.<ListItemProductDetailsTechHeaderBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsTechHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout_ attributes on the XML root are not turned into layout params,
    // so the caller sets them when adding the view.
    return ViewDataBinding.<ListItemProductDetailsTechHeaderBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_header, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsTechHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding that ViewDataBinding builds for the view, which is what
    // makes this cast match.
    return (ListItemProductDetailsTechHeaderBinding)bind(component, view, R.layout.list_item_product_details_tech_header);
  }
}
