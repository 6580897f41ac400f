/*
 * Holds typed references to the views of the change-password popup layout, and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding helper keyed by R.layout.popup_change_password. That helper
 * builds the concrete subclass, which passes the located views into the protected constructor to
 * fill the final fields. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward it to the deprecated overloads that take one, so both paths share
 * a single inflation routine.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.lorderix.b2b.R;

public abstract class PopupChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etPasswordRepeat;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilPasswordRepeat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View view;

  /**
   * Stores views the subclass has already located, one per final field. _localFieldCount goes to
   * the base class as the number of observed fields.
   */
  protected PopupChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnChange, TextInputEditText etNewPassword,
      TextInputEditText etPasswordRepeat, ProgressBar progressBar, ConstraintLayout rootLayout,
      TextInputLayout tilNewPassword, TextInputLayout tilPasswordRepeat, TextView title,
      TextView tvError, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.etNewPassword = etNewPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tilNewPassword = tilNewPassword;
    this.tilPasswordRepeat = tilPasswordRepeat;
    this.title = title;
    this.tvError = tvError;
    this.view = view;
  }

  /**
   * Forwards the default component, so callers choosing a parent and attach mode need not supply
   * one.
   */
  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two inflate paths converge here. The layout id chooses which XML is inflated, and so
    // which binding class the helper returns.
    return ViewDataBinding.<PopupChangePasswordBinding>inflateInternal(inflater, R.layout.popup_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the overload that passes null and false
    // to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached tree, which the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<PopupChangePasswordBinding>inflateInternal(inflater, R.layout.popup_change_password, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere from this same layout, using the default component.
   */
  public static PopupChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed to the base bind, which determines the binding type
    // it creates.
    return (PopupChangePasswordBinding)bind(component, view, R.layout.popup_change_password);
  }
}
