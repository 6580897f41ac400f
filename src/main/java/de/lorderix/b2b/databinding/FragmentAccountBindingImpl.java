/*
 * Connects an account screen to an AccountViewModel. The constructor maps the inflated view tree
 * into a 30-slot array, passes the views to the parent, clears the tags on the bound views and
 * schedules a full bind. setViewModel and the change callback onChangeViewModel OR bits into
 * mDirtyFlags under the object lock, and a rebind follows. executeBindings later takes and clears
 * those bits, reads the user and customer fields from the view model's data, and writes eight
 * strings plus the root layout's visibility. Which bits are set decides how much of that work
 * runs.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

/**
 * Flag bits follow the mapping at the end of the class. Bits 0 to 3 are inputs: the view model,
 * its data, its loading state and a full invalidate. Bits 4 to 7 record the branches taken while
 * evaluating the visibility expression.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 29 hold views found only by id. Slots 0 to 8 are the root and the eight views
        // that receive bound values, and those are located through their tags rather than through
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginSuccess, 9);
        sViewsWithIds.put(R.id.textView7, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.titleValue, 13);
        sViewsWithIds.put(R.id.firstName, 14);
        sViewsWithIds.put(R.id.lastName, 15);
        sViewsWithIds.put(R.id.userPosition, 16);
        sViewsWithIds.put(R.id.position, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.email, 19);
        sViewsWithIds.put(R.id.userPhone, 20);
        sViewsWithIds.put(R.id.btnSave, 21);
        sViewsWithIds.put(R.id.btnIgnore, 22);
        sViewsWithIds.put(R.id.textView5, 23);
        sViewsWithIds.put(R.id.tvAccountAdministration, 24);
        sViewsWithIds.put(R.id.llAccountAdministration, 25);
        sViewsWithIds.put(R.id.btnAccountDeletion, 26);
        sViewsWithIds.put(R.id.titleDeviceToken, 27);
        sViewsWithIds.put(R.id.llDeviceToken, 28);
        sViewsWithIds.put(R.id.deviceToken, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 30 covers slot 0 through the highest id slot, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is slot 0, the view model. Each cast picks
        // a view's slot in the order of the parent's constructor parameters, so the index, not the
        // position in this list, ties a field to its view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[18]
            );
        // The bound views carried tags so mapBindings could find them, and clearing the tags keeps
        // those markers off the live views.
        this.companyCountry.setTag(null);
        this.companyName.setTag(null);
        this.companyStreet.setTag(null);
        this.companyZip.setTag(null);
        this.emailText.setTag(null);
        this.firstNameText.setTag(null);
        this.lastNameText.setTag(null);
        // Slot 0 is the root LinearLayout, kept privately because only its visibility is bound.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userPhoneText.setTag(null);
        setRootTag(root);
        // This runs last so the first bind pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All bits are replaced with 0x8, which lies inside both the 0xb text mask and the
                // 0xf visibility mask, so the next pass refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61: viewModel
        if (61 == variableId) {
            setViewModel((de.lorderix.b2b.viewmodel.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.AccountViewModel ViewModel) {
        // The change listener in slot 0 moves to the new view model, so its notifications arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls under both masks in executeBindings, so text and visibility are both
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 61 changed, and then the bind pass is
        // scheduled.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is registered, so any other id reports no change.
            case 0 :
                return onChangeViewModel((de.lorderix.b2b.viewmodel.AccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id of the view model maps to an input bit: 0 (all) to 0x1, 13 (data) to 0x2
     * and 30 (loading) to 0x4. Returning true asks the parent to rebind, while any other property
     * returns false and is ignored. For example, a loading change sets only 0x4, which is inside
     * 0xf but not 0xb, so the next pass recomputes visibility and leaves the texts untouched.
     */
    private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.AccountViewModel ViewModel, int fieldId) {
        // 0: all properties, 13: data, 30: loading
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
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
            // Copy and clear happen under one lock, so a change arriving during the pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataCustomerStreet = null;
        java.lang.String viewModelDataUserFirstname = null;
        java.lang.String zipCity = null;
        java.lang.String viewModelDataUserPhone = null;
        boolean viewModelLoading = false;
        java.lang.String viewModelDataCustomerZip = null;
        java.lang.String viewModelDataUserMail = null;
        de.lorderix.b2b.viewmodel.AccountViewModel viewModel = mViewModel;
        java.lang.String viewModelDataUserLastname = null;
        java.lang.String viewModelDataCustomerCity = null;
        java.lang.String viewModelDataCustomerCompanyname = null;
        int viewModelDataEmptyJavaLangObjectNullViewGoneViewVisibleViewGone = 0;
        de.lorderix.b2b.model.Customer viewModelData = null;
        java.lang.String viewModelDataCustomerCountry = null;
        boolean viewModelDataEmpty = false;
        de.lorderix.b2b.model.Company viewModelDataCustomer = null;
        de.lorderix.b2b.model.UserRegistrationInfo viewModelDataUser = null;

        // Any input bit means visibility must be recomputed, and data is read here for both the
        // text path and the visibility path.
        if ((dirtyFlags & 0xfL) != 0) {


            // A null view model leaves data null, which later hides the root.
            if (viewModel != null) {
                // read ViewModel.data
                viewModelData = viewModel.getData();
            }
            // Text depends only on the view model and its data, so this block is skipped when only
            // loading changed.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (viewModelData != null) {
                    // read ViewModel.data.user
                    viewModelDataUser = viewModelData.getUser();
                    // read ViewModel.data.customer
                    viewModelDataCustomer = viewModelData.getCustomer();
                }


                // A null user leaves all four user strings null.
                if (viewModelDataUser != null) {
                    // read ViewModel.data.user.mail
                    viewModelDataUserMail = viewModelDataUser.getMail();
                    // read ViewModel.data.user.firstname
                    viewModelDataUserFirstname = viewModelDataUser.getFirstname();
                    // read ViewModel.data.user.lastname
                    viewModelDataUserLastname = viewModelDataUser.getLastname();
                    // read ViewModel.data.user.phone
                    viewModelDataUserPhone = viewModelDataUser.getPhone();
                }


                // A null customer leaves all five company strings null.
                if (viewModelDataCustomer != null) {
                    // read ViewModel.data.customer.street
                    viewModelDataCustomerStreet = viewModelDataCustomer.getStreet();
                    // read ViewModel.data.customer.city
                    viewModelDataCustomerCity = viewModelDataCustomer.getCity();
                    // read ViewModel.data.customer.zip
                    viewModelDataCustomerZip = viewModelDataCustomer.getZip();
                    // read ViewModel.data.customer.country
                    viewModelDataCustomerCountry = viewModelDataCustomer.getCountry();
                    // read ViewModel.data.customer.companyname
                    viewModelDataCustomerCompanyname = viewModelDataCustomer.getCompanyname();
                }


                // read (ViewModel.data.customer.zip) + (" ")
                viewModelDataCustomerZip = viewModelDataCustomerZip + " ";


                // read ((ViewModel.data.customer.zip) + (" ")) + (ViewModel.data.customer.city)
                zipCity = viewModelDataCustomerZip + viewModelDataCustomerCity;
            }
                // read ViewModel.data == null
            viewModelDataEmpty = (viewModelData) == (null);
            if((dirtyFlags & 0xfL) != 0) {
                // Bit 0x20 marks null data and 0x10 marks non-null data, and only the 0x10 case
                // goes on to read loading.
                if(viewModelDataEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Loading is read only when data exists, since null data already forces the hidden state.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
        }

        // The root is hidden when data is null or loading is true. Null data gives GONE without
        // reading loading, data with loading false gives VISIBLE, and data with loading true gives
        // GONE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read ViewModel.data == null ? true : ViewModel.loading
                viewModelDataEmpty = viewModelDataEmpty ? true : viewModelLoading;
            if((dirtyFlags & 0xfL) != 0) {
                // Bits 0x80 and 0x40 record the combined result, following the flag mapping.
                if(viewModelDataEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewModel.data == null ? true : ViewModel.loading ? View.GONE : View.VISIBLE
                viewModelDataEmptyJavaLangObjectNullViewGoneViewVisibleViewGone = ((viewModelDataEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Under a loading-only change these views keep their previous text.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyCountry, viewModelDataCustomerCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, viewModelDataCustomerCompanyname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyStreet, viewModelDataCustomerStreet);
            // The zip field shows the zip, a space, then the city, so zip 10115 and city Berlin
            // give "10115 Berlin".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyZip, zipCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelDataUserMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, viewModelDataUserFirstname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, viewModelDataUserLastname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhoneText, viewModelDataUserPhone);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // This applies the GONE or VISIBLE value computed above, and GONE removes the whole
            // screen content from layout.
            this.mboundView0.setVisibility(viewModelDataEmptyJavaLangObjectNullViewGoneViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.data
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewModel.data != null, ViewModel.loading is read
        flag 5 (0x20L): ViewModel.data == null
        flag 6 (0x40L): ViewModel.data == null ? true : ViewModel.loading is false
        flag 7 (0x80L): ViewModel.data == null ? true : ViewModel.loading is true
    flag mapping end*/
}
