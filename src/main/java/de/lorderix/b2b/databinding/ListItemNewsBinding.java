/*
 * Declares the binding for the list_item_news card. It holds seven public final view references:
 * the CardView root, an inner ConstraintLayout, a thumbnail, a Chip and three text views. Calling
 * code fills these directly, since the binding has no variables. The protected constructor stores
 * them once. Inflate and bind methods without a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass
 * R.layout.list_item_news to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import de.lorderix.b2b.R;

public abstract class ListItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final Chip chTag;

  @NonNull
  public final ConstraintLayout clNewsItem;

  /**
   * This is the same object that getRoot() returns, since the subclass passes slot 0 here.
   */
  @NonNull
  public final CardView cvNewsItem;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Parameters come in alphabetical field order, independent of the layout's order.
   */
  protected ListItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chTag, ConstraintLayout clNewsItem, CardView cvNewsItem, ImageView ivThumbnail,
      TextView tvNewsDate, TextView tvNewsDesc, TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chTag = chTag;
    this.clNewsItem = clNewsItem;
    this.cvNewsItem = cvNewsItem;
    this.ivThumbnail = ivThumbnail;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsDesc = tvNewsDesc;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; in either case the binding for the
    // inflated layout is returned.
    return ViewDataBinding.<ListItemNewsBinding>inflateInternal(inflater, R.layout.list_item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemNewsBinding>inflateInternal(inflater, R.layout.list_item_news, null, false, component);
  }

  @NonNull
  public static ListItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemNewsBinding)bind(component, view, R.layout.list_item_news);
  }
}
