/*
 * Binds the add-to-watchlist popup, which has no binding variables. The constructor has
 * mapBindings collect eight views: the root LinearLayout at slot 0 and seven id'd views at slots 1
 * to 7. It passes those seven to the superclass and keeps the root in mboundView0. The dirty flag
 * is set at construction and cleared by executeBindings, which writes nothing. hasPendingBindings
 * therefore only reports a binding pass that has not run yet.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public class PopupAddToWatchlistBindingImpl extends PopupAddToWatchlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must match the constructor's casts. For example, slot 3 is cast to ScrollView and
        // slot 4 to the watchlists LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.action, 2);
        sViewsWithIds.put(R.id.scrollWatchlists, 3);
        sViewsWithIds.put(R.id.watchlists, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.addWatchlist, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }
    /**
     * Holds the root, which the superclass exposes no field for. Its layout field is the
     * ConstraintLayout at slot 1, not the root.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public PopupAddToWatchlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupAddToWatchlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed fields are why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ScrollView) bindings[3]
            , (View) bindings[5]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses.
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
        // Nothing is bound, so clearing the bit is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
