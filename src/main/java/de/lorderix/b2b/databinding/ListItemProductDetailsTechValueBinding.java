/*
 * Gives the ways to get a binding for list_item_product_details_tech_value, which exposes a key
 * TextView and a value TextView. Inflate overloads call inflateInternal with that layout id, and
 * bind overloads call ViewDataBinding.bind with it. The non-deprecated forms pass
 * DataBindingUtil's default component to the deprecated forms that accept one. Both TextView
 * fields come from the subclass constructor and are assigned once.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemProductDetailsTechValueBinding extends ViewDataBinding {
  /**
   * Holds the view mapped from id tvTechKey; the binding itself never sets its text.
   */
  @NonNull
  public final TextView tvTechKey;

  /**
   * Holds the view mapped from id tvTechValue; it is written only by outside code, as no variable
   * feeds it.
   */
  @NonNull
  public final TextView tvTechValue;

  /**
   * The subclass passes the two TextViews in key-then-value order, matching slots 1 and 2 of its
   * bindings array.
   */
  protected ListItemProductDetailsTechValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTechKey, TextView tvTechValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTechKey = tvTechKey;
    this.tvTechValue = tvTechValue;
  }

  @NonNull
  public static ListItemProductDetailsTechValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout params and the caller must attach
    // the returned view.
    return ViewDataBinding.<ListItemProductDetailsTechValueBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_value, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsTechValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemProductDetailsTechValueBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_value, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsTechValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to construct, which is why this cast
    // matches.
    return (ListItemProductDetailsTechValueBinding)bind(component, view, R.layout.list_item_product_details_tech_value);
  }
}
