/*
 * Concrete binding for the product layout. It walks the inflated tree once to find the root frame,
 * the included snippet, the tab strip and the pager. It then forwards invalidation, lifecycle and
 * rebinding to the included snippet binding. The layout has no variables and no observed fields,
 * so a binding pass only clears the dirty flag and runs the snippet's own pending bindings.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import de.lorderix.b2b.R;

public class FragmentProductBindingImpl extends FragmentProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is the included snippet, 2 is the tab strip and 3 is the
        // pager. The include is declared under slot 0, so the snippet found inside the root is
        // bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"snippet_recycler_view"},
            new int[] {1},
            new int[] {R.layout.snippet_recycler_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the highest slot number used in the static tables plus one. The
        // filled array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed here, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (SnippetRecyclerViewBinding) bindings[1]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the snippet binding to this one as its container, so the two bindings rebind
        // together.
        setContainedBinding(this.searchResultContainer);
        // Stores this binding on the root view, so a later lookup from that view can return it.
        setRootTag(root);
        // Schedules the first binding pass straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it marks the whole layout for rebinding.
                mDirtyFlags = 0x1L;
        }
        // The snippet is invalidated too, so the next pass also has work for it.
        searchResultContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included snippet counts as pending for this binding as well.
        if (searchResultContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout. The id and the value are ignored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The snippet gets the same lifecycle owner, so any lifecycle-aware values it binds follow
        // this binding's owner.
        searchResultContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
        // Runs the snippet's pending bindings now, as part of this pass, rather than in a separate
        // one.
        executeBindingsOn(searchResultContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
