/*
 * Gives typed access to the watchlist-details header: two buttons, two text views and a
 * WatchlistDetailsViewModel variable. The views arrive through the constructor and stay fixed,
 * while the view model is written by an implementing subclass's setViewModel and read back by
 * getViewModel. The inflate and bind overloads reach ViewDataBinding with
 * R.layout.list_item_watchlist_details_header, supplying DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.WatchlistDetailsViewModel;

public abstract class ListItemWatchlistDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteWatchlist;

  @NonNull
  public final Button renameWatchlist;

  @NonNull
  public final TextView watchlistDetailsDate;

  @NonNull
  public final TextView watchlistDetailsName;

  @Bindable
  protected WatchlistDetailsViewModel mViewModel;

  /**
   * The views are passed in the order delete, rename, date, name, and each is stored unchanged.
   */
  protected ListItemWatchlistDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button deleteWatchlist, Button renameWatchlist,
      TextView watchlistDetailsDate, TextView watchlistDetailsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteWatchlist = deleteWatchlist;
    this.renameWatchlist = renameWatchlist;
    this.watchlistDetailsDate = watchlistDetailsDate;
    this.watchlistDetailsName = watchlistDetailsName;
  }

  /**
   * Left to the subclass. getViewModel reads only mViewModel, so an implementation must store the
   * value there for it to be returned.
   */
  public abstract void setViewModel(@Nullable WatchlistDetailsViewModel viewModel);

  @Nullable
  public WatchlistDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemWatchlistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header; with attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ListItemWatchlistDetailsHeaderBinding>inflateInternal(inflater, R.layout.list_item_watchlist_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWatchlistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the header unattached.
    return ViewDataBinding.<ListItemWatchlistDetailsHeaderBinding>inflateInternal(inflater, R.layout.list_item_watchlist_details_header, null, false, component);
  }

  @NonNull
  public static ListItemWatchlistDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result.
    return (ListItemWatchlistDetailsHeaderBinding)bind(component, view, R.layout.list_item_watchlist_details_header);
  }
}
