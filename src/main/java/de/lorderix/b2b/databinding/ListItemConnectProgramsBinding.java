/*
 * Exposes the single ConnectProgramView of the list_item_connect_programs layout and offers static
 * factories to inflate that layout or bind a view already inflated from it. Inflation runs through
 * ViewDataBinding.inflateInternal with this layout's id, and binding through the base bind.
 * DataBindingUtil's default component is filled in where none is passed. The protected constructor
 * stores a view already located by the caller, since the field is final.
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
import de.lorderix.b2b.component.ConnectProgramView;

public abstract class ListItemConnectProgramsBinding extends ViewDataBinding {
  /**
   * Typed as the app's own ConnectProgramView, so whatever view fills it must be of that class.
   */
  @NonNull
  public final ConnectProgramView connectProgram;

  protected ListItemConnectProgramsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConnectProgramView connectProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectProgram = connectProgram;
  }

  @NonNull
  public static ListItemConnectProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the four-argument one with the default component, so
    // both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectProgramsBinding>inflateInternal(inflater, R.layout.list_item_connect_programs, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row, with no parent layout parameters applied.
    return ViewDataBinding.<ListItemConnectProgramsBinding>inflateInternal(inflater, R.layout.list_item_connect_programs, null, false, component);
  }

  @NonNull
  public static ListItemConnectProgramsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the view and this layout id; the cast holds because
    // the id names this layout.
    return (ListItemConnectProgramsBinding)bind(component, view, R.layout.list_item_connect_programs);
  }
}
