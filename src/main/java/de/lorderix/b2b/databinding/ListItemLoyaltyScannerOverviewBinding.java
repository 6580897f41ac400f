/*
 * Declares the binding for the list_item_loyalty_scanner_overview row: three public view fields
 * plus one bindable ScanItem that drives what those views show. setScanItem is abstract, so the
 * subclass decides how storing an item schedules a rebind, while getScanItem just returns the
 * stored field. Inflate and bind methods without a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass
 * R.layout.list_item_loyalty_scanner_overview to ViewDataBinding.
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

import de.lorderix.b2b.R;
import de.lorderix.b2b.model.ScanItem;

public abstract class ListItemLoyaltyScannerOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ScanItem mScanItem;

  protected ListItemLoyaltyScannerOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivThumbnail, TextView tvId, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.tvId = tvId;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item in mScanItem; null is accepted and clears the row's texts.
   */
  public abstract void setScanItem(@Nullable ScanItem scanItem);

  @Nullable
  public ScanItem getScanItem() {
    // Returns the stored reference as is and triggers no rebind.
    return mScanItem;
  }

  @NonNull
  public static ListItemLoyaltyScannerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyScannerOverviewBinding>inflateInternal(inflater, R.layout.list_item_loyalty_scanner_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLoyaltyScannerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyScannerOverviewBinding>inflateInternal(inflater, R.layout.list_item_loyalty_scanner_overview, null, false, component);
  }

  @NonNull
  public static ListItemLoyaltyScannerOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyScannerOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemLoyaltyScannerOverviewBinding)bind(component, view, R.layout.list_item_loyalty_scanner_overview);
  }
}
