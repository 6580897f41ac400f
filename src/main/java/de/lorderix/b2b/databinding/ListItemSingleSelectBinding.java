/*
 * Holds the CheckBox and label TextView of the list_item_single_select layout, along with the
 * static factory methods for it. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated variants. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.list_item_single_select and cast the
 * result. Both fields are final and set once, by the concrete subclass through the constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvLabel;

  /**
   * The order checkBox then tvLabel must match the arguments the subclass passes from its mapped
   * array.
   */
  protected ListItemSingleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ListItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false the returned binding's root is left detached.
    return ViewDataBinding.<ListItemSingleSelectBinding>inflateInternal(inflater, R.layout.list_item_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSingleSelectBinding>inflateInternal(inflater, R.layout.list_item_single_select, null, false, component);
  }

  @NonNull
  public static ListItemSingleSelectBinding bind(@NonNull View view) {
    // Uses the default component, then casts what bind returns to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_single_select, otherwise the cast fails.
    return (ListItemSingleSelectBinding)bind(component, view, R.layout.list_item_single_select);
  }
}
