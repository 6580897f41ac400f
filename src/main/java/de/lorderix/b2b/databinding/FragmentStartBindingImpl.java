/*
 * Binds the start fragment layout to a StartViewModel and to an included news recycler-view
 * binding. A promotion panel is shown only when the view model has a promotion and reports a
 * logged-in state; otherwise the panel is hidden, and the promotion's title and description go
 * into two text views. Dirty bits set by setViewModel, onFieldChange and invalidateAll choose
 * which getters executeBindings reads. The same view model is also handed down to the included
 * binding, which is invalidated, lifecycle-bound and executed together with this one.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.BR;

public class FragmentStartBindingImpl extends FragmentStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits directly in the root view at index 0, and its snippet_recycler_view
        // binding is stored at index 4.
        sIncludes.setIncludes(0, 
            new String[] {"snippet_recycler_view"},
            new int[] {4},
            new int[] {de.lorderix.b2b.R.layout.snippet_recycler_view});
        // Views with an id but no expression take slots 5 to 7, matching the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.lorderix.b2b.R.id.btnOpenDevFragment, 5);
        sViewsWithIds.put(de.lorderix.b2b.R.id.ivPromotionThumbnail, 6);
        sViewsWithIds.put(de.lorderix.b2b.R.id.tvPromotionHead, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the news include and slot 1 is the view model, as
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (de.lorderix.b2b.databinding.SnippetRecyclerViewBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.clPromotion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.newsContainer);
        this.tvPromotionDesc.setTag(null);
        this.tvPromotionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and both masks used in executeBindings (0xe and
                // 0xa) contain it.
                mDirtyFlags = 0x8L;
        }
        // The included binding tracks its own flags and must be invalidated on its own.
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
        // Work pending in the include counts as pending here, since executeBindings ends with
        // executeBindingsOn(newsContainer).
        if (newsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61: viewModel
        if (61 == variableId) {
            setViewModel((de.lorderix.b2b.viewmodel.StartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.StartViewModel ViewModel) {
        // Registers the view model in slot 1, so promotion changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsContainer((de.lorderix.b2b.databinding.SnippetRecyclerViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((de.lorderix.b2b.viewmodel.StartViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of the include sets 0x1, and no mask in executeBindings contains
     * that bit.
     */
    private boolean onChangeNewsContainer(de.lorderix.b2b.databinding.SnippetRecyclerViewBinding NewsContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.StartViewModel ViewModel, int fieldId) {
        // A whole-object change maps to 0x2 and property 49 maps to 0x4. The loggedIn state has no
        // bit of its own, so it is re-read only when one of these bits or a full refresh is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // promotion
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes made during the pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.lorderix.b2b.viewmodel.StartViewModel viewModel = mViewModel;
        boolean viewModelPromotionNull = false;
        boolean viewModelLoggedIn = false;
        boolean viewModelLoggedInNot = false;
        boolean viewModelPromotionNullViewModelLoggedInNot = false;
        int viewModelPromotionNullViewModelLoggedInNotViewGONEViewVISIBLE = 0;
        java.lang.String viewModelPromotionDescription = null;
        de.lorderix.b2b.model.NewsItem viewModelPromotion = null;
        java.lang.String viewModelPromotionTitle = null;

        // 0xe is 0x8 | 0x4 | 0x2, so a full refresh, a new view model or a promotion change
        // re-reads the promotion.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.promotion
                    viewModelPromotion = viewModel.getPromotion();
                }

                // With no promotion, title and description stay null and the text views are set
                // empty.
                if (viewModelPromotion != null) {
                    // read viewModel.promotion.description
                    viewModelPromotionDescription = viewModelPromotion.getDescription();
                    // read viewModel.promotion.title
                    viewModelPromotionTitle = viewModelPromotion.getTitle();
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.promotion == null
                    viewModelPromotionNull = (viewModelPromotion) == (null);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelPromotionNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
        }
        // Set above only when the promotion is non-null, so loggedIn() is called only then; with
        // no promotion this block is skipped and the panel is hidden anyway.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.loggedIn();
                }

                // read !viewModel.loggedIn
                viewModelLoggedInNot = !viewModelLoggedIn;
        }
        // For example, a non-null promotion with loggedIn() true gives false here and so VISIBLE,
        // while a null promotion gives true, and so GONE, without consulting loggedIn().
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.promotion == null ? true : !viewModel.loggedIn
                viewModelPromotionNullViewModelLoggedInNot = ((viewModelPromotionNull) ? (true) : (viewModelLoggedInNot));
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelPromotionNullViewModelLoggedInNot) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (viewModel.promotion == null ? true : !viewModel.loggedIn) ? View.GONE : View.VISIBLE
                viewModelPromotionNullViewModelLoggedInNotViewGONEViewVISIBLE = ((viewModelPromotionNullViewModelLoggedInNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.clPromotion.setVisibility(viewModelPromotionNullViewModelLoggedInNotViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotionDesc, viewModelPromotionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotionTitle, viewModelPromotionTitle);
        }
        // 0xa leaves out the promotion bit 0x4, so a promotion change alone does not pass the view
        // model down to newsContainer again.
        if ((dirtyFlags & 0xaL) != 0) {

            this.newsContainer.setViewModel(viewModel);
        }
        // Runs the news include's pending bindings on every pass.
        executeBindingsOn(newsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
