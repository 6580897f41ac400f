/*
 * Binds the list_item_checklists layout, which exposes no child views, so the binding carries only
 * the root. It creates instances by inflating the layout or by binding a view already inflated
 * from it. The short overloads supply DataBindingUtil's default component and forward to
 * deprecated overloads that take an explicit component. Those overloads pass the layout id to the
 * ViewDataBinding base.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemChecklistsBinding extends ViewDataBinding {
  /**
   * Takes no views, because the layout has no child views with ids to expose.
   */
  protected ListItemChecklistsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_checklists via the base; root may be null, and when attachToRoot is true
   * the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChecklistsBinding>inflateInternal(inflater, R.layout.list_item_checklists, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChecklistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent with attachToRoot false, so the returned view stays detached until the caller adds
   * it.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChecklistsBinding>inflateInternal(inflater, R.layout.list_item_checklists, null, false, component);
  }

  @NonNull
  public static ListItemChecklistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of a list_item_checklists layout.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemChecklistsBinding)bind(component, view, R.layout.list_item_checklists);
  }
}
