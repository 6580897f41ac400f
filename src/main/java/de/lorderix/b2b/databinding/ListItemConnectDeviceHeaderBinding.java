/*
 * Holds the progress bar and header text view of the list_item_connect_device_header layout and
 * gives static ways to inflate that layout or bind a view already inflated from it. The inflate
 * forms end in ViewDataBinding.inflateInternal with this layout's id, and the bind forms end in
 * the base bind. The overloads without a component supply DataBindingUtil's default component. The
 * protected constructor must receive both views already located, because the fields are final.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemConnectDeviceHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only two views are exposed here; the root layout is kept by the subclass instead.
   */
  protected ListItemConnectDeviceHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemConnectDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectDeviceHeaderBinding>inflateInternal(inflater, R.layout.list_item_connect_device_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given, so the returned root has no parent layout parameters
    // and is not added to any container.
    return ViewDataBinding.<ListItemConnectDeviceHeaderBinding>inflateInternal(inflater, R.layout.list_item_connect_device_header, null, false, component);
  }

  @NonNull
  public static ListItemConnectDeviceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast relies on the layout id
    // given here.
    return (ListItemConnectDeviceHeaderBinding)bind(component, view, R.layout.list_item_connect_device_header);
  }
}
