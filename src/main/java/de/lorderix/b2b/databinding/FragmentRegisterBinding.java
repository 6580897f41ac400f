/*
 * Gives typed access to the named views of the registration layout. These are text labels paired
 * with edit fields, spinners, layout containers, a scroll view, a refresh container and two
 * included phone-input snippet bindings. It also holds the bindable RegistrationViewModel; the
 * setter is left to the concrete subclass, and the getter returns the stored reference. Every
 * static inflate and bind method resolves to fragment_register, passing DataBindingUtil's default
 * component when none is given, and the subclass hands the found views to the protected
 * constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.RegistrationViewModel;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout company;

  @NonNull
  public final TextView companyCity;

  @NonNull
  public final EditText companyCityText;

  @NonNull
  public final TextView companyHouseNumber;

  @NonNull
  public final EditText companyHouseNumberText;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final EditText companyNameText;

  @NonNull
  public final TextView companyPhone;

  /**
   * This is the binding of an included snippet, not a plain view. Its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final SnippetEditTextPhoneBinding companyPhoneInput;

  @NonNull
  public final TextView companyPostalCode;

  @NonNull
  public final EditText companyPostalCodeText;

  @NonNull
  public final TextView companyStreet;

  @NonNull
  public final EditText companyStreetText;

  /**
   * Nothing in this class sets an adapter or a selection on the spinners. Their items must come
   * from the code that uses the binding.
   */
  @NonNull
  public final Spinner country;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final View countryView;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final EditText firstNameText;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final EditText lastNameText;

  @NonNull
  public final TextView passwort;

  @NonNull
  public final TextView passwortRepeat;

  @NonNull
  public final EditText passwortRepeatText;

  @NonNull
  public final EditText passwortText;

  @NonNull
  public final Spinner position;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final Spinner salutation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout user;

  @NonNull
  public final TextView userPhone;

  /**
   * A second instance of the same snippet binding type as companyPhoneInput. The two share one
   * layout but are bound separately.
   */
  @NonNull
  public final SnippetEditTextPhoneBinding userPhoneInput;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final View view;

  @NonNull
  public final View view5;

  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * The parameters follow alphabetical field order, not layout order. The subclass must pass the
   * views, including both snippet bindings, in exactly this order. Each one is stored once in a
   * final field and never replaced.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, ConstraintLayout company, TextView companyCity, EditText companyCityText,
      TextView companyHouseNumber, EditText companyHouseNumberText, TextView companyName,
      EditText companyNameText, TextView companyPhone,
      SnippetEditTextPhoneBinding companyPhoneInput, TextView companyPostalCode,
      EditText companyPostalCodeText, TextView companyStreet, EditText companyStreetText,
      Spinner country, TextView countryTitle, View countryView, TextView email, EditText emailText,
      TextView firstName, EditText firstNameText, FrameLayout frameLayout2, TextView lastName,
      EditText lastNameText, TextView passwort, TextView passwortRepeat,
      EditText passwortRepeatText, EditText passwortText, Spinner position,
      FrameLayout recyclerViewContainer, Spinner salutation, ScrollView scrollView,
      SwipeRefreshLayout swipeContainer, TextView textView3, TextView textView5, TextView title,
      ConstraintLayout user, TextView userPhone, SnippetEditTextPhoneBinding userPhoneInput,
      TextView userPosition, View view, View view5) {
    // The local field count comes from the subclass and sets how many observable values the base
    // class can track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.company = company;
    this.companyCity = companyCity;
    this.companyCityText = companyCityText;
    this.companyHouseNumber = companyHouseNumber;
    this.companyHouseNumberText = companyHouseNumberText;
    this.companyName = companyName;
    this.companyNameText = companyNameText;
    this.companyPhone = companyPhone;
    this.companyPhoneInput = companyPhoneInput;
    this.companyPostalCode = companyPostalCode;
    this.companyPostalCodeText = companyPostalCodeText;
    this.companyStreet = companyStreet;
    this.companyStreetText = companyStreetText;
    this.country = country;
    this.countryTitle = countryTitle;
    this.countryView = countryView;
    this.email = email;
    this.emailText = emailText;
    this.firstName = firstName;
    this.firstNameText = firstNameText;
    this.frameLayout2 = frameLayout2;
    this.lastName = lastName;
    this.lastNameText = lastNameText;
    this.passwort = passwort;
    this.passwortRepeat = passwortRepeat;
    this.passwortRepeatText = passwortRepeatText;
    this.passwortText = passwortText;
    this.position = position;
    this.recyclerViewContainer = recyclerViewContainer;
    this.salutation = salutation;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.title = title;
    this.user = user;
    this.userPhone = userPhone;
    this.userPhoneInput = userPhoneInput;
    this.userPosition = userPosition;
    this.view = view;
    this.view5 = view5;
  }

  /**
   * Abstract: the subclass decides how the model is stored, observed and rebound, as the other
   * bindings with a view model do in their setViewModel.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the parent only supplies layout
    // parameters, and the root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_register and maps every named view and both phone snippets in one step.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_register tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating a new one. The cast relies on the view
    // coming from fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
