/*
 * A typed handle on the activity_fragment layout. Its public final fields hold the views that have
 * ids, and navigationBar holds the binding of the included snippet_navigation_bar layout, not a
 * View. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_fragment, using DataBindingUtil's default component when none is given. The
 * constructor is protected, so instances come from a subclass such as ActivityFragmentBindingImpl,
 * which supplies the found views.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.lorderix.b2b.R;

public abstract class ActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final FloatingActionButton btnShare;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SnippetNavigationBarBinding navigationBar;

  @NonNull
  public final Toolbar tbPrimary;

  @NonNull
  public final LinearLayout tbSecondary;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical order of field name and are stored as given. A subclass must keep
   * that order: btnLeft and btnRight share a type, as do tvLogOut and tvTitle, so a swap would
   * still compile and bind the wrong view.
   */
  protected ActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft, Button btnRight, FloatingActionButton btnShare, FrameLayout contentFrame,
      ImageView ivLogo, SnippetNavigationBarBinding navigationBar, Toolbar tbPrimary,
      LinearLayout tbSecondary, TextView tvLogOut, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnShare = btnShare;
    this.contentFrame = contentFrame;
    this.ivLogo = ivLogo;
    this.navigationBar = navigationBar;
    this.tbPrimary = tbPrimary;
    this.tbSecondary = tbSecondary;
    this.tvLogOut = tvLogOut;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated root is added to root depends on attachToRoot; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, null, false, component);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one, then casts the result to
    // this class.
    return (ActivityFragmentBinding)bind(component, view, R.layout.activity_fragment);
  }
}
