/*
 * Declares the view references, the nested watchlist snippet binding and the bindable
 * SparePartsViewModel for the spare parts screen, and leaves setViewModel to a concrete subclass.
 * The static inflate and bind factories pass the fragment_spare_parts layout to the data binding
 * library, which returns the matching binding for a new or an existing view.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.SparePartsViewModel;

public abstract class FragmentSparePartsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnShow;

  /**
   * A binding for an included layout rather than a plain view; the included layout's own views are
   * reached through this object.
   */
  @NonNull
  public final SnippetRecyclerViewWatchlistBinding include;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout spareItems;

  @NonNull
  public final TextView sparePartCode;

  @NonNull
  public final TextView sparePartName;

  @NonNull
  public final ImageView sparePartsIvThumbnail;

  /**
   * Holds the view model last given to setViewModel; it is null until one is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected SparePartsViewModel mViewModel;

  /**
   * The subclass resolves every view and the include before calling here; _localFieldCount is the
   * number of fields the base class tracks for change callbacks.
   */
  protected FragmentSparePartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FloatingActionButton btnShow,
      SnippetRecyclerViewWatchlistBinding include, ConstraintLayout mainLayout,
      NestedScrollView scrollView, LinearLayout spareItems, TextView sparePartCode,
      TextView sparePartName, ImageView sparePartsIvThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnShow = btnShow;
    this.include = include;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.spareItems = spareItems;
    this.sparePartCode = sparePartCode;
    this.sparePartName = sparePartName;
    this.sparePartsIvThumbnail = sparePartsIvThumbnail;
  }

  /**
   * Implementations store the view model and request a rebind.
   */
  public abstract void setViewModel(@Nullable SparePartsViewModel viewModel);

  @Nullable
  public SparePartsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSparePartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparePartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<FragmentSparePartsBinding>inflateInternal(inflater, R.layout.fragment_spare_parts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSparePartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparePartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is left unattached.
    return ViewDataBinding.<FragmentSparePartsBinding>inflateInternal(inflater, R.layout.fragment_spare_parts, null, false, component);
  }

  @NonNull
  public static FragmentSparePartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparePartsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already contain the fragment_spare_parts layout for the cast to hold.
    return (FragmentSparePartsBinding)bind(component, view, R.layout.fragment_spare_parts);
  }
}
