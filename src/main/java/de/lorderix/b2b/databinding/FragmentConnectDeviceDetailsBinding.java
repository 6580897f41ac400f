/*
 * Declares the fields and factory methods for the connect-device-details layout: four buttons, a
 * button strip, a list, a pull-to-refresh container and a view model slot. The inflate overloads
 * and bind all resolve to the same layout resource and return a binding for it. Subclasses receive
 * the views once in the constructor and must supply setViewModel.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ConnectViewModel;

/**
 * Views are public final and set once, so callers read them directly, and swapping a view means
 * inflating a new binding.
 */
public abstract class FragmentConnectDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final LinearLayout flButtons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected ConnectViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; each view is stored
   * by parameter position.
   */
  protected FragmentConnectDeviceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClean, Button btnClose, Button btnOpen, Button btnReport,
      LinearLayout flButtons, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.btnReport = btnReport;
    this.flButtons = flButtons;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable ConnectViewModel viewModel);

  @Nullable
  public ConnectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the new tree is added to root.
   */
  @NonNull
  public static FragmentConnectDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectDeviceDetailsBinding>inflateInternal(inflater, R.layout.fragment_connect_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentConnectDeviceDetailsBinding>inflateInternal(inflater, R.layout.fragment_connect_device_details, null, false, component);
  }

  @NonNull
  public static FragmentConnectDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_connect_device_details for the cast to hold.
    return (FragmentConnectDeviceDetailsBinding)bind(component, view, R.layout.fragment_connect_device_details);
  }
}
