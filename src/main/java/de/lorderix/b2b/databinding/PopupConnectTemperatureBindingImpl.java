/*
 * Concrete binding for the temperature popup. Four child ids map to array slots 1 to 4 and the
 * root takes slot 0; the resulting views go to the parent constructor. One dirty flag records
 * whether a rebind is pending. With no variables or observed fields, executing the bindings only
 * clears it.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public class PopupConnectTemperatureBindingImpl extends PopupConnectTemperatureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Assigns the four view ids to slots 1 to 4 of the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.btnOK, 4);
  }

  /**
   * Starts as -1, with every bit dirty, and becomes 1 once the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public PopupConnectTemperatureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 5: the root at slot 0 plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PopupConnectTemperatureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the slot table. For example, btnOK is at 4, so bindings[4] is a Button, and
    // slot 0 is rootLayout.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (View) bindings[3]
        );
    // Clears the root's tag, links this binding to root, then schedules the first pass.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag under the lock before requesting the rebind.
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
    // No observed fields are registered, so changes are never acted on.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Executing the bindings only resets the flag, so hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }
}
