/*
 * Concrete binding for the connect-presets popup. It maps view ids to array slots, passes the slot
 * contents to the parent, and keeps the unnamed root LinearLayout in a field of its own. A single
 * dirty flag records whether a rebind is pending. There are no variables or observed fields, so
 * executing the bindings only clears that flag.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;

public class PopupConnectPresetsBindingImpl extends PopupConnectPresetsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot 0 is the root, so these ids take slots 1 to 9. rootLayout is registered here, which shows
   * it is a child, not the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.rvItems, 3);
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.vBottomSelect, 5);
    sViewsWithIds.put(R.id.llBottomSave, 6);
    sViewsWithIds.put(R.id.addPresets, 7);
    sViewsWithIds.put(R.id.ivDelete, 8);
    sViewsWithIds.put(R.id.cancel, 9);
  }
  /**
   * The root view from slot 0. The parent exposes no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are dirty at first; the constructor's invalidateAll then sets the value to 1. Access
   * is synchronized on this binding.
   */
  private long mDirtyFlags = -1L;

  public PopupConnectPresetsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root plus nine registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PopupConnectPresetsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match its slot. For example, addPresets was registered at 7, so bindings[7]
    // becomes a Button, and rootLayout comes from slot 1.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (Button) bindings[9]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[5]
        , (View) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after the lookup. setRootTag then links this binding to the root, and
    // invalidateAll schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set before requestRebind, so a pending rebind is visible straight away.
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
    // Accepts any variable id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing only marks the binding as clean.
        mDirtyFlags = 0;
    }
  }
}
