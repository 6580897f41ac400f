/*
 * Turns a ScanItem into the overview row's thumbnail visibility, title text and id text.
 * setScanItem, called directly or through setVariable with BR.scanItem, stores the item, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock. If either bit was set, it reads the item's status and
 * pushes three values to the views. mDirtyFlags is the shared state that ties the setters to that
 * rebind.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.model.ScanItem;

public class ListItemLoyaltyScannerOverviewBindingImpl extends ListItemLoyaltyScannerOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumbnail, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvId, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemLoyaltyScannerOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the LinearLayout root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemLoyaltyScannerOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.scanItem == variableId) {
            setScanItem((ScanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScanItem(@Nullable ScanItem scanItem) {
        this.mScanItem = scanItem;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll, so a full rebind requested earlier
            // still happens.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the scanItem property are notified ahead of the rebind request.
        notifyPropertyChanged(BR.scanItem);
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
            // Copying and zeroing under the lock means a setScanItem that arrives during the view
            // updates sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanItem scanItem = mScanItem;
        String scanItemTitle = null;
        String scanItemProductID = null;
        // Zero is View.VISIBLE, so a null item keeps the thumbnail shown.
        int scanItemThumbnailVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both texts null, which clears them.
                if (scanItem != null) {
                    // read scanItem.getStatus(): a booked scan shows its product, any other scan
                    // its state's title and message, without a thumbnail
                    boolean scanItemSuccess = "success".equals(scanItem.getStatus());
                    // For example, status "success" puts getProductName() in tvTitle and
                    // getProductID() in tvId. A status of "failed" or null puts getTitle() and
                    // getMessage() there instead.
                    scanItemTitle = scanItemSuccess ? scanItem.getProductName() : scanItem.getTitle();
                    scanItemProductID = scanItemSuccess ? scanItem.getProductID() : scanItem.getMessage();
                    scanItemThumbnailVisibility = scanItemSuccess ? View.VISIBLE : View.GONE;
                }
        }
        // Same mask as above: with neither bit set, the views keep their current values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivThumbnail.setVisibility(scanItemThumbnailVisibility);
            TextViewBindingAdapter.setText(this.tvId, scanItemProductID);
            TextViewBindingAdapter.setText(this.tvTitle, scanItemTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
