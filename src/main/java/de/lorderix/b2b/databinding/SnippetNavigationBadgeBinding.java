package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.StartViewModel;

public abstract class SnippetNavigationBadgeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout navigationBadge;

  @NonNull
  public final TextView tvNavigationBadge;

  @Bindable
  protected StartViewModel mViewModel;

  protected SnippetNavigationBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout navigationBadge, TextView tvNavigationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBadge = navigationBadge;
    this.tvNavigationBadge = tvNavigationBadge;
  }

  public abstract void setViewModel(@Nullable StartViewModel viewModel);

  @Nullable
  public StartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnippetNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snippet_navigation_badge, root, attachToRoot, component);
  }

  @NonNull
  public static SnippetNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnippetNavigationBadgeBinding>inflateInternal(inflater, R.layout.snippet_navigation_badge, null, false, component);
  }

  public static SnippetNavigationBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnippetNavigationBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnippetNavigationBadgeBinding)bind(component, view, R.layout.snippet_navigation_badge);
  }
}
