/*
 * Declares the typed view holder for the choose-company layout: a confirm button, a frame layout
 * and a bindable Boolean editText. The concrete subclass implements setEditText, while getEditText
 * reads the stored field. Static inflate and bind factories all route to
 * R.layout.fragment_choose_company, using DataBindingUtil's default component when none is given.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class FragmentChooseCompanyBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * This holds the value the subclass's setEditText stores, and getEditText returns it as is, null
   * included.
   */
  @Bindable
  protected Boolean mEditText;

  protected FragmentChooseCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmBtn, FrameLayout frameLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.frameLayout2 = frameLayout2;
  }

  /**
   * It is abstract so the concrete binding decides what a new value triggers.
   */
  public abstract void setEditText(@Nullable Boolean editText);

  @Nullable
  public Boolean getEditText() {
    return mEditText;
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated views join root or only take its layout
    // parameters.
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attachment, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, null, false, component);
  }

  @Nullable
  public static FragmentChooseCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static FragmentChooseCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_choose_company.
    return (FragmentChooseCompanyBinding)bind(component, view, R.layout.fragment_choose_company);
  }
}
