/*
 * Gives the ways to get a binding for list_item_promotion_glass, which exposes one plain View as
 * vPromotion. Inflate overloads call inflateInternal with that layout id, and bind overloads call
 * ViewDataBinding.bind with it. The forms without a component supply DataBindingUtil's default
 * component and forward to the deprecated forms that accept one.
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

public abstract class ListItemPromotionGlassBinding extends ViewDataBinding {
  /**
   * Set once from the subclass constructor; typed as a plain View, so callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View vPromotion;

  protected ListItemPromotionGlassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View vPromotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPromotion = vPromotion;
  }

  @NonNull
  public static ListItemPromotionGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPromotionGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is a child of root when this
    // returns.
    return ViewDataBinding.<ListItemPromotionGlassBinding>inflateInternal(inflater, R.layout.list_item_promotion_glass, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPromotionGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPromotionGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ListItemPromotionGlassBinding>inflateInternal(inflater, R.layout.list_item_promotion_glass, null, false, component);
  }

  @NonNull
  public static ListItemPromotionGlassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPromotionGlassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding ViewDataBinding builds, so the cast lines up
    // with it.
    return (ListItemPromotionGlassBinding)bind(component, view, R.layout.list_item_promotion_glass);
  }
}
