/*
 * Gives typed access to the views of the popup_change_language layout: OK and cancel Buttons, two
 * TextViews, a Spinner, a plain View and the root ConstraintLayout. There is no binding variable,
 * and the fields are assigned once by the subclass's constructor. The inflate and bind overloads
 * pass this layout id to ViewDataBinding. The forms without a component use DataBindingUtil's
 * default.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class PopupChangeLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView label;

  /**
   * The shown subclass fills this from slot 0, the layout root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Receives views that the subclass has already found. _localFieldCount is the number of
   * observable fields watched; the shown subclass passes 0.
   */
  protected PopupChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOK, TextView label, ConstraintLayout rootLayout, Spinner spinner,
      TextView title, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.label = label;
    this.rootLayout = rootLayout;
    this.spinner = spinner;
    this.title = title;
    this.view = view;
  }

  @NonNull
  public static PopupChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated popup to root only when attachToRoot is true.
    return ViewDataBinding.<PopupChangeLanguageBinding>inflateInternal(inflater, R.layout.popup_change_language, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the popup view is returned unattached.
    return ViewDataBinding.<PopupChangeLanguageBinding>inflateInternal(inflater, R.layout.popup_change_language, null, false, component);
  }

  public static PopupChangeLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangeLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from popup_change_language.
    return (PopupChangeLanguageBinding)bind(component, view, R.layout.popup_change_language);
  }
}
