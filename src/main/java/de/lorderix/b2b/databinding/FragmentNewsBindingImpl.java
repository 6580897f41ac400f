/*
 * Binds the news screen and its included recycler view snippet as one unit. The static tables
 * place the snippet's binding in slot 1 and the thumbnail in slot 2 of the three-slot array that
 * mapBindings fills, and the constructor registers the snippet as a contained binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach into the snippet, so
 * both bindings stay dirty, pending and lifecycle-aware together. When setViewModel has raised bit
 * 0x1, executeBindings hands the same model to the snippet and then runs the snippet's bindings.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.NewsViewModel;

public class FragmentNewsBindingImpl extends FragmentNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes at index 0 places the include tagged snippet_recycler_view inside the root
        // view and puts its binding in slot 1. The 3 is the total slot count, which matches the
        // value passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"snippet_recycler_view"},
            new int[] {1},
            new int[] {R.layout.snippet_recycler_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPromotionThumbnail, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SnippetRecyclerViewBinding) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the snippet as contained routes the snippet's rebind requests through this
        // binding.
        setContainedBinding(this.newsContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The snippet is invalidated as well, so a full rebind here also redraws the list.
        newsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the snippet counts as pending here, even when this binding's own flags
        // are zero.
        if (newsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NewsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner ties the snippet's LiveData observers to the same owner as this
        // binding.
        newsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This step runs only when setViewModel has set bit 0x1 since the last pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // The list snippet shows the view model's loading state.
            newsContainer.setViewModel(mViewModel);
        }
        // Runs the snippet's pending bindings in this same pass whether or not bit 0x1 was set, so
        // a snippet invalidated on its own is still drawn.
        executeBindingsOn(newsContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
