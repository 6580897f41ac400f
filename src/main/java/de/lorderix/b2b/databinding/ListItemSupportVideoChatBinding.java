/*
 * Gives typed access to the video-chat row: the image chatImage and the text tvExpertsAvailable.
 * All inflate and bind overloads reach ViewDataBinding with R.layout.list_item_support_video_chat,
 * and the shorter ones supply DataBindingUtil.getDefaultComponent(). The subclass built for that
 * layout fills both fields through the constructor.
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

public abstract class ListItemSupportVideoChatBinding extends ViewDataBinding {
  /**
   * Both view fields are set once in the constructor and afterwards only read.
   */
  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final TextView tvExpertsAvailable;

  /**
   * The subclass passes slot 1 as chatImage and slot 2 as tvExpertsAvailable, with 0 observed
   * fields.
   */
  protected ListItemSupportVideoChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chatImage, TextView tvExpertsAvailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatImage = chatImage;
    this.tvExpertsAvailable = tvExpertsAvailable;
  }

  @NonNull
  public static ListItemSupportVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ListItemSupportVideoChatBinding>inflateInternal(inflater, R.layout.list_item_support_video_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSupportVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the row unattached.
    return ViewDataBinding.<ListItemSupportVideoChatBinding>inflateInternal(inflater, R.layout.list_item_support_video_chat, null, false, component);
  }

  @NonNull
  public static ListItemSupportVideoChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportVideoChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result.
    return (ListItemSupportVideoChatBinding)bind(component, view, R.layout.list_item_support_video_chat);
  }
}
