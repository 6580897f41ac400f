/*
 * Holds the two CheckableButton views, the image button and the root LinearLayout of the
 * list_item_connect_program layout. It offers static factories that inflate the layout or bind a
 * view already inflated from it. Inflation goes through ViewDataBinding.inflateInternal with this
 * layout's id, and binding through the base bind. Forms without a component use DataBindingUtil's
 * default component. The constructor assigns the final fields once, from views a subclass has
 * already located and cast.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.component.CheckableButton;

public abstract class ListItemConnectProgramBinding extends ViewDataBinding {
  /**
   * CheckableButton is an app view type, so the layout must declare btnBreak and btnFlow with that
   * class for the casts to succeed.
   */
  @NonNull
  public final CheckableButton btnBreak;

  @NonNull
  public final CheckableButton btnFlow;

  @NonNull
  public final ImageButton ibAction;

  @NonNull
  public final LinearLayout llProgram;

  /**
   * Parameters are ordered btnBreak, btnFlow, ibAction, llProgram, and a subclass must pass its
   * located views in exactly that order.
   */
  protected ListItemConnectProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckableButton btnBreak, CheckableButton btnFlow, ImageButton ibAction,
      LinearLayout llProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBreak = btnBreak;
    this.btnFlow = btnFlow;
    this.ibAction = ibAction;
    this.llProgram = llProgram;
  }

  @NonNull
  public static ListItemConnectProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only shapes the layout
    // parameters.
    return ViewDataBinding.<ListItemConnectProgramBinding>inflateInternal(inflater, R.layout.list_item_connect_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnectProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectProgramBinding>inflateInternal(inflater, R.layout.list_item_connect_program, null, false, component);
  }

  @NonNull
  public static ListItemConnectProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnectProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding made for this layout id.
    return (ListItemConnectProgramBinding)bind(component, view, R.layout.list_item_connect_program);
  }
}
