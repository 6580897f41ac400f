package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lorderix.b2b.R;

public class SnippetNavigationBarBindingImpl extends SnippetNavigationBarBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"snippet_navigation_badge"},
            new int[] {2},
            new int[] {de.lorderix.b2b.R.layout.snippet_navigation_badge});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnStart, 3);
    sViewsWithIds.put(R.id.layoutBtnProduct, 4);
    sViewsWithIds.put(R.id.btnProduct, 5);
    sViewsWithIds.put(R.id.layoutBtnSupport, 6);
    sViewsWithIds.put(R.id.btnSupport, 7);
    sViewsWithIds.put(R.id.btnChecklist, 8);
    sViewsWithIds.put(R.id.layoutBtnConnect, 9);
    sViewsWithIds.put(R.id.btnConnect, 10);
    sViewsWithIds.put(R.id.layoutBtnLoyalty, 11);
    sViewsWithIds.put(R.id.btnLoyalty, 12);
  }

  public SnippetNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private SnippetNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[7]
        , (de.lorderix.b2b.databinding.SnippetNavigationBadgeBinding) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
        , (android.widget.RadioGroup) bindings[0]
        );
    setContainedBinding(this.includeBadge);
    this.layoutBtnStart.setTag(null);
    this.radioGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    includeBadge.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeBadge.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeBadge.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeBadge((de.lorderix.b2b.databinding.SnippetNavigationBadgeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBadge(de.lorderix.b2b.databinding.SnippetNavigationBadgeBinding IncludeBadge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeBadge);
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeBadge
      flag 1 (0x2L): null
    flag mapping end*/
  //end
}
