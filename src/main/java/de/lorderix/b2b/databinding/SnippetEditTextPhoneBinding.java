/*
 * Exposes the phone row layout and its country, number and prefix inputs from the
 * snippet_edit_text_phone layout as typed final fields. Static inflate overloads build that view
 * tree, and bind attaches to an existing one. Each overload without a component argument takes
 * DataBindingUtil's default component and calls its deprecated twin, which hands
 * R.layout.snippet_edit_text_phone to ViewDataBinding. A subclass constructor assigns the four
 * fields exactly once.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class SnippetEditTextPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final EditText phoneCountryText;

  @NonNull
  public final EditText phoneNumberText;

  @NonNull
  public final EditText phonePrefixText;

  /**
   * The views are found by the subclass before this runs, and _localFieldCount is forwarded to the
   * base class as given.
   */
  protected SnippetEditTextPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPhone, EditText phoneCountryText, EditText phoneNumberText,
      EditText phonePrefixText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhone = llPhone;
    this.phoneCountryText = phoneCountryText;
    this.phoneNumberText = phoneNumberText;
    this.phonePrefixText = phonePrefixText;
  }

  @NonNull
  public static SnippetEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot true also makes the new tree a
    // child of root.
    return ViewDataBinding.<SnippetEditTextPhoneBinding>inflateInternal(inflater, R.layout.snippet_edit_text_phone, root, attachToRoot, component);
  }

  @NonNull
  public static SnippetEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to insert the root view where the phone inputs
    // should appear.
    return ViewDataBinding.<SnippetEditTextPhoneBinding>inflateInternal(inflater, R.layout.snippet_edit_text_phone, null, false, component);
  }

  @NonNull
  public static SnippetEditTextPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnippetEditTextPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id and casts the binding it returns.
    return (SnippetEditTextPhoneBinding)bind(component, view, R.layout.snippet_edit_text_phone);
  }
}
