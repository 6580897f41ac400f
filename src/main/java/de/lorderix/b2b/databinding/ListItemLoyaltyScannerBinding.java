/*
 * Exposes the four views of the list_item_loyalty_scanner row, a thumbnail and three text views,
 * as public final fields so that calling code can fill them directly. The protected constructor
 * sets the fields once, and the concrete subclass calls it with views it found by id. The static
 * inflate and bind methods resolve a binding for that layout. Those without a component argument
 * insert DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass
 * R.layout.list_item_loyalty_scanner to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemLoyaltyScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the views' slots, so
   * callers must pass each view in its named position.
   */
  protected ListItemLoyaltyScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumbnail, TextView tvCount, TextView tvId,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.tvCount = tvCount;
    this.tvId = tvId;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyScannerBinding>inflateInternal(inflater, R.layout.list_item_loyalty_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root itself.
    return ViewDataBinding.<ListItemLoyaltyScannerBinding>inflateInternal(inflater, R.layout.list_item_loyalty_scanner, null, false, component);
  }

  @NonNull
  public static ListItemLoyaltyScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemLoyaltyScannerBinding)bind(component, view, R.layout.list_item_loyalty_scanner);
  }
}
