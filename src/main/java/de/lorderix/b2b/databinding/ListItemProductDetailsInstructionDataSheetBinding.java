/*
 * Base binding for the data-sheet instruction row, whose only named view is the btnDataSheet
 * button. Its protected constructor stores that button. The static inflate and bind overloads
 * create or attach an instance for list_item_product_details_instruction_data_sheet through
 * ViewDataBinding. Overloads that omit the component supply DataBindingUtil's default one, so
 * custom adapters registered there apply.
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

public abstract class ListItemProductDetailsInstructionDataSheetBinding extends ViewDataBinding {
  /**
   * Gives direct access to the button without findViewById; being final, it stays the same view
   * for the binding's life.
   */
  @NonNull
  public final Button btnDataSheet;

  protected ListItemProductDetailsInstructionDataSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDataSheet) {
    // _localFieldCount tells the base class how many observable fields to track; the Impl subclass
    // passes 0, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDataSheet = btnDataSheet;
  }

  @NonNull
  public static ListItemProductDetailsInstructionDataSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionDataSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; false keeps it detached and uses root only
    // for layout params.
    return ViewDataBinding.<ListItemProductDetailsInstructionDataSheetBinding>inflateInternal(inflater, R.layout.list_item_product_details_instruction_data_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsInstructionDataSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionDataSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemProductDetailsInstructionDataSheetBinding>inflateInternal(inflater, R.layout.list_item_product_details_instruction_data_sheet, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsInstructionDataSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionDataSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the data-sheet layout, since the layout id
    // picks the binding class.
    return (ListItemProductDetailsInstructionDataSheetBinding)bind(component, view, R.layout.list_item_product_details_instruction_data_sheet);
  }
}
