/*
 * Holds the WeeklyScheduleView found in the list_item_connect_weekly_schedule layout. It also
 * gives static entry points that inflate the layout or bind to a view already inflated from it.
 * Calls without a component argument fill in DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass this layout id to ViewDataBinding. The schedule view itself
 * is reached only through the public field.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.component.WeeklyScheduleView;

public abstract class ListItemConnectWeeklyScheduleBinding extends ViewDataBinding {
  @NonNull
  public final WeeklyScheduleView weeklySchedule;

  protected ListItemConnectWeeklyScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WeeklyScheduleView weeklySchedule) {
    // The bindingComponent and root reach ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.weeklySchedule = weeklySchedule;
  }

  @NonNull
  public static ListItemConnectWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is false, root only supplies layout parameters to the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. The result is typed as this binding class.
    return ViewDataBinding.<ListItemConnectWeeklyScheduleBinding>inflateInternal(inflater, R.layout.list_item_connect_weekly_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the root detached and without container layout
    // parameters.
    return ViewDataBinding.<ListItemConnectWeeklyScheduleBinding>inflateInternal(inflater, R.layout.list_item_connect_weekly_schedule, null, false, component);
  }

  @NonNull
  public static ListItemConnectWeeklyScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConnectWeeklyScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to this layout id.
    return (ListItemConnectWeeklyScheduleBinding)bind(component, view, R.layout.list_item_connect_weekly_schedule);
  }
}
