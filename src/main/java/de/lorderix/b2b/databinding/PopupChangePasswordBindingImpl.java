/*
 * Concrete binding for the change-password popup. It locates the views by mapping their ids to
 * fixed slots of an array, hands the array entries to the abstract parent, and tracks whether a
 * rebind is pending. Its only mutable state is one dirty-flag word: invalidateAll sets it and
 * executeBindings clears it. There are no bound variables or observed fields, so running the
 * bindings does nothing but reset that flag.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.lorderix.b2b.R;

public class PopupChangePasswordBindingImpl extends PopupChangePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Each view id maps to a slot in the array that mapBindings returns. Slot 0 belongs to the root,
   * so these ids use slots 1 to 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.tilNewPassword, 3);
    sViewsWithIds.put(R.id.etNewPassword, 4);
    sViewsWithIds.put(R.id.tilPasswordRepeat, 5);
    sViewsWithIds.put(R.id.etPasswordRepeat, 6);
    sViewsWithIds.put(R.id.tvError, 7);
    sViewsWithIds.put(R.id.view, 8);
    sViewsWithIds.put(R.id.btnCancel, 9);
    sViewsWithIds.put(R.id.btnChange, 10);
  }

  /**
   * Starts as -1, with every bit dirty, until the constructor's invalidateAll narrows it to 1.
   * Every read and write happens under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public PopupChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root in slot 0 plus the ten ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PopupChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its slot. For example, btnCancel was registered at 9, so bindings[9] is
    // cast to Button. The root in slot 0 is rootLayout.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (Button) bindings[10]
        , (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[6]
        , (ProgressBar) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextInputLayout) bindings[3]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (View) bindings[8]
        );
    // Clears the root's tag once the lookup is done. setRootTag then ties this binding to root,
    // and invalidateAll schedules the first binding pass.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag under the lock before requesting the rebind, so hasPendingBindings reports
        // true from this point on.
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
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed object is registered and every change
    // notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // A rebind has nothing to apply, so it only clears the flag, which makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
}
