/*
 * Exposes the cancel and OK buttons, the name input, the root layout and the title of the
 * popup_simple_input layout as typed final fields. Static inflate overloads create that view tree,
 * and bind attaches to one that already exists. The overloads without a component argument look up
 * DataBindingUtil's default component and delegate to their deprecated twins, which hand
 * R.layout.popup_simple_input to ViewDataBinding. The five fields are set once by a subclass
 * constructor and never reassigned.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class PopupSimpleInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes in views it has already found, and _localFieldCount goes unchanged to the
   * base class.
   */
  protected PopupSimpleInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOK, EditText name, LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.name = name;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @NonNull
  public static PopupSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated tree its layout params, and attachToRoot true also adds
    // the tree to root.
    return ViewDataBinding.<PopupSimpleInputBinding>inflateInternal(inflater, R.layout.popup_simple_input, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSimpleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attaching is used here, so the returned root view still has to be
    // placed in a hierarchy by the caller.
    return ViewDataBinding.<PopupSimpleInputBinding>inflateInternal(inflater, R.layout.popup_simple_input, null, false, component);
  }

  @NonNull
  public static PopupSimpleInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind keyed by this layout id and casts the result.
    return (PopupSimpleInputBinding)bind(component, view, R.layout.popup_simple_input);
  }
}
