/*
 * Gives the ways to get a binding for list_item_product_details_tech_sub_header, which exposes one
 * TextView. Inflating goes through inflateInternal with the layout id; binding an existing view
 * goes through bind with the same id. Each plain overload fills in the default
 * DataBindingComponent from DataBindingUtil and defers to the deprecated overload that takes the
 * component. The subclass constructor supplies the TextView field, which stays fixed once set.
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

public abstract class ListItemProductDetailsTechSubHeaderBinding extends ViewDataBinding {
  /**
   * Nothing in the binding writes to this view, because the layout has no variables, so any text
   * comes from outside code.
   */
  @NonNull
  public final TextView tvTechSubHeader;

  /**
   * The subclass passes in the TextView that mapBindings found under id tvTechSubHeader.
   */
  protected ListItemProductDetailsTechSubHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTechSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTechSubHeader = tvTechSubHeader;
  }

  @NonNull
  public static ListItemProductDetailsTechSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and root non-null, the inflated view is already a child of root on
    // return.
    return ViewDataBinding.<ListItemProductDetailsTechSubHeaderBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_sub_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsTechSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes from XML do not become layout params.
    return ViewDataBinding.<ListItemProductDetailsTechSubHeaderBinding>inflateInternal(inflater, R.layout.list_item_product_details_tech_sub_header, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsTechSubHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsTechSubHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding ViewDataBinding builds, so this cast lines up
    // with it.
    return (ListItemProductDetailsTechSubHeaderBinding)bind(component, view, R.layout.list_item_product_details_tech_sub_header);
  }
}
