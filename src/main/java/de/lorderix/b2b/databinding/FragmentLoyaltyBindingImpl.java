/*
 * Keeps the loyalty screen's views in step with three Boolean flags and a LoyaltyViewModel. Each
 * setter and each observed view-model property sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under a lock and updates only the views whose bit
 * masks match: 0x1 view model, 0x2 waiting, 0x4 logged in, 0x8 loyalty available, 0x10 loading,
 * 0x20 terms, 0x40 e-mail, 0x80 points, 0x100 full refresh. Two checkbox listeners write user
 * input back to the view model, which makes those checkboxes two-way.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.boxmodel.IncompleteScan;
import de.lorderix.b2b.model.BookingItem;
import de.lorderix.b2b.viewmodel.LoyaltyViewModel;

import java.util.List;

public class FragmentLoyaltyBindingImpl extends FragmentLoyaltyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 15 to 22 of the bindings array to views that are only looked up by id;
        // mapBindings fills slots 0 to 14 from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvButtonMessage, 15);
        sViewsWithIds.put(R.id.tvButtonMessage1, 16);
        sViewsWithIds.put(R.id.flButtons, 17);
        sViewsWithIds.put(R.id.overallPoints, 18);
        sViewsWithIds.put(R.id.cashPoints, 19);
        sViewsWithIds.put(R.id.btnUsePoints, 20);
        sViewsWithIds.put(R.id.rvLoyalty, 21);
        sViewsWithIds.put(R.id.btnScan, 22);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    // Writes the terms checkbox state back to the view model
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            LoyaltyViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCheckedTerms(callbackArg_0);
            }
        }
    };
    // Writes the e-mail checkbox state back to the view model
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            LoyaltyViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCheckedEmail(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1;

    public FragmentLoyaltyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, covering slots 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array positions must match the order of the superclass constructor parameters: for
        // example, slot 10 is btnConfirm, slot 9 is btnRegister and slot 0 is the root
        // SwipeRefreshLayout.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that mapBindings read to find these views, so the tags do not
        // stay on the views.
        this.btnConfirm.setTag(null);
        this.btnPending.setTag(null);
        this.btnRegister.setTag(null);
        this.flEmptyListPlaceholder.setTag(null);
        this.flPoints.setTag(null);
        this.flRegisterPlaceholder.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.swipeContainer.setTag(null);
        // Tags the root view with this binding, so a later lookup from the root view finds it
        // instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x100. Every mask in executeBindings includes
                // 0x100, so the next pass recomputes every view and installs the checkbox
                // listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // isWaitingForApproval
        if (27 == variableId) {
            setIsWaitingForApproval((Boolean) variable);
        }
        // isLoggedIn
        else if (25 == variableId) {
            setIsLoggedIn((Boolean) variable);
        }
        // viewModel
        else if (61 == variableId) {
            setViewModel((LoyaltyViewModel) variable);
        }
        // isLoyaltyAvailable
        else if (26 == variableId) {
            setIsLoyaltyAvailable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsWaitingForApproval(@Nullable Boolean IsWaitingForApproval) {
        this.mIsWaitingForApproval = IsWaitingForApproval;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(@Nullable Boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoyaltyViewModel ViewModel) {
        // Stops observing the previous view model and observes the new one in slot 0, so its
        // property changes reach onFieldChange with localFieldId 0. A null model only removes the
        // old observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsLoyaltyAvailable(@Nullable Boolean IsLoyaltyAvailable) {
        this.mIsLoyaltyAvailable = IsLoyaltyAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; changes from any other slot return false and
        // schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoyaltyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 means every property changed and dirties the whole view-model bit. Each
     * tracked property sets its own bit, and returning true makes the framework request a rebind.
     * An untracked id returns false and is ignored.
     */
    private boolean onChangeViewModel(LoyaltyViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // loading
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // checkedTerms
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // checkedEmail
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // points
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isWaitingForApproval = mIsWaitingForApproval;
        java.lang.Boolean isLoggedIn = mIsLoggedIn;
        de.lorderix.b2b.viewmodel.LoyaltyViewModel viewModel = mViewModel;
        java.lang.Boolean isLoyaltyAvailable = mIsLoyaltyAvailable;

        boolean waitingForApproval = false;
        int waitingMessageVisibility = 0;
        // A null flag gives false here, which hides mboundView3 as GONE.
        if ((dirtyFlags & 0x102L) != 0) {
            // safeUnbox maps null to false, so an unset flag shows the register offer.
            waitingForApproval = safeUnbox(isWaitingForApproval);
            waitingMessageVisibility = waitingForApproval ? View.GONE : View.VISIBLE;
        }

        boolean loggedIn = false;
        int loggedInVisibility = 0;
        int registerVisibility = 0;
        // Also runs on the waiting bit, because the consent block below needs loggedIn whenever
        // either flag changes.
        if ((dirtyFlags & 0x106L) != 0) {
            loggedIn = safeUnbox(isLoggedIn);
            if ((dirtyFlags & 0x104L) != 0) {
                // The visibilities are only needed when the logged-in bit or the full bit is set.
                // On a waiting-only change they stay unused, and mboundView4 and btnRegister keep
                // their values.
                loggedInVisibility = loggedIn ? View.VISIBLE : View.GONE;
                registerVisibility = loggedIn ? View.GONE : View.VISIBLE;
            }
        }

        String pointsText = null;
        boolean loading = false;
        int contentVisibility = 0;
        boolean viewModelCheckedTerms = false;
        boolean viewModelCheckedEmail = false;
        // Mask 0x1f1 covers a new view model, any of its four tracked properties, or a full
        // refresh.
        if ((dirtyFlags & 0x1f1L) != 0) {
            if ((dirtyFlags & 0x161L) != 0 && viewModel != null) {
                viewModelCheckedEmail = viewModel.getCheckedEmail();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // A view model with 25 points gives "+25"; a null view model gives "+0".
                pointsText = "+" + String.valueOf(viewModel != null ? viewModel.getPoints() : 0);
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                // While loading, mboundView1 is GONE and the empty-list placeholder stays hidden.
                contentVisibility = loading ? View.GONE : View.VISIBLE;
            }
            // the terms state is read when its checkbox needs it or when the confirm button depends on it
            if (((dirtyFlags & 0x121L) != 0 || ((dirtyFlags & 0x161L) != 0 && viewModelCheckedEmail))
                    && viewModel != null) {
                // When only the e-mail bit is set and e-mail is unchecked, the terms state is not
                // read and stays false. The confirm button is then disabled either way, so the
                // result is the same.
                viewModelCheckedTerms = viewModel.getCheckedTerms();
            }
        }

        int loyaltyVisibility = 0;
        int registerPlaceholderVisibility = 0;
        if ((dirtyFlags & 0x108L) != 0) {
            // A null flag counts as unavailable: the points frame is hidden and the register
            // placeholder is shown.
            boolean loyaltyAvailable = safeUnbox(isLoyaltyAvailable);
            loyaltyVisibility = loyaltyAvailable ? View.VISIBLE : View.GONE;
            registerPlaceholderVisibility = loyaltyAvailable ? View.GONE : View.VISIBLE;
        }

        int consentVisibility = 0;
        int pendingVisibility = 0;
        // The waiting flag is read again only for a logged-in user, because a change of the
        // logged-in bit alone skipped the first block. For example, logged in with waiting null
        // shows the consent views and hides btnPending; logged out hides both.
        if ((dirtyFlags & 0x106L) != 0) {
            if (loggedIn) {
                waitingForApproval = safeUnbox(isWaitingForApproval);
            }
            boolean showConsent = loggedIn && !waitingForApproval;
            boolean showPending = loggedIn && waitingForApproval;
            consentVisibility = showConsent ? View.VISIBLE : View.GONE;
            pendingVisibility = showPending ? View.VISIBLE : View.GONE;
        }

        // the placeholder shows only when nothing is loading and both lists are empty
        int emptyListVisibility = 0;
        // For example, not loading, a null or empty incomplete-scan list and a booking list of
        // size 3 leave the placeholder hidden. This result is recomputed only on a loading,
        // view-model or full change.
        if ((dirtyFlags & 0x111L) != 0) {
            boolean emptyState = false;
            if (!loading) {
                List<IncompleteScan> incompleteScanList = viewModel != null ? viewModel.getIncompleteScanList() : null;
                if ((incompleteScanList != null ? incompleteScanList.size() : 0) == 0) {
                    List<BookingItem> list = viewModel != null ? viewModel.getList() : null;
                    emptyState = (list != null ? list.size() : 0) == 0;
                }
            }
            emptyListVisibility = emptyState ? View.VISIBLE : View.GONE;
        }

        boolean confirmEnabled = false;
        if ((dirtyFlags & 0x161L) != 0) {
            // The confirm button is enabled only when both the e-mail and the terms checkbox are
            // ticked.
            confirmEnabled = viewModelCheckedEmail && viewModelCheckedTerms;
        }

        if ((dirtyFlags & 0x161L) != 0) {
            this.btnConfirm.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            this.btnConfirm.setVisibility(consentVisibility);
            this.btnPending.setVisibility(pendingVisibility);
            this.mboundView5.setVisibility(consentVisibility);
            this.mboundView6.setVisibility(consentVisibility);
            this.mboundView7.setVisibility(consentVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.btnRegister.setVisibility(registerVisibility);
            this.mboundView4.setVisibility(loggedInVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.flEmptyListPlaceholder.setVisibility(emptyListVisibility);
            this.mboundView1.setVisibility(contentVisibility);
            // The pull-to-refresh spinner follows the same loading value that hides the content.
            this.swipeContainer.setRefreshing(loading);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.flPoints.setVisibility(loyaltyVisibility);
            this.flRegisterPlaceholder.setVisibility(registerPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // mboundView13 shows the points text computed above.
            TextViewBindingAdapter.setText(this.mboundView13, pointsText);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView3.setVisibility(waitingMessageVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // The adapter skips the call when the checkbox already has this state, which keeps the
            // value from bouncing between this binding and the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelCheckedTerms);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Installed only on a full refresh, because the listener objects never change. The
            // null argument means no separate OnCheckedChangeListener is attached.
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (null), mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, (null), mboundView8androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Mask 0x141 does not include the terms bit, so a terms-only change leaves the e-mail
            // checkbox alone.
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelCheckedEmail);
        }
    }
}
