/*
 * Exposes the onboarding pager layout's login and start buttons, its ViewPager2 and its
 * WormDotsIndicator as final handles, with static factories that inflate or bind
 * fragment_onboarding_view_pager. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones, which call inflateInternal or bind with that layout id
 * and cast the result. No bindable variable exists, so callers set up the pages, the listeners and
 * the indicator's link to the pager on these views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import de.lorderix.b2b.R;

public abstract class FragmentOnboardingViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * The handles are fixed here in the order login, start, pager, indicator, and the subclass
   * passes its mapped slots in that order.
   */
  protected FragmentOnboardingViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, Button btnStart, ViewPager2 viewPager,
      WormDotsIndicator wormDotsIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnStart = btnStart;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @NonNull
  public static FragmentOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller attaches the view.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingViewPagerBinding>inflateInternal(inflater, R.layout.fragment_onboarding_view_pager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static FragmentOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingViewPagerBinding>inflateInternal(inflater, R.layout.fragment_onboarding_view_pager, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a fragment_onboarding_view_pager root for the cast to this class to hold.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnboardingViewPagerBinding)bind(component, view, R.layout.fragment_onboarding_view_pager);
  }
}
