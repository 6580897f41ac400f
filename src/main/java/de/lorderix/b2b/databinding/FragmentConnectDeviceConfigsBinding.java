/*
 * Declares the typed view holder for the device-configuration layout: thirteen buttons, a password
 * layout with label and input, a progress bar, a recycler list inside a swipe-to-refresh
 * container, and hint and error texts, all set once in the constructor. The abstract setViewModel,
 * which a concrete subclass supplies, writes a bindable ConnectViewModel field, and getViewModel
 * reads it back. Static inflate and bind factories route to
 * R.layout.fragment_connect_device_configs, using DataBindingUtil's default component when none is
 * passed.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ConnectViewModel;

public abstract class FragmentConnectDeviceConfigsBinding extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null, and each is assigned exactly once from the
   * constructor arguments.
   */
  @NonNull
  public final Button btnCalibratePhotocell;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnFactoryReset;

  @NonNull
  public final Button btnLess;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnRemovePairings;

  @NonNull
  public final Button btnResetCounter;

  @NonNull
  public final Button btnResetDevice;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnSavePresets;

  @NonNull
  public final Button btnSendSettings;

  @NonNull
  public final Button btnStartPairing;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView flButtons;

  @NonNull
  public final ConstraintLayout llPassword;

  @NonNull
  public final TextView password;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvHPasswordHint;

  @NonNull
  public final TextView tvLoginNameError;

  @NonNull
  public final TextView tvPasswordHeader;

  /**
   * This holds whatever view model the subclass stores in setViewModel, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected ConnectViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of field name, and thirteen Button parameters sit side
   * by side. Passing two of them in swapped order still compiles and silently wires each field to
   * the other button.
   */
  protected FragmentConnectDeviceConfigsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCalibratePhotocell, Button btnChangePassword,
      Button btnFactoryReset, Button btnLess, Button btnLogin, Button btnMore,
      Button btnRemovePairings, Button btnResetCounter, Button btnResetDevice,
      Button btnResetPassword, Button btnSavePresets, Button btnSendSettings,
      Button btnStartPairing, ConstraintLayout content, ScrollView flButtons,
      ConstraintLayout llPassword, TextView password, EditText passwordText, ProgressBar progressBar,
      RecyclerView recyclerView, FrameLayout recyclerViewContainer, SwipeRefreshLayout swipeContainer,
      TextView tvHPasswordHint, TextView tvLoginNameError, TextView tvPasswordHeader) {
    // _localFieldCount tells the parent how many observable objects the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalibratePhotocell = btnCalibratePhotocell;
    this.btnChangePassword = btnChangePassword;
    this.btnFactoryReset = btnFactoryReset;
    this.btnLess = btnLess;
    this.btnLogin = btnLogin;
    this.btnMore = btnMore;
    this.btnRemovePairings = btnRemovePairings;
    this.btnResetCounter = btnResetCounter;
    this.btnResetDevice = btnResetDevice;
    this.btnResetPassword = btnResetPassword;
    this.btnSavePresets = btnSavePresets;
    this.btnSendSettings = btnSendSettings;
    this.btnStartPairing = btnStartPairing;
    this.content = content;
    this.flButtons = flButtons;
    this.llPassword = llPassword;
    this.password = password;
    this.passwordText = passwordText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.swipeContainer = swipeContainer;
    this.tvHPasswordHint = tvHPasswordHint;
    this.tvLoginNameError = tvLoginNameError;
    this.tvPasswordHeader = tvPasswordHeader;
  }

  /**
   * The subclass decides whether a new view model is observed and whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ConnectViewModel viewModel);

  @Nullable
  public ConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConnectDeviceConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the new views are added to root or only take its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectDeviceConfigsBinding>inflateInternal(inflater, R.layout.fragment_connect_device_configs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectDeviceConfigsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attachment, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentConnectDeviceConfigsBinding>inflateInternal(inflater, R.layout.fragment_connect_device_configs, null, false, component);
  }

  @Nullable
  public static FragmentConnectDeviceConfigsBinding bind(@NonNull View view) {
    // DataBindingUtil's default component is used when the caller passes none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static FragmentConnectDeviceConfigsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_connect_device_configs, and null may come
    // back, per the annotation.
    return (FragmentConnectDeviceConfigsBinding)bind(component, view, R.layout.fragment_connect_device_configs);
  }
}
