/*
 * Gives typed access to the view_empty_text layout, whose one TextView is held in a public field.
 * Static factories either inflate that layout or attach to a view that is already inflated, and
 * each goes through the ViewDataBinding base. Overloads without a component argument pass in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ViewEmptyTextBinding extends ViewDataBinding {
  public final TextView textView4;

  protected ViewEmptyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView4 = textView4;
  }

  @NonNull
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; whether the view is
    // added to root depends on attachToRoot, which is passed on unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_text, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view comes back detached for the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_text, null, false, component);
  }

  public static ViewEmptyTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks the binding up by layout id; the cast assumes the view was inflated
    // from view_empty_text.
    return (ViewEmptyTextBinding)bind(component, view, R.layout.view_empty_text);
  }
}
