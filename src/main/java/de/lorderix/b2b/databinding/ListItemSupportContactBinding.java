/*
 * Exposes the views of the list_item_support_contact layout: four LinearLayouts and five
 * TextViews, paired by name for email, mobile, person and phone, plus tvTitle. Static inflate and
 * bind methods without a component forward DataBindingUtil's default component to deprecated
 * overloads. Those inflate or bind R.layout.list_item_support_contact through ViewDataBinding and
 * cast the result to this type. All nine fields are final and set once, by the subclass through
 * the constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemSupportContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clEmail;

  @NonNull
  public final LinearLayout clMobile;

  @NonNull
  public final LinearLayout clPerson;

  @NonNull
  public final LinearLayout clPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in field name order, with the four LinearLayouts first and then the five
   * TextViews. A subclass must pass its mapped views in exactly this order.
   */
  protected ListItemSupportContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clEmail, LinearLayout clMobile, LinearLayout clPerson,
      LinearLayout clPhone, TextView tvEmail, TextView tvMobile, TextView tvPerson,
      TextView tvPhone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmail = clEmail;
    this.clMobile = clMobile;
    this.clPerson = clPerson;
    this.clPhone = clPhone;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvPerson = tvPerson;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListItemSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to add the view to.
    return ViewDataBinding.<ListItemSupportContactBinding>inflateInternal(inflater, R.layout.list_item_support_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ListItemSupportContactBinding>inflateInternal(inflater, R.layout.list_item_support_contact, null, false, component);
  }

  @NonNull
  public static ListItemSupportContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSupportContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from list_item_support_contact.
    return (ListItemSupportContactBinding)bind(component, view, R.layout.list_item_support_contact);
  }
}
