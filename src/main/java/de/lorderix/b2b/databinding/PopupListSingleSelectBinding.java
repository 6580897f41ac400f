/*
 * Holds typed references to the cancel button, root layout, list and title of the
 * popup_list_single_select layout, and offers static ways to obtain them. The inflate overloads
 * build a new view tree from that layout, while bind wraps a tree that already exists. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which passes R.layout.popup_list_single_select on to ViewDataBinding. A
 * concrete subclass fills the four final fields once, in the constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;

public abstract class PopupListSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already located by the subclass, and _localFieldCount, the number of
   * observable fields the base class tracks, is passed straight through.
   */
  protected PopupListSingleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, LinearLayout rootLayout, RecyclerView rvItems, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.rootLayout = rootLayout;
    this.rvItems = rvItems;
    this.title = title;
  }

  @NonNull
  public static PopupListSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupListSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params for the new tree, and with attachToRoot true
    // the tree is also added to it.
    return ViewDataBinding.<PopupListSingleSelectBinding>inflateInternal(inflater, R.layout.popup_list_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopupListSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupListSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<PopupListSingleSelectBinding>inflateInternal(inflater, R.layout.popup_list_single_select, null, false, component);
  }

  @NonNull
  public static PopupListSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupListSingleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The leading component argument selects ViewDataBinding's static bind(Object, View, int),
    // whose result is cast to this type.
    return (PopupListSingleSelectBinding)bind(component, view, R.layout.popup_list_single_select);
  }
}
