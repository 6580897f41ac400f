/*
 * Gives typed access to the progress bar and web view of the fragment_video layout and builds
 * instances by inflating that layout or by attaching to a view already inflated from it. Each
 * short overload fills in the default binding component from DataBindingUtil and delegates to the
 * deprecated overload that takes an explicit component. That overload hands the layout resource id
 * to the ViewDataBinding base. A concrete subclass looks up the two views and passes them to the
 * protected constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final WebView videoChatWebView;

  /**
   * The two views are assigned once into final fields, so the caller must have resolved them
   * before calling; _localFieldCount is passed straight to the base class.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarWeb, WebView videoChatWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarWeb = progressBarWeb;
    this.videoChatWebView = videoChatWebView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_video through the base class; root may be null, and when attachToRoot is
   * true the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root view is detached and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a general binding for the layout id, so this cast relies on view being
   * the root of a fragment_video layout.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
