/*
 * Declares the binding for the list_item_notifications row: a TextView and a Switch exposed as
 * public final fields, plus a bindable NotificationsViewModel. setViewModel is abstract and left
 * to the subclass, while getViewModel returns whatever was last stored, which is null before any
 * call. Overloads of inflate and bind without a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that hand
 * R.layout.list_item_notifications to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.NotificationsViewModel;

public abstract class ListItemNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textValue;

  /**
   * This is the platform android.widget.Switch, and callers read or set its checked state
   * directly.
   */
  @NonNull
  public final Switch toggleBtn;

  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order: textValue first, then toggleBtn.
   */
  protected ListItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textValue, Switch toggleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textValue = textValue;
    this.toggleBtn = toggleBtn;
  }

  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNotificationsBinding>inflateInternal(inflater, R.layout.list_item_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the returned root.
    return ViewDataBinding.<ListItemNotificationsBinding>inflateInternal(inflater, R.layout.list_item_notifications, null, false, component);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemNotificationsBinding)bind(component, view, R.layout.list_item_notifications);
  }
}
