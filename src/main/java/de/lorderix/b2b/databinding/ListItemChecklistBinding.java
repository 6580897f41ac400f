/*
 * Gives typed access to the check box and label of the list_item_checklist layout and creates
 * instances by inflating it or by binding an existing view from it. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads that take one
 * explicitly. Those overloads pass the layout id to the ViewDataBinding base. A concrete subclass
 * resolves the two views and gives them to the protected constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemChecklistBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvLabel;

  /**
   * checkBox and tvLabel are final and set only here, so the caller must have looked them up
   * already; _localFieldCount is handed to the base class.
   */
  protected ListItemChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ListItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_checklist through the base; root may be null, and when attachToRoot is true
   * the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChecklistBinding>inflateInternal(inflater, R.layout.list_item_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned row view is detached and must be
   * added by the caller.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChecklistBinding>inflateInternal(inflater, R.layout.list_item_checklist, null, false, component);
  }

  @NonNull
  public static ListItemChecklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on view being the root of a list_item_checklist layout, because the base bind
   * returns a general binding for that layout id.
   */
  @NonNull
  @Deprecated
  public static ListItemChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemChecklistBinding)bind(component, view, R.layout.list_item_checklist);
  }
}
