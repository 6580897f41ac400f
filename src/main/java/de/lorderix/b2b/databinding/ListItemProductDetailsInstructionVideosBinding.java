/*
 * Base binding for the instruction-video row, whose single named view is a RecyclerView. The
 * protected constructor stores that list. The static inflate and bind overloads create or attach
 * an instance for list_item_product_details_instruction_videos through ViewDataBinding. Overloads
 * that take no component pass DataBindingUtil's default, so adapters registered there are used.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;

public abstract class ListItemProductDetailsInstructionVideosBinding extends ViewDataBinding {
  /**
   * The binding holds no adapter; the list's adapter and layout manager are wired through this
   * field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ListItemProductDetailsInstructionVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ListItemProductDetailsInstructionVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and lets the four-argument overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only provides layout params
    // and may be null.
    return ViewDataBinding.<ListItemProductDetailsInstructionVideosBinding>inflateInternal(inflater, R.layout.list_item_product_details_instruction_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductDetailsInstructionVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row is returned detached with its root layout_ attributes
    // unapplied.
    return ViewDataBinding.<ListItemProductDetailsInstructionVideosBinding>inflateInternal(inflater, R.layout.list_item_product_details_instruction_videos, null, false, component);
  }

  @NonNull
  public static ListItemProductDetailsInstructionVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductDetailsInstructionVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the video-instruction layout, since that layout id chooses the
    // binding class the cast expects.
    return (ListItemProductDetailsInstructionVideosBinding)bind(component, view, R.layout.list_item_product_details_instruction_videos);
  }
}
