/*
 * Binds the spare-parts fragment layout to a SparePartsViewModel and to one included watchlist
 * snippet binding. The constructor maps the view tree into a ten-slot array and casts its entries
 * into the base class fields. It then calls invalidateAll to force a first full pass. setViewModel
 * and onFieldChange turn view-model changes into bits of mDirtyFlags. executeBindings takes and
 * clears those bits, reads only the getters whose bits are set, and writes text and visibility
 * onto the views. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn keep
 * the included binding in step with this one.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.BR;

public class FragmentSparePartsBindingImpl extends FragmentSparePartsBinding  {

    /**
     * Include table sized for the same 10 binding slots that mapBindings fills; only the public
     * constructor reads it, through mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view at binding index 4 (the LinearLayout later passed as spareItems) holds one
        // include of snippet_recycler_view_watchlist, and that include's binding is stored at
        // index 6.
        sIncludes.setIncludes(4, 
            new String[] {"snippet_recycler_view_watchlist"},
            new int[] {6},
            new int[] {de.lorderix.b2b.R.layout.snippet_recycler_view_watchlist});
        // Views that carry an id but no binding expression get fixed slots 7, 8 and 9, which is
        // why the private constructor reads the thumbnail, the scroll view and the main layout
        // from exactly those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.lorderix.b2b.R.id.sparePartsIvThumbnail, 7);
        sViewsWithIds.put(de.lorderix.b2b.R.id.scrollView, 8);
        sViewsWithIds.put(de.lorderix.b2b.R.id.mainLayout, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks root and returns an array of 10 views or bindings, indexed as sIncludes
     * and sViewsWithIds describe, and the private constructor then unpacks that array.
     */
    public FragmentSparePartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast depends on the slot order above; if the layout's slots change, these indices must
     * change with them, or a ClassCastException or a wrong view follows.
     */
    private FragmentSparePartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange: 0
        // for the include and 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (de.lorderix.b2b.databinding.SnippetRecyclerViewWatchlistBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these views, which are no longer
        // needed once the fields hold the views.
        this.appBarLayout.setTag(null);
        this.btnShow.setTag(null);
        // Makes this binding the parent of the included watchlist binding.
        setContainedBinding(this.include);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spareItems.setTag(null);
        this.sparePartCode.setTag(null);
        this.sparePartName.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every view-model mask in executeBindings
                // (0x46, 0x4a, 0x52, 0x62) contains it. Assigning it rather than OR-ing drops
                // finer bits, which it already covers.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings ends by
        // running the include's bindings.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61: viewModel
        if (61 == variableId) {
            setViewModel((de.lorderix.b2b.viewmodel.SparePartsViewModel) variable);
        }
        else {
            // Any other id leaves variableSet false, which tells the caller this binding has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.SparePartsViewModel ViewModel) {
        // Registers the new view model in observation slot 1, replacing the earlier one, so that
        // its property changes arrive in onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone re-reads every view-model getter, because each view-model mask in
            // executeBindings contains it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        // Schedules executeBindings; the views do not change until that pass runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the slot registered earlier; returning true asks the base class for
        // a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((de.lorderix.b2b.databinding.SnippetRecyclerViewWatchlistBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((de.lorderix.b2b.viewmodel.SparePartsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(de.lorderix.b2b.databinding.SnippetRecyclerViewWatchlistBinding Include, int fieldId) {
        // Only a whole-object change of the include sets 0x1. No view-model mask tests that bit,
        // so the resulting pass does real work only in the final executeBindingsOn call.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.SparePartsViewModel ViewModel, int fieldId) {
        // Maps each reported property to one dirty bit: a whole-object change to 0x2, 57 to 0x4,
        // 58 to 0x8, 8 to 0x10 and 31 to 0x20. Any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // spareParts
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // thumbnailURL
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // code
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // name
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCode = null;
        // The locals start at null, false and 0, so a null view model makes every null-checked
        // view GONE whenever its mask is set.
        de.lorderix.b2b.viewmodel.SparePartsViewModel viewModel = mViewModel;
        boolean viewModelSparePartsNotNull = false;
        java.lang.String viewModelSparePartsCode = null;
        boolean viewModelSparePartsCodeNull = false;
        boolean sparePartsChildLinksSizeInt0 = false;
        int viewModelSparePartsCodeNullViewGONEViewVISIBLE = 0;
        boolean viewModelCodeNull = false;
        int viewModelCodeNullViewGONEViewVISIBLE = 0;
        boolean viewModelThumbnailURLJavaLangObjectNull = false;
        int viewModelThumbnailURLJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String viewModelName = null;
        boolean viewModelNameNull = false;
        boolean viewModelSparePartsNotNullSparePartsChildLinksSizeInt0 = false;
        java.util.List<de.lorderix.b2b.model.ProductItemBomChildsResponse> viewModelSparePartsChildLinks = null;
        int viewModelNameNullViewGONEViewVISIBLE = 0;
        de.lorderix.b2b.model.ProductItemBomResponse viewModelSpareParts = null;
        int viewModelSparePartsNotNullSparePartsChildLinksSizeInt0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelThumbnailURL = null;

        // 0x7e covers every bit except the include's 0x1, so a change only in the include skips
        // all view-model reads.
        if ((dirtyFlags & 0x7eL) != 0) {


            // 0x46 is 0x40 | 0x4 | 0x2: a full refresh, a spareParts change or a new view model
            // re-reads spareParts and derives the visibility of its code.
            if ((dirtyFlags & 0x46L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.spareParts
                        viewModelSpareParts = viewModel.getSpareParts();
                    }

                    // A null spareParts leaves its code null, and that null code later counts as
                    // missing.
                    if (viewModelSpareParts != null) {
                        // read viewModel.spareParts.code
                        viewModelSparePartsCode = viewModelSpareParts.getCode();
                    }

                    if ((dirtyFlags & 0x46L) != 0) {
                        // read viewModel.spareParts != null
                        viewModelSparePartsNotNull = (viewModelSpareParts) != (null);
                        // These branch bits are set only on the local copy; of them, 0x1000
                        // (spareParts not null) decides further down whether childLinks is read.
                        if((dirtyFlags & 0x46L) != 0) {
                            if(viewModelSparePartsNotNull) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }

                        // read viewModel.spareParts.code == null
                        viewModelSparePartsCodeNull = (viewModelSparePartsCode) == (null);
                        if((dirtyFlags & 0x46L) != 0) {
                            if(viewModelSparePartsCodeNull) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // read viewModel.spareParts.code == null ? View.GONE : View.VISIBLE
                        viewModelSparePartsCodeNullViewGONEViewVISIBLE = ((viewModelSparePartsCodeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                }

            // 0x52 is 0x40 | 0x10 | 0x2. For example, a change to property 8 alone sets 0x10, so
            // only this block and its write below run, and name, thumbnail and spareParts are not
            // re-read.
            if ((dirtyFlags & 0x52L) != 0) {


                if ((dirtyFlags & 0x52L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.getCode();
                        }

                        if ((dirtyFlags & 0x52L) != 0) {
                            // read viewModel.code == null
                            viewModelCodeNull = (viewModelCode) == (null);
                            if((dirtyFlags & 0x52L) != 0) {
                                if(viewModelCodeNull) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                            }


                            // read viewModel.code == null ? View.GONE : View.VISIBLE
                            viewModelCodeNullViewGONEViewVISIBLE = ((viewModelCodeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        }
                }
            }
            // 0x4a pairs the thumbnailURL bit 0x8 with the view-model and full-refresh bits; a
            // null URL later hides the app bar.
            if ((dirtyFlags & 0x4aL) != 0) {


                if ((dirtyFlags & 0x4aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.thumbnailURL
                            viewModelThumbnailURL = viewModel.getThumbnailURL();
                        }

                        if ((dirtyFlags & 0x4aL) != 0) {
                            // read viewModel.thumbnailURL == null
                            viewModelThumbnailURLJavaLangObjectNull = (viewModelThumbnailURL) == (null);
                            if((dirtyFlags & 0x4aL) != 0) {
                                if(viewModelThumbnailURLJavaLangObjectNull) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }


                            // read viewModel.thumbnailURL == null ? View.GONE : View.VISIBLE
                            viewModelThumbnailURLJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelThumbnailURLJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        }
                }
            }
            // 0x62 pairs the name bit 0x20 with the view-model and full-refresh bits; a null name
            // later hides the name view.
            if ((dirtyFlags & 0x62L) != 0) {


                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }

                        if ((dirtyFlags & 0x62L) != 0) {
                            // read viewModel.name == null
                            viewModelNameNull = (viewModelName) == (null);
                            if((dirtyFlags & 0x62L) != 0) {
                                if(viewModelNameNull) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                            }


                            // read viewModel.name == null ? View.GONE : View.VISIBLE
                            viewModelNameNullViewGONEViewVISIBLE = ((viewModelNameNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        }
                }
            }

            // Set only when spareParts was read and found non-null above. A null list counts as
            // size 0, so three child links give true, while an empty or null list gives false.
            if ((dirtyFlags & 0x1000L) != 0) {

                    if (viewModelSpareParts != null) {
                        // read viewModel.spareParts.childLinks
                        viewModelSparePartsChildLinks = viewModelSpareParts.getChildLinks();
                    }


                    // read (viewModel.spareParts.childLinks == null ? 0 : viewModel.spareParts.childLinks.size()) != 0
                    sparePartsChildLinksSizeInt0 = ((viewModelSparePartsChildLinks != null ? viewModelSparePartsChildLinks.size() : 0) != 0);
            }
            // The list is VISIBLE only when spareParts exists and has at least one child link. The
            // false fallback also covers the case where 0x1000 was not set and
            // sparePartsChildLinksSizeInt0 kept its default.
            if ((dirtyFlags & 0x46L) != 0) {

                    // read viewModel.spareParts != null ? (childLinks size != 0) : false
                    viewModelSparePartsNotNullSparePartsChildLinksSizeInt0 = ((viewModelSparePartsNotNull) ? (sparePartsChildLinksSizeInt0) : (false));

                    if((dirtyFlags & 0x46L) != 0) {
                        if(viewModelSparePartsNotNullSparePartsChildLinksSizeInt0) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read (viewModel.spareParts != null ? (childLinks size != 0) : false) ? View.VISIBLE : View.GONE
                    viewModelSparePartsNotNullSparePartsChildLinksSizeInt0ViewVISIBLEViewGONE = ((viewModelSparePartsNotNullSparePartsChildLinksSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each write runs under the same mask that computed its value, so views whose inputs did
        // not change keep their current state.
        if ((dirtyFlags & 0x4aL) != 0) {

            this.appBarLayout.setVisibility(viewModelThumbnailURLJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.btnShow.setVisibility(viewModelSparePartsCodeNullViewGONEViewVISIBLE);
            // The root layout takes the same visibility as btnShow, so a null spareParts or a null
            // code makes the whole fragment content GONE.
            this.mboundView0.setVisibility(viewModelSparePartsCodeNullViewGONEViewVISIBLE);
            // Uses the combined spareParts and child-link result, not the code check used by the
            // two lines above.
            this.spareItems.setVisibility(viewModelSparePartsNotNullSparePartsChildLinksSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // A null code sets empty text here, and the next line also hides the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sparePartCode, viewModelCode);
            this.sparePartCode.setVisibility(viewModelCodeNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sparePartName, viewModelName);
            this.sparePartName.setVisibility(viewModelNameNullViewGONEViewVISIBLE);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
