/*
 * Declares the fragment_loyalty_scanner binding: a camera preview, a bookings list, two frame
 * containers, a scan-more button and a bindable LoyaltyScannerViewModel. The static inflate and
 * bind overloads resolve to the loyalty scanner layout, and the short forms add the default
 * DataBindingComponent. Views are assigned once in the constructor, and the model is held for a
 * subclass that implements setViewModel.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModel;

/**
 * Fields are public final and set at construction, so callers reach cameraPreview or rvBookings
 * directly after inflation.
 */
public abstract class FragmentLoyaltyScannerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScanMore;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FrameLayout containerCards;

  @NonNull
  public final FrameLayout flScanMore;

  @NonNull
  public final RecyclerView rvBookings;

  /**
   * Protected so the implementing subclass can read it; it stays null until setViewModel runs.
   */
  @Bindable
  protected LoyaltyScannerViewModel mViewModel;

  /**
   * Each view is stored by position, so the views must arrive in exactly this parameter order.
   */
  protected FragmentLoyaltyScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnScanMore, PreviewView cameraPreview,
      FrameLayout containerCards, FrameLayout flScanMore, RecyclerView rvBookings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanMore = btnScanMore;
    this.cameraPreview = cameraPreview;
    this.containerCards = containerCards;
    this.flScanMore = flScanMore;
    this.rvBookings = rvBookings;
  }

  /**
   * Supplied by the concrete binding; getViewModel only returns the stored field.
   */
  public abstract void setViewModel(@Nullable LoyaltyScannerViewModel viewModel);

  @Nullable
  public LoyaltyScannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyScannerBinding>inflateInternal(inflater, R.layout.fragment_loyalty_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false leave the result detached.
    return ViewDataBinding.<FragmentLoyaltyScannerBinding>inflateInternal(inflater, R.layout.fragment_loyalty_scanner, null, false, component);
  }

  @NonNull
  public static FragmentLoyaltyScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_loyalty_scanner for the cast to hold.
    return (FragmentLoyaltyScannerBinding)bind(component, view, R.layout.fragment_loyalty_scanner);
  }
}
