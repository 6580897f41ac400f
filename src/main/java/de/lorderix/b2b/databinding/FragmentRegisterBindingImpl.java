/*
 * Binds the registration form layout to a RegistrationViewModel: the view model's loading state
 * drives the swipe container's refresh spinner, and its ready state enables the register button.
 * Two included phone-input snippets, one in the user section and one in the company section, are
 * bound as child bindings and are invalidated, checked and executed together with this one.
 * Changes are recorded as bits in mDirtyFlags, either by the setter or by observer callbacks
 * routed through onFieldChange. executeBindings later reads and clears those bits and updates only
 * the affected views.
 */
package de.lorderix.b2b.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    /**
     * Describes which layouts are included inside which views; it is built once for all instances
     * in the static block below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, so
     * mapBindings can find that view by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the total number of slots and matches the count passed to mapBindings; slots 0 to
        // 6 hold tagged views and includes, and slots 7 to 41 hold the id-only views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The view in slot 2 (the user section) contains one snippet_edit_text_phone include,
        // stored in slot 5 and later exposed as userPhoneInput.
        sIncludes.setIncludes(2, 
            new String[] {"snippet_edit_text_phone"},
            new int[] {5},
            new int[] {de.lorderix.b2b.R.layout.snippet_edit_text_phone});
        // The company section in slot 3 works the same way, and its include lands in slot 6 as
        // companyPhoneInput.
        sIncludes.setIncludes(3, 
            new String[] {"snippet_edit_text_phone"},
            new int[] {6},
            new int[] {de.lorderix.b2b.R.layout.snippet_edit_text_phone});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.lorderix.b2b.R.id.scrollView, 7);
        sViewsWithIds.put(de.lorderix.b2b.R.id.textView3, 8);
        sViewsWithIds.put(de.lorderix.b2b.R.id.title, 9);
        sViewsWithIds.put(de.lorderix.b2b.R.id.salutation, 10);
        sViewsWithIds.put(de.lorderix.b2b.R.id.view5, 11);
        sViewsWithIds.put(de.lorderix.b2b.R.id.firstName, 12);
        sViewsWithIds.put(de.lorderix.b2b.R.id.firstNameText, 13);
        sViewsWithIds.put(de.lorderix.b2b.R.id.lastName, 14);
        sViewsWithIds.put(de.lorderix.b2b.R.id.lastNameText, 15);
        sViewsWithIds.put(de.lorderix.b2b.R.id.email, 16);
        sViewsWithIds.put(de.lorderix.b2b.R.id.emailText, 17);
        sViewsWithIds.put(de.lorderix.b2b.R.id.userPosition, 18);
        sViewsWithIds.put(de.lorderix.b2b.R.id.position, 19);
        sViewsWithIds.put(de.lorderix.b2b.R.id.view, 20);
        sViewsWithIds.put(de.lorderix.b2b.R.id.userPhone, 21);
        sViewsWithIds.put(de.lorderix.b2b.R.id.passwort, 22);
        sViewsWithIds.put(de.lorderix.b2b.R.id.passwortText, 23);
        sViewsWithIds.put(de.lorderix.b2b.R.id.passwortRepeat, 24);
        sViewsWithIds.put(de.lorderix.b2b.R.id.passwortRepeatText, 25);
        sViewsWithIds.put(de.lorderix.b2b.R.id.textView5, 26);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyName, 27);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyNameText, 28);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyStreet, 29);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyStreetText, 30);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyHouseNumber, 31);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyHouseNumberText, 32);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyPostalCode, 33);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyPostalCodeText, 34);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyCity, 35);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyCityText, 36);
        sViewsWithIds.put(de.lorderix.b2b.R.id.countryTitle, 37);
        sViewsWithIds.put(de.lorderix.b2b.R.id.country, 38);
        sViewsWithIds.put(de.lorderix.b2b.R.id.countryView, 39);
        sViewsWithIds.put(de.lorderix.b2b.R.id.companyPhone, 40);
        sViewsWithIds.put(de.lorderix.b2b.R.id.frameLayout2, 41);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 42-slot array with views and nested
     * bindings using the tables above; the private constructor then casts each slot to its field.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 is userPhoneInput, 1 is
        // companyPhoneInput and 2 is the view model, matching the cases in onFieldChange. Every
        // array index here must agree with the static tables, or a cast fails or the wrong view is
        // assigned.
        super(bindingComponent, root, 3
            , (Button) bindings[4], (ConstraintLayout) bindings[3]
            , (TextView) bindings[35], (EditText) bindings[36]
            , (TextView) bindings[31], (EditText) bindings[32]
            , (TextView) bindings[27], (EditText) bindings[28]
            , (TextView) bindings[40], (SnippetEditTextPhoneBinding) bindings[6]
            , (TextView) bindings[33], (EditText) bindings[34]
            , (TextView) bindings[29], (EditText) bindings[30]
            , (Spinner) bindings[38], (TextView) bindings[37], (View) bindings[39]
            , (TextView) bindings[16], (EditText) bindings[17]
            , (TextView) bindings[12], (EditText) bindings[13]
            , (FrameLayout) bindings[41]
            , (TextView) bindings[14], (EditText) bindings[15]
            , (TextView) bindings[22], (TextView) bindings[24]
            , (EditText) bindings[25], (EditText) bindings[23]
            , (Spinner) bindings[19], (FrameLayout) bindings[0]
            , (Spinner) bindings[10], (ScrollView) bindings[7]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[8], (TextView) bindings[26], (TextView) bindings[9]
            , (ConstraintLayout) bindings[2], (TextView) bindings[21]
            , (SnippetEditTextPhoneBinding) bindings[5], (TextView) bindings[18]
            , (View) bindings[20], (View) bindings[11]);
        // Clearing the tags that mapBindings used to locate these views frees them for other use;
        // the root gets this binding through setRootTag instead.
        this.btnRegister.setTag(null);
        this.company.setTag(null);
        // Registering the includes as contained bindings ties them to this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(this.companyPhoneInput);
        this.recyclerViewContainer.setTag(null);
        this.swipeContainer.setTag(null);
        this.user.setTag(null);
        setContainedBinding(this.userPhoneInput);
        setRootTag(root);
        // Schedules the first full bind so the views reflect the view model, or its absence,
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies above the five mapped flags and acts as a catch-all: every mask
                // tested in executeBindings includes it, so both the loading read and the ready
                // read run. Assigning instead of OR-ing drops any earlier bits, which the
                // catch-all already covers.
                mDirtyFlags = 0x20L;
        }
        // Child bindings keep their own dirty state, so each must be invalidated separately.
        userPhoneInput.invalidateAll();
        companyPhoneInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either include also counts, because executeBindings runs the
            // includes as part of this binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userPhoneInput.hasPendingBindings()) {
            return true;
        }
        if (companyPhoneInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only variable id this binding accepts; any other id is ignored and reported
        // with false so the caller can tell it was not applied.
        if (61 == variableId) {
            setViewModel((de.lorderix.b2b.viewmodel.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.RegistrationViewModel ViewModel) {
        // Registers a property observer on the new view model under local field 2, so later change
        // notifications arrive in onChangeViewModel; this happens before the field is assigned.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its view model variable changed.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userPhoneInput.setLifecycleOwner(lifecycleOwner);
        companyPhoneInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or assigned to an include; an
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserPhoneInput((de.lorderix.b2b.databinding.SnippetEditTextPhoneBinding) object, fieldId);
            case 1 :
                return onChangeCompanyPhoneInput((de.lorderix.b2b.databinding.SnippetEditTextPhoneBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((de.lorderix.b2b.viewmodel.RegistrationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserPhoneInput(de.lorderix.b2b.databinding.SnippetEditTextPhoneBinding UserPhoneInput, int fieldId) {
        // Only fieldId 0 from an include sets its flag; other property ids from the snippet are
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyPhoneInput(de.lorderix.b2b.databinding.SnippetEditTextPhoneBinding CompanyPhoneInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.RegistrationViewModel ViewModel, int fieldId) {
        // Each recognised property id sets its own bit: 0 marks the whole view model, 30 the
        // loading flag and 51 the ready flag, per the mapping below. Any other id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetLoading = false;
        de.lorderix.b2b.viewmodel.RegistrationViewModel viewModel = mViewModel;
        boolean viewModelGetReady = false;

        // 0x3c covers the view model, loading, ready and catch-all bits; if only the include bits
        // 0x1 or 0x2 are set, every view-model read is skipped.
        if ((dirtyFlags & 0x3cL) != 0) {

                // Example: if only ready changed, dirtyFlags is 0x10. Then 0x10 & 0x2c is 0, so
                // loading is not read, while 0x10 & 0x34 is non-zero, so ready is read and only
                // the button is updated below.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelGetLoading = viewModel.getLoading();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ready
                        viewModelGetReady = viewModel.getReady();
                    }
                }
        }
        // With a null view model both values stay false, so the button is disabled and the refresh
        // spinner stops.
        if ((dirtyFlags & 0x34L) != 0) {
            this.btnRegister.setEnabled(viewModelGetReady);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.swipeContainer.setRefreshing(viewModelGetLoading);
        }
        // The includes are bound after this binding's own views on every pass, whichever flags
        // were set.
        executeBindingsOn(userPhoneInput);
        executeBindingsOn(companyPhoneInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPhoneInput
        flag 1 (0x2L): companyPhoneInput
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.ready
    flag mapping end*/
}
