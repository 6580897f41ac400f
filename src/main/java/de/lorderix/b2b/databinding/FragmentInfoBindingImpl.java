/*
 * Concrete binding for the info layout that declares no variables and observes nothing, so binding
 * only records views and clears flags. The static table maps 24 view ids to slots 1 to 24 of the
 * array that mapBindings fills. The array has 25 entries, and slot 0 holds the root ScrollView.
 * The private constructor casts each slot and passes it to the parent constructor in that
 * constructor's parameter order. mDirtyFlags is set to 0x1 by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports whether it is non-zero.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {

    /**
     * No layout is included inside fragment_info, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must equal the index the constructor reads. For example,
        // R.id.company maps to 4, and bindings[4] becomes the company argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.lorderix.b2b.R.id.header, 1);
        sViewsWithIds.put(de.lorderix.b2b.R.id.ivInfoImage, 2);
        sViewsWithIds.put(de.lorderix.b2b.R.id.list, 3);
        sViewsWithIds.put(de.lorderix.b2b.R.id.company, 4);
        sViewsWithIds.put(de.lorderix.b2b.R.id.groupRow, 5);
        sViewsWithIds.put(de.lorderix.b2b.R.id.group, 6);
        sViewsWithIds.put(de.lorderix.b2b.R.id.historyRow, 7);
        sViewsWithIds.put(de.lorderix.b2b.R.id.history, 8);
        sViewsWithIds.put(de.lorderix.b2b.R.id.legal, 9);
        sViewsWithIds.put(de.lorderix.b2b.R.id.privacyRow, 10);
        sViewsWithIds.put(de.lorderix.b2b.R.id.privacy, 11);
        sViewsWithIds.put(de.lorderix.b2b.R.id.termsRow, 12);
        sViewsWithIds.put(de.lorderix.b2b.R.id.terns, 13);
        sViewsWithIds.put(de.lorderix.b2b.R.id.termsRowDivider, 14);
        sViewsWithIds.put(de.lorderix.b2b.R.id.imprintRow, 15);
        sViewsWithIds.put(de.lorderix.b2b.R.id.imprint, 16);
        sViewsWithIds.put(de.lorderix.b2b.R.id.view2, 17);
        sViewsWithIds.put(de.lorderix.b2b.R.id.licencesRow, 18);
        sViewsWithIds.put(de.lorderix.b2b.R.id.licenses, 19);
        sViewsWithIds.put(de.lorderix.b2b.R.id.more, 20);
        sViewsWithIds.put(de.lorderix.b2b.R.id.onboardingRow, 21);
        sViewsWithIds.put(de.lorderix.b2b.R.id.profileRow, 22);
        sViewsWithIds.put(de.lorderix.b2b.R.id.languageRow, 23);
        sViewsWithIds.put(de.lorderix.b2b.R.id.tvVersion, 24);
    }
    /**
     * Root view, taken from slot 0, which no id in the table uses.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length, made up of slot 0 for the root plus the 24 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching onFieldChange, which never reacts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then ties this binding to root so it can later be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a pass so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever used here, and it stands for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings clears the flag; once cleared, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so no property change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; clearing the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the super constructor, so all bits are set until the
     * constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
