/*
 * Gives typed access to the views of the popup_add_to_watchlist layout. These are a TextView, add
 * and cancel Buttons, a ConstraintLayout, a ScrollView, a LinearLayout named watchlists and a
 * plain View. There is no binding variable, and the fields are assigned once by the subclass's
 * constructor. The inflate and bind overloads pass this layout id to
 * ViewDataBinding.inflateInternal or bind. The forms without a component use DataBindingUtil's
 * default.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class PopupAddToWatchlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final Button addWatchlist;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ScrollView scrollWatchlists;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout watchlists;

  /**
   * Receives views that the subclass has already found. _localFieldCount is the number of
   * observable fields watched; the shown subclass passes 0.
   */
  protected PopupAddToWatchlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, Button addWatchlist, Button cancel,
      ConstraintLayout layout, ScrollView scrollWatchlists, View view, LinearLayout watchlists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.addWatchlist = addWatchlist;
    this.cancel = cancel;
    this.layout = layout;
    this.scrollWatchlists = scrollWatchlists;
    this.view = view;
    this.watchlists = watchlists;
  }

  @NonNull
  public static PopupAddToWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAddToWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated popup to root only when attachToRoot is true.
    return ViewDataBinding.<PopupAddToWatchlistBinding>inflateInternal(inflater, R.layout.popup_add_to_watchlist, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAddToWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAddToWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the popup view is returned unattached.
    return ViewDataBinding.<PopupAddToWatchlistBinding>inflateInternal(inflater, R.layout.popup_add_to_watchlist, null, false, component);
  }

  public static PopupAddToWatchlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAddToWatchlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from popup_add_to_watchlist.
    return (PopupAddToWatchlistBinding)bind(component, view, R.layout.popup_add_to_watchlist);
  }
}
