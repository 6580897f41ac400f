/*
 * Exposes the header image of the list_item_loyalty_header layout and offers static ways to
 * inflate that layout or bind to a view already inflated from it. Overloads without a component
 * hand DataBindingUtil's default component to the deprecated overloads. Those pass this layout id
 * to ViewDataBinding and cast the result to this type.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemLoyaltyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  protected ListItemLoyaltyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage) {
    // ViewDataBinding receives the component, root and field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
  }

  @NonNull
  public static ListItemLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root only shapes the new view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyHeaderBinding>inflateInternal(inflater, R.layout.list_item_loyalty_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached anywhere until the caller adds it.
    return ViewDataBinding.<ListItemLoyaltyHeaderBinding>inflateInternal(inflater, R.layout.list_item_loyalty_header, null, false, component);
  }

  @NonNull
  public static ListItemLoyaltyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding that belongs to this layout id.
    return (ListItemLoyaltyHeaderBinding)bind(component, view, R.layout.list_item_loyalty_header);
  }
}
