/*
 * Builds the parent product item binding by mapping its view tree into a six-slot array. The
 * LinearLayout root sits at index 0, and the thumbnail, three text lines and chip occupy indexes 1
 * to 5. These slots are passed to the parent constructor in its parameter order. The root, read
 * back through clProductItem, then has its tag cleared and this binding stored on it. A first
 * rebind is requested, and a single dirty bit marks it pending until executeBindings clears it,
 * since nothing else is bound.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import de.lorderix.b2b.R;

public class ListItemSparePartParentProductBindingImpl extends ListItemSparePartParentProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumbnail, 1);
        sViewsWithIds.put(R.id.tvLine1, 2);
        sViewsWithIds.put(R.id.tvLine2, 3);
        sViewsWithIds.put(R.id.tvLine3, 4);
        // The chip has index 5, the highest, hence the array size of 6 below.
        sViewsWithIds.put(R.id.chPhasedOutProductPill, 5);
    }

    public ListItemSparePartParentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemSparePartParentProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters: chip (5), root (0), thumbnail (1), then
        // lines at 2 to 4. Swapping any two would fail a cast or mix up the views.
        super(bindingComponent, root, 0
            , (Chip) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // clProductItem is usable only after super returns, because the parent constructor assigns
        // it.
        this.clProductItem.setTag(null);
        setRootTag(root);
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
        // Accepts any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so no change ever requests a rebind.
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
