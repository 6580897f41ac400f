/*
 * A typed handle on the fragment_account layout. Its public final fields hold the views that have
 * ids, and mViewModel, marked @Bindable, holds an AccountViewModel. setViewModel is abstract and
 * left to a subclass, while getViewModel only reads the stored field. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_account, taking
 * DataBindingUtil's default component when none is given. The constructor is protected, so
 * instances come from a subclass that supplies the found views.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.AccountViewModel;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccountDeletion;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView companyCountry;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyStreet;

  @NonNull
  public final TextView companyZip;

  @NonNull
  public final TextView deviceToken;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final EditText firstNameText;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final EditText lastNameText;

  @NonNull
  public final LinearLayout llAccountAdministration;

  @NonNull
  public final LinearLayout llDeviceToken;

  @NonNull
  public final FrameLayout loginSuccess;

  @NonNull
  public final Spinner position;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDeviceToken;

  @NonNull
  public final Spinner titleValue;

  @NonNull
  public final TextView tvAccountAdministration;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final EditText userPhoneText;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final View view;

  /**
   * Starts null; it is protected so a subclass's setViewModel can store into it.
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name and are stored as given. A subclass must keep
   * that order exactly: 16 TextViews, four EditTexts and three Buttons share types, so swapping
   * two would still compile and bind the wrong view.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccountDeletion, Button btnIgnore, Button btnSave, TextView companyCountry,
      TextView companyName, TextView companyStreet, TextView companyZip, TextView deviceToken,
      TextView email, EditText emailText, TextView firstName, EditText firstNameText,
      TextView lastName, EditText lastNameText, LinearLayout llAccountAdministration,
      LinearLayout llDeviceToken, FrameLayout loginSuccess, Spinner position, TextView textView3,
      TextView textView5, TextView textView7, TextView title, TextView titleDeviceToken,
      Spinner titleValue, TextView tvAccountAdministration, TextView userPhone,
      EditText userPhoneText, TextView userPosition, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountDeletion = btnAccountDeletion;
    this.btnIgnore = btnIgnore;
    this.btnSave = btnSave;
    this.companyCountry = companyCountry;
    this.companyName = companyName;
    this.companyStreet = companyStreet;
    this.companyZip = companyZip;
    this.deviceToken = deviceToken;
    this.email = email;
    this.emailText = emailText;
    this.firstName = firstName;
    this.firstNameText = firstNameText;
    this.lastName = lastName;
    this.lastNameText = lastNameText;
    this.llAccountAdministration = llAccountAdministration;
    this.llDeviceToken = llDeviceToken;
    this.loginSuccess = loginSuccess;
    this.position = position;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.title = title;
    this.titleDeviceToken = titleDeviceToken;
    this.titleValue = titleValue;
    this.tvAccountAdministration = tvAccountAdministration;
    this.userPhone = userPhone;
    this.userPhoneText = userPhoneText;
    this.userPosition = userPosition;
    this.view = view;
  }

  /**
   * Abstract here, so storing the model and any rebind it causes are left to the subclass.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    // Returns whatever was last stored in mViewModel, or null before any store.
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the result is attached to root depends on attachToRoot; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with R.layout.fragment_account, so this layout id
    // appears only in these calls and in bind.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the returned root view.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_account instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
