/*
 * Holds typed, non-null references to the ten views of the list_item_connect_device layout and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding: the inflate forms call inflateInternal with this
 * layout's id, and the bind forms call the base bind with the view. The forms without a component
 * pass DataBindingUtil's default component. The fields are final and set once by the protected
 * constructor, so a subclass must locate and cast every view before calling it.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import de.lorderix.b2b.R;

public abstract class ListItemConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnIdentify;

  @NonNull
  public final Button btnShowDeviceDetails;

  @NonNull
  public final Chip chError;

  @NonNull
  public final ConstraintLayout clConnectDeviceItem;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar pBIdentify;

  @NonNull
  public final TextView tvBatteryRest;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is handed to the
   * base class, which uses it to size its tracking of observable fields.
   */
  protected ListItemConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button btnIdentify, Button btnShowDeviceDetails, Chip chError,
      ConstraintLayout clConnectDeviceItem, Guideline guideline, ProgressBar pBIdentify,
      TextView tvBatteryRest, TextView tvDeviceName, TextView tvSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnIdentify = btnIdentify;
    this.btnShowDeviceDetails = btnShowDeviceDetails;
    this.chError = chError;
    this.clConnectDeviceItem = clConnectDeviceItem;
    this.guideline = guideline;
    this.pBIdentify = pBIdentify;
    this.tvBatteryRest = tvBatteryRest;
    this.tvDeviceName = tvDeviceName;
    this.tvSerialNumber = tvSerialNumber;
  }

  @NonNull
  public static ListItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_connect_device into root as attachToRoot directs
    // and returns the binding created for the inflated view.
    return ViewDataBinding.<ListItemConnectDeviceBinding>inflateInternal(inflater, R.layout.list_item_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root and false for attaching means the view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ListItemConnectDeviceBinding>inflateInternal(inflater, R.layout.list_item_connect_device, null, false, component);
  }

  @NonNull
  public static ListItemConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the view and this layout id; the cast holds because
    // the id names this layout.
    return (ListItemConnectDeviceBinding)bind(component, view, R.layout.list_item_connect_device);
  }
}
