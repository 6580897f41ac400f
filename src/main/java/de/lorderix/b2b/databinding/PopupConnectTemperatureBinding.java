/*
 * Exposes the temperature popup's title, content text, OK button, divider and root as typed
 * fields. Static factories inflate R.layout.popup_connect_temperature or bind a view already
 * inflated from it. Overloads without a component forward DataBindingUtil's default component to
 * deprecated overloads that take one, and those call ViewDataBinding helpers. The concrete
 * subclass built by those helpers fills the final fields through the protected constructor.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class PopupConnectTemperatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Stores the five views located by the subclass. The remaining arguments go to the base class.
   */
  protected PopupConnectTemperatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOK, TextView content, ConstraintLayout rootLayout,
      TextView title, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOK = btnOK;
    this.content = content;
    this.rootLayout = rootLayout;
    this.title = title;
    this.view = view;
  }

  /**
   * Supplies the default component for a chosen parent and attach mode.
   */
  @NonNull
  public static PopupConnectTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared inflation path: the layout id fixes both the XML and the binding type returned.
    return ViewDataBinding.<PopupConnectTemperatureBinding>inflateInternal(inflater, R.layout.popup_connect_temperature, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConnectTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConnectTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupConnectTemperatureBinding>inflateInternal(inflater, R.layout.popup_connect_temperature, null, false, component);
  }

  /**
   * Binds an already inflated view from this layout.
   */
  public static PopupConnectTemperatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupConnectTemperatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects the binding class that the base bind creates.
    return (PopupConnectTemperatureBinding)bind(component, view, R.layout.popup_connect_temperature);
  }
}
