package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class SnippetNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnChecklist;

  @NonNull
  public final RadioButton btnConnect;

  @NonNull
  public final RadioButton btnLoyalty;

  @NonNull
  public final RadioButton btnProduct;

  @NonNull
  public final RadioButton btnStart;

  @NonNull
  public final RadioButton btnSupport;

  @NonNull
  public final SnippetNavigationBadgeBinding includeBadge;

  @NonNull
  public final CoordinatorLayout layoutBtnConnect;

  @NonNull
  public final CoordinatorLayout layoutBtnLoyalty;

  @NonNull
  public final CoordinatorLayout layoutBtnProduct;

  @NonNull
  public final CoordinatorLayout layoutBtnStart;

  @NonNull
  public final CoordinatorLayout layoutBtnSupport;

  @NonNull
  public final RadioGroup radioGroup;

  protected SnippetNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btnChecklist, RadioButton btnConnect,
      RadioButton btnLoyalty, RadioButton btnProduct, RadioButton btnStart, RadioButton btnSupport,
      SnippetNavigationBadgeBinding includeBadge, CoordinatorLayout layoutBtnConnect,
      CoordinatorLayout layoutBtnLoyalty, CoordinatorLayout layoutBtnProduct,
      CoordinatorLayout layoutBtnStart, CoordinatorLayout layoutBtnSupport,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChecklist = btnChecklist;
    this.btnConnect = btnConnect;
    this.btnLoyalty = btnLoyalty;
    this.btnProduct = btnProduct;
    this.btnStart = btnStart;
    this.btnSupport = btnSupport;
    this.includeBadge = includeBadge;
    this.layoutBtnConnect = layoutBtnConnect;
    this.layoutBtnLoyalty = layoutBtnLoyalty;
    this.layoutBtnProduct = layoutBtnProduct;
    this.layoutBtnStart = layoutBtnStart;
    this.layoutBtnSupport = layoutBtnSupport;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static SnippetNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snippet_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SnippetNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnippetNavigationBarBinding>inflateInternal(inflater, R.layout.snippet_navigation_bar, null, false, component);
  }

  public static SnippetNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnippetNavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnippetNavigationBarBinding)bind(component, view, R.layout.snippet_navigation_bar);
  }
}
