/*
 * Casts the fragment_dev views out of a 6-slot array into the parent's fields and keeps a one-bit
 * dirty mask. There are no variables, so invalidateAll sets only 0x1, setVariable stores nothing,
 * and executeBindings just clears the mask.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.component.ConnectProgramView;

public class FragmentDevBindingImpl extends FragmentDevBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order differs from field order: btnShowSimpleTextPopup is slot 2 and
        // btnShowSimpleInputPopup is slot 3, so the constructor passes bindings[3] before
        // bindings[2].
        sViewsWithIds.put(R.id.btnResetProfile, 1);
        sViewsWithIds.put(R.id.btnShowSimpleTextPopup, 2);
        sViewsWithIds.put(R.id.btnShowSimpleInputPopup, 3);
        sViewsWithIds.put(R.id.btnShowTimePicker, 4);
        sViewsWithIds.put(R.id.connectProgramView, 5);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FragmentDevBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the ScrollView root at 0 plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (ConnectProgramView) bindings[5]
            );
        // The root is cast to ScrollView; a different root class would throw ClassCastException
        // here.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since no variable setter adds another.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
