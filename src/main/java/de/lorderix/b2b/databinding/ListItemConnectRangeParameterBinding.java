/*
 * Gives typed access to a header label, a seek bar, an editable value field and a unit label in
 * the list_item_connect_range_parameter layout. It creates instances by inflating that layout or
 * by binding a view already inflated from it. The short overloads supply DataBindingUtil's default
 * component and forward to deprecated overloads that take an explicit one, which hand the layout
 * id to the ViewDataBinding base. The value field is an EditText even though its name starts with
 * tv, so it accepts typed input.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemConnectRangeParameterBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar sbValue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final EditText tvValue;

  /**
   * Parameters follow alphabetical order of the field names, not their order on screen; all four
   * are final and must be resolved before this call.
   */
  protected ListItemConnectRangeParameterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar sbValue, TextView tvHeader, TextView tvUnit, EditText tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbValue = sbValue;
    this.tvHeader = tvHeader;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ListItemConnectRangeParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_connect_range_parameter via the base; root may be null, and when
   * attachToRoot is true the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static ListItemConnectRangeParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectRangeParameterBinding>inflateInternal(inflater, R.layout.list_item_connect_range_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectRangeParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent with attachToRoot false, so the returned row is detached until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static ListItemConnectRangeParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectRangeParameterBinding>inflateInternal(inflater, R.layout.list_item_connect_range_parameter, null, false, component);
  }

  @NonNull
  public static ListItemConnectRangeParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if view is the root of a list_item_connect_range_parameter layout.
   */
  @NonNull
  @Deprecated
  public static ListItemConnectRangeParameterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemConnectRangeParameterBinding)bind(component, view, R.layout.list_item_connect_range_parameter);
  }
}
