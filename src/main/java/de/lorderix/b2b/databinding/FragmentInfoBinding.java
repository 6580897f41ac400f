/*
 * Holds references to the views of the fragment_info layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_info. A subclass such as FragmentInfoBindingImpl supplies the views through
 * the protected constructor. Because every field is final, one instance keeps the same views for
 * its whole life. No bindable variable is declared, so callers get views only.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class FragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView company;

  @NonNull
  public final TextView group;

  @NonNull
  public final LinearLayout groupRow;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView history;

  @NonNull
  public final LinearLayout historyRow;

  @NonNull
  public final TextView imprint;

  @NonNull
  public final LinearLayout imprintRow;

  @NonNull
  public final ImageView ivInfoImage;

  @NonNull
  public final LinearLayout languageRow;

  @NonNull
  public final TextView legal;

  @NonNull
  public final LinearLayout licencesRow;

  @NonNull
  public final TextView licenses;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout onboardingRow;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout privacyRow;

  @NonNull
  public final LinearLayout profileRow;

  @NonNull
  public final LinearLayout termsRow;

  @NonNull
  public final View termsRowDivider;

  @NonNull
  public final TextView terns;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View view2;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses;
   * FragmentInfoBindingImpl passes 0. The views are stored exactly as given with no checks, so a
   * subclass must hand over views whose types and order match these parameters.
   */
  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView company, TextView group, LinearLayout groupRow, FrameLayout header,
      TextView history, LinearLayout historyRow, TextView imprint, LinearLayout imprintRow,
      ImageView ivInfoImage, LinearLayout languageRow, TextView legal, LinearLayout licencesRow,
      TextView licenses, LinearLayout list, TextView more, LinearLayout onboardingRow,
      TextView privacy, LinearLayout privacyRow, LinearLayout profileRow, LinearLayout termsRow,
      View termsRowDivider, TextView terns, TextView tvVersion, View view2) {
    // The base constructor must run first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.company = company;
    this.group = group;
    this.groupRow = groupRow;
    this.header = header;
    this.history = history;
    this.historyRow = historyRow;
    this.imprint = imprint;
    this.imprintRow = imprintRow;
    this.ivInfoImage = ivInfoImage;
    this.languageRow = languageRow;
    this.legal = legal;
    this.licencesRow = licencesRow;
    this.licenses = licenses;
    this.list = list;
    this.more = more;
    this.onboardingRow = onboardingRow;
    this.privacy = privacy;
    this.privacyRow = privacyRow;
    this.profileRow = profileRow;
    this.termsRow = termsRow;
    this.termsRowDivider = termsRowDivider;
    this.terns = terns;
    this.tvVersion = tvVersion;
    this.view2 = view2;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; every other inflate overload ends here or in the two-argument
   * deprecated overload below.
   */
  @Deprecated
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which is why the result is detached.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_info, for example one handed over by a
   * fragment, instead of inflating a new one.
   */
  public static FragmentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_info; a view from
    // another layout would not give a FragmentInfoBinding.
    return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
  }
}
