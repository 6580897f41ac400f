/*
 * Fills the news article screen from a NewsItem. The static table places the image, the three
 * texts and the share button in slots 1 to 5 of the array mapBindings builds, and the constructor
 * passes them up as typed views. setNewsItem stores the item, raises dirty bit 0x1 and schedules a
 * rebind, while invalidateAll raises bit 0x2. On the next pass, executeBindings copies and clears
 * the flags under the lock and, if either bit was set, writes the title, description and formatted
 * content into the three text views. The image and the share button are exposed but not written
 * here.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.lorderix.b2b.BR;
import de.lorderix.b2b.R;
import de.lorderix.b2b.model.NewsItem;

public class FragmentNewsArticleBindingImpl extends FragmentNewsArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNewsImage, 1);
        sViewsWithIds.put(R.id.tvNewsTitle, 2);
        sViewsWithIds.put(R.id.tvNewsDesc, 3);
        sViewsWithIds.put(R.id.tvNewsContent, 4);
        sViewsWithIds.put(R.id.btnShare, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewsArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the highest slot, 5, plus one for the root frame in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNewsArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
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
        // Any other id returns false and stores nothing.
        if (BR.newsItem == variableId) {
            setNewsItem((NewsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewsItem(@Nullable NewsItem newsItem) {
        this.mNewsItem = newsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about BR.newsItem first; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.newsItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying the flags and zeroing them in one locked block means that a setNewsItem
            // arriving during the writes below sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItem newsItem = mNewsItem;
        // Mask 0x3 covers both bits. After only invalidateAll the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the texts are still rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsTitle, newsItem == null ? null : newsItem.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDesc, newsItem == null ? null : newsItem.getDescription());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsContent, newsItem == null ? null : newsItem.getFormattedContent());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
