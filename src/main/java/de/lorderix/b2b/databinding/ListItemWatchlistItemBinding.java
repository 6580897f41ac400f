/*
 * Gives typed access to the views of the list_item_watchlist_item layout and holds its
 * WatchlistViewModel variable. The views are two text views for date and name, an ImageView, a
 * plain View and the root ConstraintLayout. The subclass passes the views to the constructor and
 * implements setViewModel. getViewModel returns whatever that setter stored. The static inflate
 * and bind overloads pass this layout id to ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.WatchlistViewModel;

public abstract class ListItemWatchlistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout watchItemConstraintLayout;

  @NonNull
  public final TextView watchlistName;

  /**
   * Null until the subclass's setViewModel assigns it, because nothing else in these classes
   * writes it.
   */
  @Bindable
  protected WatchlistViewModel mViewModel;

  /**
   * The parameter order does not follow array slots: the shown subclass passes slots 1, 3, 4, 0
   * and 2 in that order.
   */
  protected ListItemWatchlistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, ImageView imageButton, View view,
      ConstraintLayout watchItemConstraintLayout, TextView watchlistName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.imageButton = imageButton;
    this.view = view;
    this.watchItemConstraintLayout = watchItemConstraintLayout;
    this.watchlistName = watchlistName;
  }

  /**
   * The subclass decides what setting the model triggers.
   */
  public abstract void setViewModel(@Nullable WatchlistViewModel viewModel);

  @Nullable
  public WatchlistViewModel getViewModel() {
    // Returns null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static ListItemWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_watchlist_item and adds the result to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ListItemWatchlistItemBinding>inflateInternal(inflater, R.layout.list_item_watchlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWatchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached.
    return ViewDataBinding.<ListItemWatchlistItemBinding>inflateInternal(inflater, R.layout.list_item_watchlist_item, null, false, component);
  }

  public static ListItemWatchlistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemWatchlistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from list_item_watchlist_item.
    return (ListItemWatchlistItemBinding)bind(component, view, R.layout.list_item_watchlist_item);
  }
}
