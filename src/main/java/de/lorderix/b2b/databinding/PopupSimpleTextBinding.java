/*
 * Exposes the cancel and OK buttons plus the content and title text views of the popup_simple_text
 * layout as typed final fields; the root layout has no field here. The inflate overloads create
 * the view tree, and bind attaches to one that already exists. The overloads without a component
 * use DataBindingUtil's default component and delegate to deprecated twins, which give
 * R.layout.popup_simple_text to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class PopupSimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * The four views come in already located, and _localFieldCount is passed unchanged to the base
   * class.
   */
  protected PopupSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOK, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public static PopupSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if present, provides layout params, and with attachToRoot true the new tree becomes
    // its child.
    return ViewDataBinding.<PopupSimpleTextBinding>inflateInternal(inflater, R.layout.popup_simple_text, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so placing the returned root is up to the caller.
    return ViewDataBinding.<PopupSimpleTextBinding>inflateInternal(inflater, R.layout.popup_simple_text, null, false, component);
  }

  @NonNull
  public static PopupSimpleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSimpleTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through ViewDataBinding's static bind with this layout id and casts it.
    return (PopupSimpleTextBinding)bind(component, view, R.layout.popup_simple_text);
  }
}
