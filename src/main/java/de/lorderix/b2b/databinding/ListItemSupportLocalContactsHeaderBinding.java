/*
 * Gives typed access to the local-contacts header row and its text input tieZip. Every inflate and
 * bind overload reaches ViewDataBinding with R.layout.list_item_support_local_contacts_header, and
 * the ones without a component argument pass DataBindingUtil.getDefaultComponent(). The subclass
 * that ViewDataBinding builds fills tieZip through the constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import de.lorderix.b2b.R;

public abstract class ListItemSupportLocalContactsHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from the subclass's slot 1.
   */
  @NonNull
  public final TextInputEditText tieZip;

  /**
   * _localFieldCount is how many observed fields the subclass tracks.
   */
  protected ListItemSupportLocalContactsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText tieZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tieZip = tieZip;
  }

  @NonNull
  public static ListItemSupportLocalContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportLocalContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header; when attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<ListItemSupportLocalContactsHeaderBinding>inflateInternal(inflater, R.layout.list_item_support_local_contacts_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSupportLocalContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportLocalContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the row unattached.
    return ViewDataBinding.<ListItemSupportLocalContactsHeaderBinding>inflateInternal(inflater, R.layout.list_item_support_local_contacts_header, null, false, component);
  }

  @NonNull
  public static ListItemSupportLocalContactsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportLocalContactsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ListItemSupportLocalContactsHeaderBinding)bind(component, view, R.layout.list_item_support_local_contacts_header);
  }
}
