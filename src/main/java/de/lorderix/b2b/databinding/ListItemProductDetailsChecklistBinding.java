/*
 * Creates bindings for the checklist detail row, a layout with no id-bearing views, so the binding
 * carries only its root. Every inflate or bind overload ends in ViewDataBinding, which either
 * inflates list_item_product_details_checklist or wraps a view already inflated from it. Overloads
 * without a component argument fill in DataBindingUtil's default component.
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

public abstract class ListItemProductDetailsChecklistBinding extends ViewDataBinding {
  protected ListItemProductDetailsChecklistBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemProductDetailsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new row is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemProductDetailsChecklistBinding>inflateInternal(inflater, R.layout.list_item_product_details_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the row's root are not resolved at inflation.
    return ViewDataBinding.<ListItemProductDetailsChecklistBinding>inflateInternal(inflater, R.layout.list_item_product_details_checklist, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsChecklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must come from that layout
    // for the cast to hold.
    return (ListItemProductDetailsChecklistBinding)bind(component, view, R.layout.list_item_product_details_checklist);
  }
}
