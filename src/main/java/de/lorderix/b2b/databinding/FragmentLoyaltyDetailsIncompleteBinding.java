/*
 * Declares the fragment_loyalty_details_incomplete binding: delete and retry buttons, a barcode
 * image and a bindable IncompleteScan. Callers inflate or bind it, then pass a scan to
 * setIncompleteScan, whose implementation fills the text views from the scan on the next rebind.
 * getIncompleteScan returns whatever was last set, or null.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.boxmodel.IncompleteScan;

public abstract class FragmentLoyaltyDetailsIncompleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivBarcode;

  /**
   * Read by the subclass during rebinding; when it is null the texts are cleared.
   */
  @Bindable
  protected IncompleteScan mIncompleteScan;

  /**
   * _localFieldCount is the number of observable fields the base class watches; views are stored
   * by parameter position.
   */
  protected FragmentLoyaltyDetailsIncompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnRetry, ImageView ivBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRetry = btnRetry;
    this.ivBarcode = ivBarcode;
  }

  /**
   * The implementation stores the scan and flags a rebind; the texts change only once the bindings
   * run.
   */
  public abstract void setIncompleteScan(@Nullable IncompleteScan incompleteScan);

  @Nullable
  public IncompleteScan getIncompleteScan() {
    return mIncompleteScan;
  }

  @NonNull
  public static FragmentLoyaltyDetailsIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyDetailsIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyDetailsIncompleteBinding>inflateInternal(inflater, R.layout.fragment_loyalty_details_incomplete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyDetailsIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyDetailsIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; the caller adds it to a container.
    return ViewDataBinding.<FragmentLoyaltyDetailsIncompleteBinding>inflateInternal(inflater, R.layout.fragment_loyalty_details_incomplete, null, false, component);
  }

  @NonNull
  public static FragmentLoyaltyDetailsIncompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyDetailsIncompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root for the cast to hold.
    return (FragmentLoyaltyDetailsIncompleteBinding)bind(component, view, R.layout.fragment_loyalty_details_incomplete);
  }
}
