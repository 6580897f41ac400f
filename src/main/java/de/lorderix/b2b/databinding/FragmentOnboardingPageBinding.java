/*
 * Exposes the onboarding page layout's title, description and instructions image as final view
 * handles, with static factories that inflate or bind fragment_onboarding_page. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those call
 * inflateInternal or bind with that layout id and cast the result. No bindable variable exists, so
 * page content is set directly on these views.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class FragmentOnboardingPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView instructionsImage;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is description, image, title, and the subclass must pass its slots in that
   * order rather than in their numeric order.
   */
  protected FragmentOnboardingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView instructionsImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.instructionsImage = instructionsImage;
    this.title = title;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed straight to inflateInternal, and the inflated view is
   * attached to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, null, false, component);
  }

  /**
   * Wraps an already inflated page view; only a fragment_onboarding_page root maps to this class.
   */
  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnboardingPageBinding)bind(component, view, R.layout.fragment_onboarding_page);
  }
}
