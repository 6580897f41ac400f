/*
 * Concrete binding for the program row. mapBindings collects the root LinearLayout and three
 * tagged buttons into a four-slot array. The constructor passes all four to the superclass, so the
 * root becomes the public llProgram instead of a private field. With no variables or observables,
 * one dirty bit is the only state: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public class ListItemConnectProgramBindingImpl extends ListItemConnectProgramBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 go to the tagged views, and slot 0 is the root, hence the count of 4 below.
    sViewsWithIds.put(R.id.btnFlow, 1);
    sViewsWithIds.put(R.id.btnBreak, 2);
    sViewsWithIds.put(R.id.ibAction, 3);
  }

  public ListItemConnectProgramBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListItemConnectProgramBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order puts btnBreak first, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 0
        , (de.lorderix.b2b.component.CheckableButton) bindings[2]
        , (de.lorderix.b2b.component.CheckableButton) bindings[1]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the mapping tag and stores this binding on the root before the first invalidation.
    this.llProgram.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No views are written; clearing the flags makes hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
