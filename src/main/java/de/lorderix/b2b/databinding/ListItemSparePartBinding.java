/*
 * Holds the three TextViews and the LinearLayout root of the list_item_spare_part layout, and
 * provides static inflate and bind methods for it. Each inflate or bind without a component
 * forwards DataBindingUtil's default component to a deprecated overload. That overload inflates or
 * binds R.layout.list_item_spare_part through ViewDataBinding and casts the result to this type.
 * The root is public here as sparePartItem rather than kept private in the subclass.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemSparePartBinding extends ViewDataBinding {
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView range;

  @NonNull
  public final LinearLayout sparePartItem;

  /**
   * Parameters follow field name order, so the subclass must pass line1, line2, range and then the
   * root, in that order.
   */
  protected ListItemSparePartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView line1, TextView line2, TextView range, LinearLayout sparePartItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.range = range;
    this.sparePartItem = sparePartItem;
  }

  @NonNull
  public static ListItemSparePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSparePartBinding>inflateInternal(inflater, R.layout.list_item_spare_part, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSparePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached anywhere.
    return ViewDataBinding.<ListItemSparePartBinding>inflateInternal(inflater, R.layout.list_item_spare_part, null, false, component);
  }

  @NonNull
  public static ListItemSparePartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSparePartBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a cast error if the view belongs to another layout.
    return (ListItemSparePartBinding)bind(component, view, R.layout.list_item_spare_part);
  }
}
