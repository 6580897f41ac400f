/*
 * Gives typed access to the two views of the list_item_watchlist_header layout, a ConstraintLayout
 * and a TextView, as final fields. The concrete subclass finds the views and passes them to the
 * constructor. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. The class declares no binding variable, so an instance only exposes views.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemWatchlistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contraintLayout;

  @NonNull
  public final TextView textView;

  /**
   * Receives views the subclass has already found. _localFieldCount is the number of observable
   * fields the subclass watches; the shown subclass passes 0.
   */
  protected ListItemWatchlistHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contraintLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contraintLayout = contraintLayout;
    this.textView = textView;
  }

  @NonNull
  public static ListItemWatchlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ListItemWatchlistHeaderBinding>inflateInternal(inflater, R.layout.list_item_watchlist_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWatchlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated view is not attached to anything.
    return ViewDataBinding.<ListItemWatchlistHeaderBinding>inflateInternal(inflater, R.layout.list_item_watchlist_header, null, false, component);
  }

  public static ListItemWatchlistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemWatchlistHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_watchlist_header, whose
    // binding the layout id selects.
    return (ListItemWatchlistHeaderBinding)bind(component, view, R.layout.list_item_watchlist_header);
  }
}
