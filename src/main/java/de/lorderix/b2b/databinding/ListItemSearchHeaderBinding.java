/*
 * Gives typed access to the two TextViews of the list_item_search_header layout and the static
 * ways to obtain such a binding. Each inflate overload without a component passes
 * DataBindingUtil's default component to its deprecated twin, which inflates
 * R.layout.list_item_search_header through ViewDataBinding.inflateInternal. bind does the same for
 * a view that is already inflated. The concrete subclass fills both fields from its mapped view
 * array.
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

public abstract class ListItemSearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHeader;

  /**
   * Both fields are final and set only here, so each binding keeps the same two views for its
   * whole lifetime.
   */
  protected ListItemSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCount, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<ListItemSearchHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_header, null, false, component);
  }

  @NonNull
  public static ListItemSearchHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from list_item_search_header, the layout id
    // handed to bind.
    return (ListItemSearchHeaderBinding)bind(component, view, R.layout.list_item_search_header);
  }
}
