/*
 * Holds direct references to the views of the list_item_connect_select_presets layout and offers
 * static ways to build that holder, either by inflating the layout or by wrapping a view already
 * inflated from it. Each overload without a component argument passes DataBindingUtil's default
 * component to the matching overload that takes one, and those hand the layout id to
 * ViewDataBinding to do the work.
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

public abstract class ListItemConnectSelectPresetsBinding extends ViewDataBinding {
  /**
   * The text view with the tvValue id, assigned once in the constructor and never null afterwards.
   */
  @NonNull
  public final TextView tvValue;

  protected ListItemConnectSelectPresetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static ListItemConnectSelectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root still supplies layout parameters to the
    // new view without becoming its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectSelectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectSelectPresetsBinding>inflateInternal(inflater, R.layout.list_item_connect_select_presets, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectSelectPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectSelectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root stays detached and gets no layout parameters from
    // a container until one adds it.
    return ViewDataBinding.<ListItemConnectSelectPresetsBinding>inflateInternal(inflater, R.layout.list_item_connect_select_presets, null, false, component);
  }

  @NonNull
  public static ListItemConnectSelectPresetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectSelectPresetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view through ViewDataBinding against this layout id and narrows the
    // result to this type.
    return (ListItemConnectSelectPresetsBinding)bind(component, view, R.layout.list_item_connect_select_presets);
  }
}
