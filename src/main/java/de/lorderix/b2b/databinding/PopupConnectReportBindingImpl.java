/*
 * Concrete binding for the connect-report popup. It resolves views through a fixed id-to-slot
 * table, passes them to the parent, and tracks pending work with a single dirty flag.
 * invalidateAll marks the flag and requests a rebind, and executeBindings clears it. No variables
 * or observed fields are bound, so the flag is the only state.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.lorderix.b2b.R;

public class PopupConnectReportBindingImpl extends PopupConnectReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 1 to 9 of the array that mapBindings fills. Slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tvReportClass, 2);
    sViewsWithIds.put(R.id.spReportClass, 3);
    sViewsWithIds.put(R.id.cbSendReportAsPDF, 4);
    sViewsWithIds.put(R.id.tilMail, 5);
    sViewsWithIds.put(R.id.etMail, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.btnCancel, 8);
    sViewsWithIds.put(R.id.btnOK, 9);
  }

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets the value to 1. The field
   * is always accessed under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public PopupConnectReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the array size: one root slot plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PopupConnectReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its registered type. For example, spReportClass is at 3, so bindings[3]
    // is cast to Spinner, and the root in slot 0 is rootLayout.
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (CheckBox) bindings[4]
        , (TextInputEditText) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (Spinner) bindings[3]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[7]
        );
    // Clears the root's tag after the lookup and records this binding on the root. invalidateAll
    // then queues the initial pass.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty under the lock before scheduling the rebind.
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
    // Returns true whatever id is passed, and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields there are no observed objects to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to bind, so this only clears the dirty flag.
        mDirtyFlags = 0;
    }
  }
}
