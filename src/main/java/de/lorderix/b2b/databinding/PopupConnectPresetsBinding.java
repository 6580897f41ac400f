/*
 * Gives typed access to the views of the connect-presets popup: action buttons, a delete icon, a
 * list, a bottom bar and dividers. Static factories either inflate R.layout.popup_connect_presets
 * or wrap a view already inflated from it. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, which builds the concrete subclass, and that subclass fills the final fields
 * through the protected constructor. The root view is not one of these fields; rootLayout is a
 * child of it.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;

public abstract class PopupConnectPresetsBinding extends ViewDataBinding {
  @NonNull
  public final Button addPresets;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBottomSave;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vBottomSelect;

  @NonNull
  public final View view;

  /**
   * Assigns the views the subclass located. Their order follows the parameter list, not the order
   * of the view slots.
   */
  protected PopupConnectPresetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addPresets, Button cancel, ImageView ivDelete, LinearLayout llBottomSave,
      ConstraintLayout rootLayout, RecyclerView rvItems, TextView title, View vBottomSelect,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPresets = addPresets;
    this.cancel = cancel;
    this.ivDelete = ivDelete;
    this.llBottomSave = llBottomSave;
    this.rootLayout = rootLayout;
    this.rvItems = rvItems;
    this.title = title;
    this.vBottomSelect = vBottomSelect;
    this.view = view;
  }

  /**
   * Uses the default component with an explicit parent and attach mode.
   */
  @NonNull
  public static PopupConnectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared inflation path: the layout id determines both which XML is inflated and which binding
    // type comes back.
    return ViewDataBinding.<PopupConnectPresetsBinding>inflateInternal(inflater, R.layout.popup_connect_presets, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConnectPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attach false, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupConnectPresetsBinding>inflateInternal(inflater, R.layout.popup_connect_presets, null, false, component);
  }

  /**
   * Attaches to a view tree that was inflated earlier from this layout.
   */
  public static PopupConnectPresetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupConnectPresetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the binding class that the base bind creates.
    return (PopupConnectPresetsBinding)bind(component, view, R.layout.popup_connect_presets);
  }
}
