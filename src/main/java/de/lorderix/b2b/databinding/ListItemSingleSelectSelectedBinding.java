/*
 * Exposes the lone label TextView of the list_item_single_select_selected layout, plus static
 * inflate and bind helpers. Calls without a component are forwarded with DataBindingUtil's default
 * component to deprecated variants. Those inflate or bind
 * R.layout.list_item_single_select_selected and cast the result to this type. The concrete
 * subclass supplies tvLabel from its mapped view array.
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

public abstract class ListItemSingleSelectSelectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  /**
   * tvLabel is final, so it stays fixed to the view passed in here.
   */
  protected ListItemSingleSelectSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ListItemSingleSelectSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSingleSelectSelectedBinding>inflateInternal(inflater, R.layout.list_item_single_select_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSingleSelectSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root starts detached.
    return ViewDataBinding.<ListItemSingleSelectSelectedBinding>inflateInternal(inflater, R.layout.list_item_single_select_selected, null, false, component);
  }

  @NonNull
  public static ListItemSingleSelectSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleSelectSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view was inflated from list_item_single_select_selected.
    return (ListItemSingleSelectSelectedBinding)bind(component, view, R.layout.list_item_single_select_selected);
  }
}
