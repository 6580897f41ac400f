/*
 * Gives the ways to get a binding for list_item_product_video, which exposes one ImageView as
 * ivVideoImage. The inflate overloads pass that layout id to inflateInternal, and the bind
 * overloads pass it to ViewDataBinding.bind. Each overload without a component fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemProductVideoBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass constructor; no binding code puts an image on it, so callers
   * must set one.
   */
  @NonNull
  public final ImageView ivVideoImage;

  protected ListItemProductVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoImage = ivVideoImage;
  }

  @NonNull
  public static ListItemProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes the layout params and the caller attaches the
    // view.
    return ViewDataBinding.<ListItemProductVideoBinding>inflateInternal(inflater, R.layout.list_item_product_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemProductVideoBinding>inflateInternal(inflater, R.layout.list_item_product_video, null, false, component);
  }

  @NonNull
  public static ListItemProductVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout id makes ViewDataBinding build the matching binding, which is why the
    // cast holds.
    return (ListItemProductVideoBinding)bind(component, view, R.layout.list_item_product_video);
  }
}
