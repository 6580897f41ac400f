/*
 * Exposes the TabLayout of the list_item_filter_bar layout and provides static factories to
 * inflate that layout or bind an existing view from it. Every overload without a component
 * argument supplies DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one. Those overloads pass the layout id to ViewDataBinding and cast the result to
 * this type.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import de.lorderix.b2b.R;

public abstract class ListItemFilterBarBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout filterTabLayout;

  protected ListItemFilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout filterTabLayout) {
    // The component, root and field count go to ViewDataBinding unchanged before the tab layout is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTabLayout = filterTabLayout;
  }

  @NonNull
  public static ListItemFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFilterBarBinding>inflateInternal(inflater, R.layout.list_item_filter_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<ListItemFilterBarBinding>inflateInternal(inflater, R.layout.list_item_filter_bar, null, false, component);
  }

  @NonNull
  public static ListItemFilterBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilterBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, and the result is narrowed to this binding type.
    return (ListItemFilterBarBinding)bind(component, view, R.layout.list_item_filter_bar);
  }
}
