/*
 * Declares the views and the SupportViewModel variable for the support fragment layout, a
 * swipe-to-refresh container around a recycler view, plus static factories that inflate or bind
 * it. Every factory ends in inflateInternal or bind with R.layout.fragment_support and casts the
 * result to this type. Subclasses implement setViewModel, and getViewModel returns the stored
 * field.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.viewmodel.SupportViewModel;

public abstract class FragmentSupportBinding extends ViewDataBinding {
  @Bindable protected SupportViewModel mViewModel;
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.FrameLayout recyclerViewContainer;
  /**
   * Receives the loading state through setRefreshing in the subclass.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;


  /**
   * Only stores the views already found; _localFieldCount tells the base class how many observed
   * objects the subclass tracks.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.FrameLayout recyclerViewContainer
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable de.lorderix.b2b.viewmodel.SupportViewModel viewModel);

  @Nullable
  public de.lorderix.b2b.viewmodel.SupportViewModel getViewModel() {
    return mViewModel;
  }

  //==========================
  // Inflate
  //==========================
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload accepts an explicit
    // component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, de.lorderix.b2b.R.layout.fragment_support, root, attachToRoot, component);
  }
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated view detached for the caller to
    // attach.
    return androidx.databinding.ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, de.lorderix.b2b.R.layout.fragment_support, null, false, component);
  }
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentSupportBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentSupportBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The layout id picks the binding, so view should be the root of a fragment_support layout.
    return (FragmentSupportBinding)bind(component, view, de.lorderix.b2b.R.layout.fragment_support);
  }
}
