/*
 * Provides typed fields for the connect-report popup's views: a report-class spinner, a PDF
 * checkbox, an e-mail input, buttons and labels. Static factories either inflate
 * R.layout.popup_connect_report or bind to a view already inflated from it. The component-free
 * overloads pass DataBindingUtil's default component on to deprecated overloads that accept one.
 * Those call ViewDataBinding's helpers with the layout id, and the concrete subclass produced
 * there fills the final fields through the protected constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.lorderix.b2b.R;

public abstract class PopupConnectReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CheckBox cbSendReportAsPDF;

  @NonNull
  public final TextInputEditText etMail;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Spinner spReportClass;

  @NonNull
  public final TextInputLayout tilMail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReportClass;

  @NonNull
  public final View view;

  /**
   * Copies each located view into its final field. The base class receives the binding component,
   * the root and the observed-field count.
   */
  protected PopupConnectReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOK, CheckBox cbSendReportAsPDF, TextInputEditText etMail,
      ConstraintLayout rootLayout, Spinner spReportClass, TextInputLayout tilMail, TextView title,
      TextView tvReportClass, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cbSendReportAsPDF = cbSendReportAsPDF;
    this.etMail = etMail;
    this.rootLayout = rootLayout;
    this.spReportClass = spReportClass;
    this.tilMail = tilMail;
    this.title = title;
    this.tvReportClass = tvReportClass;
    this.view = view;
  }

  /**
   * Forwards to the component-taking overload, using the default component.
   */
  @NonNull
  public static PopupConnectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here. The layout id selects which XML is inflated and which binding
    // class is built.
    return ViewDataBinding.<PopupConnectReportBinding>inflateInternal(inflater, R.layout.popup_connect_report, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConnectReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false return a detached tree, which the caller must add to a
    // hierarchy.
    return ViewDataBinding.<PopupConnectReportBinding>inflateInternal(inflater, R.layout.popup_connect_report, null, false, component);
  }

  /**
   * Binds an existing view tree from this layout, using the default component.
   */
  public static PopupConnectReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupConnectReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id decides the type that the base bind constructs.
    return (PopupConnectReportBinding)bind(component, view, R.layout.popup_connect_report);
  }
}
