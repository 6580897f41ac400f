/*
 * Concrete binding for the product filter layout. It finds its 24 views in one pass over the
 * inflated tree and shows the view model's hit count and loading state. setViewModel and
 * onFieldChange set bit 0 of the dirty flags, and invalidateAll sets bit 1. executeBindings takes
 * and clears both under the object lock before it reads the model. This way a new model and a
 * property change on the current model end in the same binding pass.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ProductFilterViewModel;

public class FragmentProductFilterBindingImpl extends FragmentProductFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 0 is the root, and slots 1 to 23 are the views with
        // ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnReset, 1);
        sViewsWithIds.put(R.id.btnShowResultsTop, 2);
        sViewsWithIds.put(R.id.swipeContainer, 3);
        sViewsWithIds.put(R.id.categoriesHeader, 4);
        sViewsWithIds.put(R.id.dividerFirstCategories, 5);
        sViewsWithIds.put(R.id.flCategory, 6);
        sViewsWithIds.put(R.id.dividerSecondCategories, 7);
        sViewsWithIds.put(R.id.activeProductFamiliesHeader, 8);
        sViewsWithIds.put(R.id.dividerFirstProductFamily, 9);
        sViewsWithIds.put(R.id.flProductFamily, 10);
        sViewsWithIds.put(R.id.dividerSecondProductFamily, 11);
        sViewsWithIds.put(R.id.historicProductFamiliesHeader, 12);
        sViewsWithIds.put(R.id.dividerFirstHistoricalProductFamily, 13);
        sViewsWithIds.put(R.id.flHistoricProductFamily, 14);
        sViewsWithIds.put(R.id.productGroupsHeader, 15);
        sViewsWithIds.put(R.id.dividerFirstProductGroups, 16);
        sViewsWithIds.put(R.id.flProductGroup, 17);
        sViewsWithIds.put(R.id.dividerSecondProductGroups, 18);
        sViewsWithIds.put(R.id.classificationsHeader, 19);
        sViewsWithIds.put(R.id.dividerFirstClassification, 20);
        sViewsWithIds.put(R.id.flClassification, 21);
        sViewsWithIds.put(R.id.dividerSecondClassification, 22);
        sViewsWithIds.put(R.id.btnShowProductsBottom, 23);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentProductFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus the 23 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentProductFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the view model. Each cast takes a
        // view from its slot in the superclass's parameter order, so the slot numbers and this
        // order must agree.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (Button) bindings[1]
            , (Button) bindings[23]
            , (Button) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            , (View) bindings[5]
            , (View) bindings[20]
            , (View) bindings[13]
            , (View) bindings[9]
            , (View) bindings[16]
            , (View) bindings[7]
            , (View) bindings[22]
            , (View) bindings[11]
            , (View) bindings[18]
            , (FlexboxLayout) bindings[6]
            , (FlexboxLayout) bindings[21]
            , (FlexboxLayout) bindings[14]
            , (FlexboxLayout) bindings[10]
            , (FlexboxLayout) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (SwipeRefreshLayout) bindings[3]
            );
        // The root layout has no id and is kept only inside this class.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. It runs with bit 1 set, but it writes nothing until a
        // model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means rebind everything, and bit 0 is reserved for model changes.
                // executeBindings tests both through the mask 0x3.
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
        // Only the viewModel id is accepted. Any other id returns false and leaves the state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ProductFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductFilterViewModel viewModel) {
        // Moves the observation in slot 0 to the new model, so its property changes reach
        // onFieldChange and the previous model is no longer observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Uses the same lock as executeBindings, so this bit cannot be lost between its read
            // and its clear.
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to observers of this binding, then asks for a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model (slot 0): its hit count and loading flag are shown here.
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.totalHits || fieldId == BR.loading)) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as handled, which leads to a rebind. A change to
            // any other property returns false and causes none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen together under the lock. A change that arrives while the
            // views are being set therefore sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both views in this pass use the same model even if
        // setViewModel is called meanwhile.
        ProductFilterViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views
        // update. If totalHits is 42, the button reads the common_show string followed by " (42)".
        // With a null model nothing is written.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The bottom button shows the number of matches; pull-to-refresh spins while loading.
            btnShowProductsBottom.setText(getRoot().getContext().getString(R.string.common_show) + " (" + viewModel.getTotalHits() + ")");
            swipeContainer.setRefreshing(viewModel.getLoading());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
