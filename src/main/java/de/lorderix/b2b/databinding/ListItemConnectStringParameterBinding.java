/*
 * Exposes the header text, value text and change image of the list_item_connect_string_parameter
 * layout as final fields. It also offers static factories that inflate that layout or attach to a
 * view already inflated from it. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which name the
 * layout id when calling into ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemConnectStringParameterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btChange;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvValue;

  protected ListItemConnectStringParameterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btChange, TextView tvHeader, TextView tvValue) {
    // The local field count reaches ViewDataBinding unchanged; the subclass passes 0 because
    // nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.tvHeader = tvHeader;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ListItemConnectStringParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectStringParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. Otherwise root only shapes its layout
    // parameters.
    return ViewDataBinding.<ListItemConnectStringParameterBinding>inflateInternal(inflater, R.layout.list_item_connect_string_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectStringParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectStringParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ListItemConnectStringParameterBinding>inflateInternal(inflater, R.layout.list_item_connect_string_parameter, null, false, component);
  }

  @NonNull
  public static ListItemConnectStringParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectStringParameterBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves view against this layout id and casts the shared result to this binding type.
    return (ListItemConnectStringParameterBinding)bind(component, view, R.layout.list_item_connect_string_parameter);
  }
}
