/*
 * Holds the views of the loyalty screen layout as public final fields and four nullable bindable
 * values: three Boolean flags and a LoyaltyViewModel. The static inflate methods build the view
 * tree from R.layout.fragment_loyalty and return a binding for it, and the bind methods attach a
 * binding to a view tree that already exists. The getters return the last stored value. The
 * setters are abstract, so the concrete subclass decides which views each change refreshes.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.LoyaltyViewModel;

/**
 * Each view field is assigned once in the constructor and is non-null, so callers can use it
 * without a null check after inflate or bind.
 */
public abstract class FragmentLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPending;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView btnUsePoints;

  @NonNull
  public final LinearLayout cashPoints;

  @NonNull
  public final FrameLayout flButtons;

  @NonNull
  public final FrameLayout flEmptyListPlaceholder;

  @NonNull
  public final FrameLayout flPoints;

  @NonNull
  public final FrameLayout flRegisterPlaceholder;

  @NonNull
  public final LinearLayout overallPoints;

  @NonNull
  public final RecyclerView rvLoyalty;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvButtonMessage;

  @NonNull
  public final TextView tvButtonMessage1;

  /**
   * The three Boolean flags may be null, and the concrete subclass reads null as false through
   * safeUnbox.
   */
  @Bindable
  protected Boolean mIsWaitingForApproval;

  @Bindable
  protected Boolean mIsLoggedIn;

  @Bindable
  protected LoyaltyViewModel mViewModel;

  @Bindable
  protected Boolean mIsLoyaltyAvailable;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects it tracks; the subclass
   * passes 1, the slot used for the view model.
   */
  protected FragmentLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, Button btnPending, Button btnRegister, Button btnScan,
      TextView btnUsePoints, LinearLayout cashPoints, FrameLayout flButtons,
      FrameLayout flEmptyListPlaceholder, FrameLayout flPoints, FrameLayout flRegisterPlaceholder,
      LinearLayout overallPoints, RecyclerView rvLoyalty, SwipeRefreshLayout swipeContainer,
      TextView tvButtonMessage, TextView tvButtonMessage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnPending = btnPending;
    this.btnRegister = btnRegister;
    this.btnScan = btnScan;
    this.btnUsePoints = btnUsePoints;
    this.cashPoints = cashPoints;
    this.flButtons = flButtons;
    this.flEmptyListPlaceholder = flEmptyListPlaceholder;
    this.flPoints = flPoints;
    this.flRegisterPlaceholder = flRegisterPlaceholder;
    this.overallPoints = overallPoints;
    this.rvLoyalty = rvLoyalty;
    this.swipeContainer = swipeContainer;
    this.tvButtonMessage = tvButtonMessage;
    this.tvButtonMessage1 = tvButtonMessage1;
  }

  /**
   * Abstract so that storing a value also marks the affected views dirty and schedules a rebind in
   * the subclass.
   */
  public abstract void setIsWaitingForApproval(@Nullable Boolean isWaitingForApproval);

  @Nullable
  public Boolean getIsWaitingForApproval() {
    return mIsWaitingForApproval;
  }

  public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

  @Nullable
  public Boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setViewModel(@Nullable LoyaltyViewModel viewModel);

  @Nullable
  public LoyaltyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsLoyaltyAvailable(@Nullable Boolean isLoyaltyAvailable);

  @Nullable
  public Boolean getIsLoyaltyAvailable() {
    return mIsLoyaltyAvailable;
  }

  /**
   * Uses the default binding component, then delegates to the four-argument overload.
   */
  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, null, false, component);
  }

  /**
   * Wraps an existing view tree that was inflated from fragment_loyalty, using the default
   * component.
   */
  public static FragmentLoyaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is fragment_loyalty, since that layout id picks
    // the binding class.
    return (FragmentLoyaltyBinding)bind(component, view, R.layout.fragment_loyalty);
  }
}
