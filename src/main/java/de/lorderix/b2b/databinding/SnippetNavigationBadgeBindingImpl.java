package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SnippetNavigationBadgeBindingImpl extends SnippetNavigationBadgeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private androidx.databinding.InverseBindingListener tvNavigationBadgeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.notReadNewsCountString
          //         is viewModel.setNotReadNewsCountString((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvNavigationBadge);
          // localize variables for thread safety
          // viewModel
          de.lorderix.b2b.viewmodel.StartViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModel.setNotReadNewsCountString(((java.lang.String) callbackArg_0));
          }
      }
  };
  private long mDirtyFlags = -1L;
  public SnippetNavigationBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SnippetNavigationBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.navigationBadge.setTag(null);
    this.tvNavigationBadge.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (61 == variableId) {
      setViewModel((de.lorderix.b2b.viewmodel.StartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable de.lorderix.b2b.viewmodel.StartViewModel Variable) {
    updateRegistration(0, Variable);
    this.mViewModel = Variable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((de.lorderix.b2b.viewmodel.StartViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(de.lorderix.b2b.viewmodel.StartViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 34) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 35) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelNotReadNewsCountViewVISIBLEViewGONE = 0;
    java.lang.String viewModelNotReadNewsCountString = null;
    boolean viewModelNotReadNewsCountInt0 = false;
    de.lorderix.b2b.viewmodel.StartViewModel viewModel = mViewModel;
    boolean viewModelNotReadNewsCountInt0JavaLangObjectNull = false;
    int viewModelNotReadNewsCount = 0;

    if ((dirtyFlags & 0xfL) != 0) {



            // read viewModel != null
            viewModelNotReadNewsCountInt0JavaLangObjectNull = (viewModel) != (null);
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModelNotReadNewsCountInt0JavaLangObjectNull) {
                    // read viewModel.notReadNewsCountString
                    viewModelNotReadNewsCountString = viewModel.getNotReadNewsCountString();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModelNotReadNewsCountInt0JavaLangObjectNull) {
                    // read viewModel.notReadNewsCount
                    viewModelNotReadNewsCount = viewModel.getNotReadNewsCount();
                }


                // read viewModel.notReadNewsCount == 0
                viewModelNotReadNewsCountInt0 = (viewModelNotReadNewsCount) == (0);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelNotReadNewsCountInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.notReadNewsCount == 0 ? View.GONE : View.VISIBLE
                viewModelNotReadNewsCountViewVISIBLEViewGONE = ((viewModelNotReadNewsCountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // batch finished
    if ((dirtyFlags & 0xbL) != 0) {

        this.navigationBadge.setVisibility(viewModelNotReadNewsCountViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNavigationBadge, viewModelNotReadNewsCountString);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNavigationBadge, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNavigationBadgeandroidTextAttrChanged);
    }
  }
}
// flag 0 ViewModel {de.lorderix.b2b.viewmodel.StartViewModel}
// flag 1 ViewModel.notReadNewsCount
// flag 2 ViewModel.notReadNewsCountString
// flag 3 null
// flag 4 ViewModel.notReadNewsCount == 0 ? View.GONE : View.VISIBLE
// flag 5 ViewModel.notReadNewsCount == 0 ? View.GONE : View.VISIBLE
// end
