/*
 * Binds the notifications row from a three-slot array: the LinearLayout root at 0, textValue at 1
 * and toggleBtn at 2. Setting the view model, directly or through setVariable with BR.viewModel,
 * stores it, sets dirty bit 0x1, notifies BR.viewModel and requests a rebind; invalidateAll sets
 * bit 0x2 instead. executeBindings clears both bits and writes nothing to the two views, so it
 * leaves their text and switch state unchanged.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.NotificationsViewModel;

public class ListItemNotificationsBindingImpl extends ListItemNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textValue, 1);
        sViewsWithIds.put(R.id.toggleBtn, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Switch) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so any earlier 0x1 is dropped; executeBindings treats both
                // bits alike by clearing them all.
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
        if (BR.viewModel == variableId) {
            setViewModel((NotificationsViewModel) variable);
        }
        else {
            // Returns false for any other id, so the caller knows the variable is unknown here.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NotificationsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new model before the rebind is requested.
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
