/*
 * Exposes five views of the list_item_loyalty layout as final fields: a container, an arrow image
 * and three text views. Static factories either inflate this layout or bind a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, and those hand this layout id to ViewDataBinding. Callers fill the views
 * directly through the public fields.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  protected ListItemLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView ivArrow, TextView tvMessage, TextView tvPoints,
      TextView tvTitle) {
    // The component, root and field count reach ViewDataBinding first. The five views are then
    // stored in the order of the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivArrow = ivArrow;
    this.tvMessage = tvMessage;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent. Either way, a non-null root supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyBinding>inflateInternal(inflater, R.layout.list_item_loyalty, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is returned detached.
    return ViewDataBinding.<ListItemLoyaltyBinding>inflateInternal(inflater, R.layout.list_item_loyalty, null, false, component);
  }

  @NonNull
  public static ListItemLoyaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against this layout id and narrows it to this type.
    return (ListItemLoyaltyBinding)bind(component, view, R.layout.list_item_loyalty);
  }
}
