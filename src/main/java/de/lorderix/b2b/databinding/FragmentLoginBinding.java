/*
 * Exposes the fragment_login views together with a bindable LoginViewModel, plus static factories
 * that inflate R.layout.fragment_login or attach to an existing view. Factories without a
 * component fill in DataBindingUtil's default. Storing and observing the model is left to the
 * abstract setViewModel, which FragmentLoginBindingImpl implements. getViewModel returns whatever
 * that setter last stored, or null before any call.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPwReset;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView loginName;

  @NonNull
  public final EditText loginNameText;

  @NonNull
  public final ProgressBar pBPassReset;

  @NonNull
  public final TextView passwort;

  @NonNull
  public final EditText passwortText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoginNameError;

  @NonNull
  public final View view3;

  /**
   * Written only by setViewModel in the subclass and read there during binding and by the text
   * listeners, so it may be null at any of those points.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * FragmentLoginBindingImpl passes 1 for _localFieldCount, the single slot through which it
   * observes the view model. Views are assigned as given, with no checks.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnPwReset, ConstraintLayout content, ImageView ivThumbnail,
      LinearLayout linearLayout4, TextView loginName, EditText loginNameText,
      ProgressBar pBPassReset, TextView passwort, EditText passwortText, ProgressBar progressBar,
      TextView tvLoginNameError, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPwReset = btnPwReset;
    this.content = content;
    this.ivThumbnail = ivThumbnail;
    this.linearLayout4 = linearLayout4;
    this.loginName = loginName;
    this.loginNameText = loginNameText;
    this.pBPassReset = pBPassReset;
    this.passwort = passwort;
    this.passwortText = passwortText;
    this.progressBar = progressBar;
    this.tvLoginNameError = tvLoginNameError;
    this.view3 = view3;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind so the views reflect
   * it. The subclass also registers for the model's property changes.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the caller adds the
   * view.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a parent ends here with the fragment_login layout id.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false are what make the result detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Uses the default component; the view must already come from fragment_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
