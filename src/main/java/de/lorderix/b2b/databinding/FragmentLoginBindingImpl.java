/*
 * Connects a LoginViewModel to the login views in both directions. setViewModel registers the
 * model as observed slot 0. The model's property changes reach onFieldChange, which sets one bit
 * in mDirtyFlags for each property and reports that a rebind is needed. executeBindings takes and
 * clears the flags, reads only the properties whose bits are set, and writes text, enabled state
 * and visibility to the views. The 0x80 bit set by invalidateAll also installs text watchers,
 * which push edits from the email and password fields back into the model. All access to the flags
 * happens inside synchronized(this).
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 8 to 12 are listed. Slots 0 to 7 hold the views with bound attributes, and
        // the constructor clears the tags on exactly those eight views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.lorderix.b2b.R.id.ivThumbnail, 8);
        sViewsWithIds.put(de.lorderix.b2b.R.id.linearLayout4, 9);
        sViewsWithIds.put(de.lorderix.b2b.R.id.loginName, 10);
        sViewsWithIds.put(de.lorderix.b2b.R.id.passwort, 11);
        sViewsWithIds.put(de.lorderix.b2b.R.id.btnPwReset, 12);
    }
    /**
     * Installed on loginNameText during the 0x80 pass of executeBindings. On each text change it
     * copies the field's text into the model. When no model is set, the edit is not stored
     * anywhere.
     */
    private androidx.databinding.InverseBindingListener loginNameTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginNameText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.lorderix.b2b.viewmodel.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Mirror of the email listener for passwortText, writing through setPassword and dropping the
     * edit when no model is set.
     */
    private androidx.databinding.InverseBindingListener passwortTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwortText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.lorderix.b2b.viewmodel.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentLoginBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 through 12, which covers the highest index of 12, used for
        // btnPwReset.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot for the view model. Each index pairs with a parameter in order; for
        // example, bindings[6] becomes btnLogin and bindings[0] becomes content.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the tags of slots 0 to 7, the views not listed in sViewsWithIds.
        this.btnLogin.setTag(null);
        this.content.setTag(null);
        this.loginNameText.setTag(null);
        this.pBPassReset.setTag(null);
        this.passwortText.setTag(null);
        this.progressBar.setTag(null);
        this.tvLoginNameError.setTag(null);
        this.view3.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x80, so the first pass reads every property and installs both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone triggers a full pass because every mask tested in executeBindings,
                // such as 0x87, 0xc1 or 0x91, contains it.
                mDirtyFlags = 0x80L;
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
        // 61: binding id of viewModel
        if (61 == variableId) {
            setViewModel((de.lorderix.b2b.viewmodel.LoginViewModel) variable);
        }
        else {
            // Unknown ids leave the model unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.LoginViewModel ViewModel) {
        // Moves observation slot 0 to the new model before storing it, so later changes from the
        // old model are no longer delivered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every model-dependent mask contains 0x1, so this bit makes each property be read
            // again from the new model.
            mDirtyFlags |= 0x1L;
        }
        // 61 is the viewModel id also checked in setVariable; this informs anything observing this
        // binding's own properties.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((de.lorderix.b2b.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // fieldId 0 stands for all properties of the model at once, so it sets 0x1, the same bit
        // as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Each property id sets its own bit, as listed in the dirty-flags comment at the end
            // of the class; returning true asks the base class to schedule a rebind.
            return true;
        }
        else if (fieldId == 30) {
            // loading
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            // pwRequest
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // errorEmail
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // email
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // password
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) {
            // ready
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties this layout does not use cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when viewModel is null: false becomes View.GONE,
        // null text is set, and btnLogin is disabled.
        boolean viewModelLoading = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        de.lorderix.b2b.viewmodel.LoginViewModel viewModel = mViewModel;
        boolean viewModelErrorEmail = false;
        boolean viewModelReady = false;
        java.lang.String viewModelEmail = null;
        boolean viewModelPwRequest = false;
        boolean viewModelLoadingViewModelPwRequest = false;
        int viewModelLoadingViewModelPwRequestViewVISIBLEViewGONE = 0;
        int viewModelErrorEmailViewVISIBLEViewGONE = 0;
        int viewModelPwRequestViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPassword = null;

        // 0xff covers all eight bits that mDirtyFlags can hold, so a pass with no bits set touches
        // no view.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x87 is full, pwRequest, loading and model. loading is read for both progressBar and
            // view3, and view3 also depends on pwRequest.
            if ((dirtyFlags & 0x87L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                if((dirtyFlags & 0x87L) != 0) {
                    if(viewModelLoading) {
                            // Bits from 0x100 upward exist only in this local copy and record
                            // which branch a condition took. 0x4000, meaning loading is false,
                            // later causes pwRequest to be read.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0x83 leaves out pwRequest, because progressBar depends on loading alone.
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x89 is full, errorEmail and model; the result drives tvLoginNameError only.
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorEmail
                        viewModelErrorEmail = viewModel.getErrorEmail();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(viewModelErrorEmail) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.errorEmail ? View.VISIBLE : View.GONE
                    viewModelErrorEmailViewVISIBLEViewGONE = ((viewModelErrorEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc1 is full, ready and model; the result decides whether btnLogin is enabled.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ready
                        viewModelReady = viewModel.getReady();
                    }
            }
            // 0x91 is full, email and model.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            // 0x85 is full, pwRequest and model; pBPassReset follows this value.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pwRequest
                        viewModelPwRequest = viewModel.getPwRequest();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelPwRequest) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.pwRequest ? View.VISIBLE : View.GONE
                    viewModelPwRequestViewVISIBLEViewGONE = ((viewModelPwRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xa1 is full, password and model.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }
        // pwRequest is only needed here when loading is false
        if ((dirtyFlags & 0x4000L) != 0) {
                    // Example: only loading changed, to false, so the flags are 0x2. The 0x85 mask
                    // at the earlier pwRequest read does not match, but 0x4000 is set here, so
                    // pwRequest is read and view3 gets its current value.
                    if (viewModel != null) {
                        // read viewModel.pwRequest
                        viewModelPwRequest = viewModel.getPwRequest();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelPwRequest) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }

        // view3 is visible when loading or pwRequest is true. For example, loading false with
        // pwRequest true gives View.VISIBLE, while both false gives View.GONE.
        if ((dirtyFlags & 0x87L) != 0) {

                    // read viewModel.loading ? true : viewModel.pwRequest
                    viewModelLoadingViewModelPwRequest = ((viewModelLoading) ? (true) : (viewModelPwRequest));
                if((dirtyFlags & 0x87L) != 0) {
                    if(viewModelLoadingViewModelPwRequest) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read (viewModel.loading ? true : viewModel.pwRequest) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewModelPwRequestViewVISIBLEViewGONE = ((viewModelLoadingViewModelPwRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            this.btnLogin.setEnabled(viewModelReady);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The adapter leaves the field alone when the text is already equal, so the watcher
            // writing into the model does not cause an endless rewrite.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginNameText, viewModelEmail);
        }
        // The watchers are attached only on a full pass, that is on the first pass or after
        // invalidateAll, not on every property change.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginNameText,
            (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            loginNameTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwortText,
            (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            passwortTextandroidTextAttrChanged);
        }
        // Each view is updated only when the mask used for its value matches, so an unchanged
        // property never causes a view write.
        if ((dirtyFlags & 0x85L) != 0) {
            this.pBPassReset.setVisibility(viewModelPwRequestViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwortText, viewModelPassword);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.tvLoginNameError.setVisibility(viewModelErrorEmailViewVISIBLEViewGONE);
        }
        // Uses the same 0x87 mask under which view3's visibility value was computed above.
        if ((dirtyFlags & 0x87L) != 0) {
            this.view3.setVisibility(viewModelLoadingViewModelPwRequestViewVISIBLEViewGONE);
        }
    }
    /* dirty flags:
        0x1L viewModel, 0x2L loading, 0x4L pwRequest, 0x8L errorEmail,
        0x10L email, 0x20L password, 0x40L ready, 0x80L full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
