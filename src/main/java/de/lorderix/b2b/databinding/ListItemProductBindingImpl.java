/*
 * Binds the product list-item layout by scanning its view tree once, so that eleven views, the
 * root plus ten children found by id, reach the superclass fields. It then tags the binding on the
 * root and marks it dirty. The layout declares no variables and no observed fields, so a rebind
 * only clears the dirty flag and writes nothing to any view.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import de.lorderix.b2b.R;

public class ListItemProductBindingImpl extends ListItemProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, so the indices run 1 to 10 and the array size passed below must stay 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumbnail, 1);
        sViewsWithIds.put(R.id.tvLine1, 2);
        sViewsWithIds.put(R.id.tvLine2, 3);
        sViewsWithIds.put(R.id.tvLine3, 4);
        sViewsWithIds.put(R.id.tvLine4, 5);
        sViewsWithIds.put(R.id.tvLine5, 6);
        sViewsWithIds.put(R.id.chFavoritePill, 7);
        sViewsWithIds.put(R.id.chSavedPill, 8);
        sViewsWithIds.put(R.id.chPhasedOutProductPill, 9);
        sViewsWithIds.put(R.id.btnInstruction, 10);
    }

    public ListItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ListItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameter order, so the button in slot 10
        // comes first, the chips in slots 7, 9 and 8 follow, and the LinearLayout from slot 0 is
        // fifth.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Chip) bindings[7]
            , (Chip) bindings[9]
            , (Chip) bindings[8]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.clProductItem.setTag(null);
        setRootTag(root);
        // This call schedules the first executeBindings and narrows the all-ones flag to bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
