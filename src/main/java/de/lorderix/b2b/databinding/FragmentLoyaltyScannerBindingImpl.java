/*
 * Connects the loyalty scanner layout to its binding object. The static table maps five view ids
 * to slots 1 to 5 of the array that mapBindings fills, with slot 0 for the root frame, and the
 * private constructor passes those slots to the superclass as typed views. setViewModel stores the
 * model, raises dirty bit 0x1 and schedules a rebind, while invalidateAll raises bit 0x2 instead.
 * executeBindings clears the flags and writes to no view, so hasPendingBindings returns false
 * after each pass.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModel;

public class FragmentLoyaltyScannerBindingImpl extends FragmentLoyaltyScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. The array size of 6
        // passed to mapBindings is the highest slot, 5, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreview, 1);
        sViewsWithIds.put(R.id.containerCards, 2);
        sViewsWithIds.put(R.id.rvBookings, 3);
        sViewsWithIds.put(R.id.flScanMore, 4);
        sViewsWithIds.put(R.id.btnScanMore, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentLoyaltyScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLoyaltyScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (PreviewView) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings used to find it.
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((LoyaltyScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoyaltyScannerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules a pass rather than running executeBindings now, so several
        // setter calls before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Dropping every bit here is what lets hasPendingBindings return false until the next
            // setViewModel or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
