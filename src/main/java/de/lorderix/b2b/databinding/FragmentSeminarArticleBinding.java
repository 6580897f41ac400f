/*
 * Declares the view references and the bindable SeminarItem for the seminar article screen, and
 * leaves setSeminarItem to a concrete subclass that updates the title, description and content
 * texts. The static inflate and bind factories all pass the fragment_seminar_article layout to the
 * data binding library, which returns the matching binding for a new or an existing view.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.lorderix.b2b.R;
import de.lorderix.b2b.model.SeminarItem;

public abstract class FragmentSeminarArticleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnRegisterToSeminar;

  @NonNull
  public final FloatingActionButton btnShare;

  @NonNull
  public final ConstraintLayout clSeminarItem;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final TextView linksTitle;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvNewsContent;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Holds the item last passed to setSeminarItem; getSeminarItem returns it, or null if no item
   * has been set.
   */
  @Bindable
  protected SeminarItem mSeminarItem;

  /**
   * The subclass resolves the views and passes them in here; _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected FragmentSeminarArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnRegisterToSeminar, FloatingActionButton btnShare,
      ConstraintLayout clSeminarItem, ImageView ivNewsImage, TextView linksTitle, Spinner spinner,
      TextView tvNewsContent, TextView tvNewsDesc, TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnRegisterToSeminar = btnRegisterToSeminar;
    this.btnShare = btnShare;
    this.clSeminarItem = clSeminarItem;
    this.ivNewsImage = ivNewsImage;
    this.linksTitle = linksTitle;
    this.spinner = spinner;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsDesc = tvNewsDesc;
    this.tvNewsTitle = tvNewsTitle;
  }

  /**
   * Implementations store the item and schedule a rebind; null is allowed.
   */
  public abstract void setSeminarItem(@Nullable SeminarItem seminarItem);

  @Nullable
  public SeminarItem getSeminarItem() {
    return mSeminarItem;
  }

  @NonNull
  public static FragmentSeminarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeminarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<FragmentSeminarArticleBinding>inflateInternal(inflater, R.layout.fragment_seminar_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeminarArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeminarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FragmentSeminarArticleBinding>inflateInternal(inflater, R.layout.fragment_seminar_article, null, false, component);
  }

  @NonNull
  public static FragmentSeminarArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeminarArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold the fragment_seminar_article layout; the cast relies on the
    // library returning a binding of this type for that layout id.
    return (FragmentSeminarArticleBinding)bind(component, view, R.layout.fragment_seminar_article);
  }
}
