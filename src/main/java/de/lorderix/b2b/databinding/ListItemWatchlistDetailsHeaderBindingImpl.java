/*
 * Shows a WatchlistDetailsViewModel's name in the watchlistDetailsName text view of a
 * watchlist-details header row. mapBindings collects the views once into an array: the root at
 * slot 0, the name view at slot 1, and the ids listed in sViewsWithIds at slots 2 to 4.
 * setViewModel and the observable callbacks each set a bit in mDirtyFlags while holding the
 * object's lock. executeBindings then takes a snapshot of those bits, clears them, and writes the
 * name when any of the three bits is set. The constructor ends with invalidateAll, so the first
 * binding pass writes the text even when no model has been set.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.WatchlistDetailsViewModel;

public class ListItemWatchlistDetailsHeaderBindingImpl extends ListItemWatchlistDetailsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps layout ids to slots in the array that mapBindings fills. The constructor casts slot
        // 2 to the date TextView and slots 3 and 4 to the rename and delete Buttons, so these
        // numbers must match those casts.
        sViewsWithIds.put(R.id.watchlistDetailsDate, 2);
        sViewsWithIds.put(R.id.renameWatchlist, 3);
        sViewsWithIds.put(R.id.deleteWatchlist, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemWatchlistDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: the root plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemWatchlistDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the view model that setViewModel registers as
        // field 0.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.watchlistDetailsName.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4 instead of OR-ing it in, so any pending bits are replaced. 0x4
                // lies inside the 0x7 mask in executeBindings, so the next pass re-reads and
                // writes the name.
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
        // Returns false for any id other than 61, which tells the caller that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 61: viewModel variable id
        if (61 == variableId) {
            setViewModel((WatchlistDetailsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WatchlistDetailsViewModel ViewModel) {
        // Registers the model as observed local field 0, replacing any model registered before, so
        // its property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 61 that setVariable accepts.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field. Any other localFieldId returns false and
                // causes no rebind.
                return onChangeViewModel((WatchlistDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit and returns true for ids 0 and 31, so the caller
     * schedules a rebind. Other property ids return false because the binding does not read them.
     */
    private boolean onChangeViewModel(WatchlistDetailsViewModel ViewModel, int fieldId) {
        // 0: whole object changed, 31: name changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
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
            // Reading and zeroing under the lock keeps bits that arrive during this pass for a
            // later pass, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelName = null;
        WatchlistDetailsViewModel viewModel = mViewModel;

        // Example: after a name change only 0x2 is set; 0x2 & 0x7 is non-zero, so the name is read
        // again. The mask treats a new model, a changed name and a full invalidation the same way.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, viewModelName stays null and the text view is set to null.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchlistDetailsName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): null
    flag mapping end*/
}
