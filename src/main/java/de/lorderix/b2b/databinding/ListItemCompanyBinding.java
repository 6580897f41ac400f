/*
 * Gives typed access to the check mark image, two text views and the inner ConstraintLayout of the
 * list_item_company layout, and creates instances by inflating it or binding an existing view. The
 * short overloads pass DataBindingUtil's default component to deprecated overloads that take an
 * explicit one. Those overloads hand the layout id to the ViewDataBinding base. A concrete
 * subclass resolves the four views and passes them to the protected constructor in the order
 * checked, companyAdress, companyName, constraintLayout.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView companyAdress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * All four views go into final fields here and nowhere else, so they must be resolved first;
   * _localFieldCount passes through to the base class.
   */
  protected ListItemCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, TextView companyAdress, TextView companyName,
      ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.companyAdress = companyAdress;
    this.companyName = companyName;
    this.constraintLayout = constraintLayout;
  }

  @NonNull
  public static ListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_company through the base; root may be null, and when attachToRoot is true
   * the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static ListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCompanyBinding>inflateInternal(inflater, R.layout.list_item_company, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned row view is detached and the caller
   * must attach it.
   */
  @NonNull
  @Deprecated
  public static ListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCompanyBinding>inflateInternal(inflater, R.layout.list_item_company, null, false, component);
  }

  @NonNull
  public static ListItemCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a list_item_company layout, since the base bind returns a
   * general binding for that id.
   */
  @NonNull
  @Deprecated
  public static ListItemCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemCompanyBinding)bind(component, view, R.layout.list_item_company);
  }
}
