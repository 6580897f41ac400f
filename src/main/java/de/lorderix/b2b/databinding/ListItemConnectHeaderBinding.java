/*
 * Exposes the single header text view of the list_item_connect_header layout and offers static
 * factories that inflate that layout or bind a view already inflated from it. Inflation routes
 * through ViewDataBinding.inflateInternal with this layout's id, and binding through the base
 * bind. Overloads lacking a component pass DataBindingUtil's default component. The protected
 * constructor receives the text view already found, because the field is final.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemConnectHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  protected ListItemConnectHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemConnectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the four-argument one with the default component, so
    // both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectHeaderBinding>inflateInternal(inflater, R.layout.list_item_connect_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ListItemConnectHeaderBinding>inflateInternal(inflater, R.layout.list_item_connect_header, null, false, component);
  }

  @NonNull
  public static ListItemConnectHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the view and this layout id; the cast holds because
    // the id names this layout.
    return (ListItemConnectHeaderBinding)bind(component, view, R.layout.list_item_connect_header);
  }
}
