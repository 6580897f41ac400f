/*
 * Binds the connect-device-details views into the parent's fields and tracks rebind state in a bit
 * mask. mapBindings fills an 8-slot array, with the LinearLayout root at 0 and the seven views
 * that have ids at 1 to 7, and the constructor casts those into place and then invalidates.
 * setViewModel and invalidateAll set bits in mDirtyFlags under a lock, and executeBindings clears
 * them without touching any view.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ConnectViewModel;

public class FragmentConnectDeviceDetailsBindingImpl extends FragmentConnectDeviceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings[] indices the private constructor casts; for
        // example btnClean sits in slot 6 and is passed first.
        sViewsWithIds.put(R.id.swipeContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.flButtons, 3);
        sViewsWithIds.put(R.id.btnOpen, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
        sViewsWithIds.put(R.id.btnClean, 6);
        sViewsWithIds.put(R.id.btnReport, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentConnectDeviceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentConnectDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[7]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        // The root is kept privately because the parent has no field for it; its tag is cleared
        // before setRootTag stores this binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and replaces any pending 0x1 rather than joining
                // it.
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
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConnectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to clear the mask, so the bit
            // cannot slip in between a read and a clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
