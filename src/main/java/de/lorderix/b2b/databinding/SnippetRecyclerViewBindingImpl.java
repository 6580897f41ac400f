/*
 * Keeps a SwipeRefreshLayout's refreshing spinner in step with the loading value of a
 * ListViewModel, in a layout whose FrameLayout root holds the SwipeRefreshLayout and a
 * RecyclerView. Setting the view model observes it as local field 0 and sets dirty bit 0x1. A
 * loading change, reported with field id 30, sets 0x2, and invalidateAll sets 0x4. executeBindings
 * takes and clears these bits under the instance lock; when any of them is set, it reads loading
 * and passes it to setRefreshing. The constructor calls invalidateAll, so the first pass runs even
 * before a view model is set.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ListViewModel;

public class SnippetRecyclerViewBindingImpl extends SnippetRecyclerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id lookup fills slot 2 of the bindings array. Slots 0 and 1 hold the root
        // FrameLayout and the SwipeRefreshLayout, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SnippetRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnippetRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model, which setViewModel observes at index 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (FrameLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.recyclerViewContainer.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it falls inside the 0x7 mask in executeBindings,
                // so the spinner state is applied again.
                mDirtyFlags = 0x4L;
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
        // viewModel variable id
        if (61 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListViewModel ViewModel) {
        // Observes the new model at local field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.loading changed
        if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a change flagged while this pass runs
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.loading
        boolean viewModelLoading = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null view model, loading stays false and the spinner is stopped. Example:
        // dirtyFlags 0x2 and getLoading() true give 0x2 & 0x7 = 2, so setRefreshing(true) is
        // called; dirtyFlags 0 leaves the view untouched.
        if ((dirtyFlags & 0x7L) != 0 && viewModelJavaLangObjectNull) {
            viewModelLoading = viewModel.getLoading();
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    this.swipeContainer.setRefreshing(viewModelLoading?true:false);
        }
    }
}
