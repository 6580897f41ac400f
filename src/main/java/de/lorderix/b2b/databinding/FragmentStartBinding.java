/*
 * Declares the typed view fields and the StartViewModel variable for the start fragment layout,
 * and offers static factories that inflate or bind that layout. Each factory routes to
 * inflateInternal or bind with R.layout.fragment_start, then casts the result to this type.
 * Subclasses must supply setViewModel, while getViewModel only returns the protected field.
 */
package de.lorderix.b2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.viewmodel.StartViewModel;

public abstract class FragmentStartBinding extends ViewDataBinding {
  @Bindable protected StartViewModel mViewModel;
  // views
  public final android.widget.Button btnOpenDevFragment;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPromotion;
  public final android.widget.ImageView ivPromotionThumbnail;
  @NonNull
  public final de.lorderix.b2b.databinding.SnippetRecyclerViewBinding newsContainer;
  public final android.widget.TextView tvPromotionDesc;
  public final android.widget.TextView tvPromotionHead;
  public final android.widget.TextView tvPromotionTitle;


  /**
   * Stores views that the subclass has already located; _localFieldCount tells the base class how
   * many observed objects this binding tracks.
   */
  protected FragmentStartBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnOpenDevFragment
    , androidx.constraintlayout.widget.ConstraintLayout clPromotion
    , android.widget.ImageView ivPromotionThumbnail
    , de.lorderix.b2b.databinding.SnippetRecyclerViewBinding newsContainer
    , android.widget.TextView tvPromotionDesc
    , android.widget.TextView tvPromotionHead
    , android.widget.TextView tvPromotionTitle
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenDevFragment = btnOpenDevFragment;
    this.clPromotion = clPromotion;
    this.ivPromotionThumbnail = ivPromotionThumbnail;
    this.newsContainer = newsContainer;
    this.tvPromotionDesc = tvPromotionDesc;
    this.tvPromotionHead = tvPromotionHead;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  public abstract void setViewModel(@Nullable de.lorderix.b2b.viewmodel.StartViewModel viewModel);

  @Nullable
  public de.lorderix.b2b.viewmodel.StartViewModel getViewModel() {
    return mViewModel;
  }

  //==========================
  // Inflate
  //==========================
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload lets a caller pass one
    // explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, de.lorderix.b2b.R.layout.fragment_start, root, attachToRoot, component);
  }
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentStartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false inflate the view detached, which suits callers that
    // attach it themselves.
    return androidx.databinding.ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, de.lorderix.b2b.R.layout.fragment_start, null, false, component);
  }
  @NonNull
  public static de.lorderix.b2b.databinding.FragmentStartBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static de.lorderix.b2b.databinding.FragmentStartBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_start layout, since that layout id selects the
    // binding.
    return (FragmentStartBinding)bind(component, view, de.lorderix.b2b.R.layout.fragment_start);
  }
}
