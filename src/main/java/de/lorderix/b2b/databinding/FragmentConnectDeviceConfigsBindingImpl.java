/*
 * Wires the connect-device-configs screen's views into one binding object and tracks whether a
 * rebind is due. The public constructor has mapBindings walk the inflated tree into a 25-slot
 * array, and the private one casts each slot into the parent's fields. Every setter or
 * invalidation sets bits in mDirtyFlags under a lock and asks for a rebind. executeBindings only
 * clears those bits, so a view model set here is stored and announced but pushes nothing into the
 * views.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ConnectViewModel;

public class FragmentConnectDeviceConfigsBindingImpl extends FragmentConnectDeviceConfigsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * the ids take slots 1 to 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.flButtons, 3);
        sViewsWithIds.put(R.id.btnSendSettings, 4);
        sViewsWithIds.put(R.id.btnSavePresets, 5);
        sViewsWithIds.put(R.id.btnChangePassword, 6);
        sViewsWithIds.put(R.id.btnStartPairing, 7);
        sViewsWithIds.put(R.id.btnRemovePairings, 8);
        sViewsWithIds.put(R.id.btnCalibratePhotocell, 9);
        sViewsWithIds.put(R.id.btnResetCounter, 10);
        sViewsWithIds.put(R.id.btnResetDevice, 11);
        sViewsWithIds.put(R.id.btnFactoryReset, 12);
        sViewsWithIds.put(R.id.btnMore, 13);
        sViewsWithIds.put(R.id.btnLess, 14);
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.tvPasswordHeader, 16);
        sViewsWithIds.put(R.id.tvHPasswordHint, 17);
        sViewsWithIds.put(R.id.llPassword, 18);
        sViewsWithIds.put(R.id.password, 19);
        sViewsWithIds.put(R.id.passwordText, 20);
        sViewsWithIds.put(R.id.tvLoginNameError, 21);
        sViewsWithIds.put(R.id.btnLogin, 22);
        sViewsWithIds.put(R.id.btnResetPassword, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
    }

    public FragmentConnectDeviceConfigsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 must stay one more than the highest slot in the id table, or indexing bindings[24]
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentConnectDeviceConfigsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so bindings[9]
        // (btnCalibratePhotocell) comes first. A slot holding a view of another class throws
        // ClassCastException here. The 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (Button) bindings[6]
            , (Button) bindings[12]
            , (Button) bindings[14]
            , (Button) bindings[22]
            , (Button) bindings[13]
            , (Button) bindings[8]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[23]
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[15]
            , (ScrollView) bindings[3]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[19]
            , (EditText) bindings[20]
            , (ProgressBar) bindings[24]
            , (RecyclerView) bindings[2]
            , (FrameLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            );
        this.recyclerViewContainer.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing into them: a pending 0x1 becomes 0x2, which still
     * counts as pending.
     */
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

    /**
     * Returns true only for BR.viewModel; other ids change nothing and return false. A value that
     * is not a ConnectViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, even null, sets bit 0x1, notifies observers of viewModel, then schedules a
     * rebind.
     */
    public void setViewModel(@Nullable ConnectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes every pending bit at once without updating any view, so hasPendingBindings reports
     * false until the next setter or invalidation.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
