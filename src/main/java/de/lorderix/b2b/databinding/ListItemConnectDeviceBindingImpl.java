/*
 * Concrete binding for the device row. The constructor asks mapBindings to collect the layout's
 * views into an array, casts each slot into its field, stores the binding on the root and marks
 * everything dirty. The layout declares no variables or observables, so the rebind cycle only
 * handles one dirty flag. invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reads it, each under the instance lock.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public class ListItemConnectDeviceBindingImpl extends ListItemConnectDeviceBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
    // nine ids fill slots 1 to 9 of the 10 slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDeviceName, 1);
    sViewsWithIds.put(R.id.tvBatteryRest, 2);
    sViewsWithIds.put(R.id.tvSerialNumber, 3);
    sViewsWithIds.put(R.id.chError, 4);
    sViewsWithIds.put(R.id.btnIdentify, 5);
    sViewsWithIds.put(R.id.pBIdentify, 6);
    sViewsWithIds.put(R.id.btnShowDeviceDetails, 7);
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.barrier, 9);
  }

  public ListItemConnectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ListItemConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so the barrier from slot 9
    // comes first and the root ConstraintLayout from slot 0 becomes clConnectDeviceItem.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[9]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[7]
        , (com.google.android.material.chip.Chip) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clearing the tag mapBindings used on the root, then storing this binding with setRootTag,
    // lets a later bind(view) find this binding on the view.
    this.clConnectDeviceItem.setTag(null);
    setRootTag(root);
    // The dirty field starts with all bits set; this call narrows it to bit 0 and schedules the
    // first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is defined, so 0x1 means everything needs rebinding; requestRebind then
        // schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is held, so the value is discarded and every id is reported as accepted.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
