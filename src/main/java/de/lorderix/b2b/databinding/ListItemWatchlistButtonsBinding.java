/*
 * Gives typed access to the watchlist-buttons row and its button addWatchlist. The inflate and
 * bind overloads reach ViewDataBinding with R.layout.list_item_watchlist_buttons, filling in
 * DataBindingUtil.getDefaultComponent() when no component is passed. The subclass built for that
 * layout supplies the button through the constructor.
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

public abstract class ListItemWatchlistButtonsBinding extends ViewDataBinding {
  /**
   * Set once, by the constructor.
   */
  @NonNull
  public final Button addWatchlist;

  /**
   * The subclass passes slot 1 as addWatchlist, along with 0 observed fields.
   */
  protected ListItemWatchlistButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addWatchlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWatchlist = addWatchlist;
  }

  @NonNull
  public static ListItemWatchlistButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row; attachToRoot decides whether it joins root or only takes root's layout
    // parameters.
    return ViewDataBinding.<ListItemWatchlistButtonsBinding>inflateInternal(inflater, R.layout.list_item_watchlist_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWatchlistButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the row unattached.
    return ViewDataBinding.<ListItemWatchlistButtonsBinding>inflateInternal(inflater, R.layout.list_item_watchlist_buttons, null, false, component);
  }

  @NonNull
  public static ListItemWatchlistButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchlistButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (ListItemWatchlistButtonsBinding)bind(component, view, R.layout.list_item_watchlist_buttons);
  }
}
