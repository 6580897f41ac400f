/*
 * Gives typed access to the feedback row's button. The inflate and bind overloads differ only in
 * which arguments they fill in: the shorter ones pass DataBindingUtil.getDefaultComponent(). All
 * of them end in ViewDataBinding calls keyed on R.layout.list_item_support_feedback, which return
 * the subclass instance for that layout.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemSupportFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedback;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the button is stored as
   * given.
   */
  protected ListItemSupportFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
  }

  @NonNull
  public static ListItemSupportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot false, root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<ListItemSupportFeedbackBinding>inflateInternal(inflater, R.layout.list_item_support_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSupportFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new row is left unattached.
    return ViewDataBinding.<ListItemSupportFeedbackBinding>inflateInternal(inflater, R.layout.list_item_support_feedback, null, false, component);
  }

  @NonNull
  public static ListItemSupportFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the layout id tells the library which binding class to
    // build.
    return (ListItemSupportFeedbackBinding)bind(component, view, R.layout.list_item_support_feedback);
  }
}
