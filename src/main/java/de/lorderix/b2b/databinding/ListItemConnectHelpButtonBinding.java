/*
 * Exposes the help button of the list_item_connect_help_button layout and offers static factories
 * to inflate the layout or bind a view already inflated from it. Every path ends in
 * ViewDataBinding: inflateInternal with this layout's id for inflation, and the base bind for
 * existing views. DataBindingUtil's default component is used wherever none is passed. The
 * protected constructor takes the button already located by a subclass.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemConnectHelpButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHelp;

  protected ListItemConnectHelpButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelp = btnHelp;
  }

  @NonNull
  public static ListItemConnectHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; root also supplies its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectHelpButtonBinding>inflateInternal(inflater, R.layout.list_item_connect_help_button, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectHelpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is returned unattached.
    return ViewDataBinding.<ListItemConnectHelpButtonBinding>inflateInternal(inflater, R.layout.list_item_connect_help_button, null, false, component);
  }

  @NonNull
  public static ListItemConnectHelpButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHelpButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind producing a binding for this layout id.
    return (ListItemConnectHelpButtonBinding)bind(component, view, R.layout.list_item_connect_help_button);
  }
}
