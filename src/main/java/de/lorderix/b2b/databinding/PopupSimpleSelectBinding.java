/*
 * Gives typed access to the popup_simple_select layout, whose binding exposes no child views
 * beyond what ViewDataBinding itself offers, such as the root view. The inflate overloads create
 * the view tree from the layout, while bind wraps a tree that already exists. Each overload
 * without a component fetches DataBindingUtil's default one and forwards to its deprecated twin,
 * which passes the layout id to ViewDataBinding.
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

public abstract class PopupSimpleSelectBinding extends ViewDataBinding {
  /**
   * There are no view fields to fill, so only the component, root and local field count reach the
   * base class.
   */
  protected PopupSimpleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root lends its layout params, and attachToRoot true also adds the inflated tree to
    // it.
    return ViewDataBinding.<PopupSimpleSelectBinding>inflateInternal(inflater, R.layout.popup_simple_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation happens without a parent, so the caller attaches the root view wherever it is
    // shown.
    return ViewDataBinding.<PopupSimpleSelectBinding>inflateInternal(inflater, R.layout.popup_simple_select, null, false, component);
  }

  @NonNull
  public static PopupSimpleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupSimpleSelectBinding)bind(component, view, R.layout.popup_simple_select);
  }
}
