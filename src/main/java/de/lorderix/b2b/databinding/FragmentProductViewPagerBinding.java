/*
 * Exposes the tab strip and the pager of the product view-pager layout as typed fields. Every
 * static inflate and bind overload resolves to fragment_product_view_pager, and the overloads
 * without a component pass DataBindingUtil's default component. The concrete subclass finds both
 * views and gives them to the protected constructor, which stores them in final fields.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import de.lorderix.b2b.R;

public abstract class FragmentProductViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager productViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The pager comes before the tab strip here, while the subclass holds them in slots 2 and 1. It
   * passes slot 2 first to match this order.
   */
  protected FragmentProductViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager productViewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productViewPager = productViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentProductViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_product_view_pager and binds its two views in one step.
    return ViewDataBinding.<FragmentProductViewPagerBinding>inflateInternal(inflater, R.layout.fragment_product_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, with no layout parameters from a container.
    return ViewDataBinding.<FragmentProductViewPagerBinding>inflateInternal(inflater, R.layout.fragment_product_view_pager, null, false, component);
  }

  @NonNull
  public static FragmentProductViewPagerBinding bind(@NonNull View view) {
    // Binds an existing fragment_product_view_pager tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating a new one.
    return (FragmentProductViewPagerBinding)bind(component, view, R.layout.fragment_product_view_pager);
  }
}
