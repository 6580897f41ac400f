/*
 * Declares the typed view handles and the bindable news item for the news article layout, plus
 * static factories that inflate or bind that layout. Each inflate and bind overload without a
 * component argument passes DataBindingUtil's default component to its deprecated twin. That twin
 * calls inflateInternal or bind with R.layout.fragment_news_article and casts the result. The
 * concrete subclass fills the final view fields through the protected constructor and supplies
 * setNewsItem, which writes mNewsItem; getNewsItem only reads it back and returns null until an
 * item is set.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.lorderix.b2b.R;
import de.lorderix.b2b.model.NewsItem;

public abstract class FragmentNewsArticleBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnShare;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final TextView tvNewsContent;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvNewsTitle;

  @Bindable
  protected NewsItem mNewsItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   * Each view handle is set once here and stays fixed.
   */
  protected FragmentNewsArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnShare, ImageView ivNewsImage, TextView tvNewsContent,
      TextView tvNewsDesc, TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.ivNewsImage = ivNewsImage;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsDesc = tvNewsDesc;
    this.tvNewsTitle = tvNewsTitle;
  }

  public abstract void setNewsItem(@Nullable NewsItem newsItem);

  @Nullable
  public NewsItem getNewsItem() {
    return mNewsItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * view stays detached.
   */
  @NonNull
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsArticleBinding>inflateInternal(inflater, R.layout.fragment_news_article, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsArticleBinding>inflateInternal(inflater, R.layout.fragment_news_article, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of a fragment_news_article layout
   * for the mapping to yield this class.
   */
  @NonNull
  public static FragmentNewsArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsArticleBinding)bind(component, view, R.layout.fragment_news_article);
  }
}
