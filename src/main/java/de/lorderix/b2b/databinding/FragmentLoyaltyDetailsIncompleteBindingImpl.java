/*
 * Shows an IncompleteScan's title, message, code and creation date in four text views.
 * setIncompleteScan stores the scan and sets bit 0x1, invalidateAll sets bit 0x2, and both
 * schedule a rebind. executeBindings takes the bits under a lock, clears them, and when either bit
 * is set reads the scan and writes the four texts. The three views with ids go to the parent's
 * fields, while the root and the text views are kept here.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.boxmodel.IncompleteScan;
import de.lorderix.b2b.extension.DateKt;

public class FragmentLoyaltyDetailsIncompleteBindingImpl extends FragmentLoyaltyDetailsIncompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views with ids are listed; the text views are not in this table but still
        // get slots 4 to 7 in the array.
        sViewsWithIds.put(R.id.ivBarcode, 1);
        sViewsWithIds.put(R.id.btnRetry, 2);
        sViewsWithIds.put(R.id.btnDelete, 3);
    }
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public FragmentLoyaltyDetailsIncompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root at 0, the views with ids at 1 to 3, the text views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLoyaltyDetailsIncompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            );
        // Each privately held view has its tag cleared as it is taken from the array, and
        // setRootTag then stores this binding on the root.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone, dropping any pending 0x1; either bit still triggers the full
                // rebind.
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
        // Only BR.incompleteScan is accepted; a value of another class fails the cast.
        if (BR.incompleteScan == variableId) {
            setIncompleteScan((IncompleteScan) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIncompleteScan(@Nullable IncompleteScan incompleteScan) {
        this.mIncompleteScan = incompleteScan;
        synchronized(this) {
            // Bit 0x1 records that the scan changed; executeBindings tests it through the 0x3
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.incompleteScan);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step, so a setter running during binding
            // sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all four texts come from the same scan even if the field is
        // replaced mid-bind.
        IncompleteScan incompleteScan = mIncompleteScan;
        String incompleteScanTitle = null;
        String incompleteScanMessage = null;
        String incompleteScanCode = null;
        String incompleteScanCreateDate = null;

        // 0x3 covers both bits. After setIncompleteScan the mask holds 0x1, and 0x1 & 0x3 = 1, so
        // the texts refresh; 0x2 from invalidateAll and the all-ones start value pass the same
        // way.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null scan leaves all four values null, which clears the texts.
                if (incompleteScan != null) {
                    // read incompleteScan.getTitle()
                    incompleteScanTitle = incompleteScan.getTitle();
                    // read incompleteScan.getMessage()
                    incompleteScanMessage = incompleteScan.getMessage();
                    // read incompleteScan.getCode()
                    incompleteScanCode = incompleteScan.getCode();
                    // read incompleteScan.getCreateDate(), milliseconds shown as a date
                    incompleteScanCreateDate = DateKt.formatLongStringAsDate(incompleteScan.getCreateDate());
                }
        }
        // Views are written only when a bit was set; with a null scan all four setText calls
        // receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, incompleteScanTitle);
            TextViewBindingAdapter.setText(this.mboundView5, incompleteScanMessage);
            TextViewBindingAdapter.setText(this.mboundView6, incompleteScanCode);
            TextViewBindingAdapter.setText(this.mboundView7, incompleteScanCreateDate);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
