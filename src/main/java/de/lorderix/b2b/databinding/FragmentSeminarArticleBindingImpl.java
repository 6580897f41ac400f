/*
 * Fills the seminar article's title, description and content text views from a SeminarItem. The
 * item is not observed: setSeminarItem sets a dirty bit and requests a rebind, and executeBindings
 * then reads the three getters once and writes their values to the text views. The layout has no
 * includes and no observable fields, so onFieldChange never reports a change.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.lorderix.b2b.R;

public class FragmentSeminarArticleBindingImpl extends FragmentSeminarArticleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slots 4 to 10 hold views located by id; slots 0 to 3 are the root and the three text
        // views, which are located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.ivNewsImage, 5);
        sViewsWithIds.put(R.id.clSeminarItem, 6);
        sViewsWithIds.put(R.id.linksTitle, 7);
        sViewsWithIds.put(R.id.spinner, 8);
        sViewsWithIds.put(R.id.btnRegisterToSeminar, 9);
        sViewsWithIds.put(R.id.btnShare, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentSeminarArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of slots, one more than the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSeminarArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is registered for change callbacks.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4], (android.widget.Button) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[8], (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Once found, the root and the three bound text views have the tags used by mapBindings
        // cleared.
        this.mboundView0.setTag(null);
        this.tvNewsContent.setTag(null);
        this.tvNewsDesc.setTag(null);
        this.tvNewsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a catch-all bit above the single mapped flag; executeBindings tests mask
                // 0x3, so either bit rewrites all three texts.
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
        // 56 is the only variable id accepted; any other id returns false and has no effect.
        if (56 == variableId) {
            setSeminarItem((de.lorderix.b2b.model.SeminarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeminarItem(@Nullable de.lorderix.b2b.model.SeminarItem SeminarItem) {
        // No observer is registered on the item, so later changes inside it appear only after
        // another setSeminarItem or invalidateAll call.
        this.mSeminarItem = SeminarItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.lorderix.b2b.model.SeminarItem seminarItem = mSeminarItem;
        java.lang.CharSequence seminarItemFormattedContent = null;
        java.lang.String seminarItemDescription = null;
        java.lang.String seminarItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all three values stay null, so the text views are cleared.
                if (seminarItem != null) {
                    // read seminarItem.getTitle()
                    seminarItemTitle = seminarItem.getTitle();
                    // read seminarItem.getFormattedContent()
                    seminarItemFormattedContent = seminarItem.getFormattedContent();
                    // read seminarItem.getDescription()
                    seminarItemDescription = seminarItem.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content is passed as a CharSequence, so any spans in the formatted content are
            // kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsContent, seminarItemFormattedContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDesc, seminarItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsTitle, seminarItemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seminarItem
    flag mapping end*/
}
