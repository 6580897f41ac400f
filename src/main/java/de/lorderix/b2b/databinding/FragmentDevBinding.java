/*
 * Declares the view fields and factory methods for the fragment_dev layout: four buttons and a
 * ConnectProgramView. It has no bindable variable, so callers inflate or bind it and then use the
 * views directly. The short inflate and bind forms pass the default component on to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;
import de.lorderix.b2b.component.ConnectProgramView;

/**
 * Holds no variable fields, so a subclass has nothing to bind beyond these views.
 */
public abstract class FragmentDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResetProfile;

  @NonNull
  public final Button btnShowSimpleInputPopup;

  @NonNull
  public final Button btnShowSimpleTextPopup;

  @NonNull
  public final Button btnShowTimePicker;

  @NonNull
  public final ConnectProgramView connectProgramView;

  /**
   * Each view is stored by parameter position, so a subclass must pass them in exactly this order.
   */
  protected FragmentDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnResetProfile, Button btnShowSimpleInputPopup, Button btnShowSimpleTextPopup,
      Button btnShowTimePicker, ConnectProgramView connectProgramView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetProfile = btnResetProfile;
    this.btnShowSimpleInputPopup = btnShowSimpleInputPopup;
    this.btnShowSimpleTextPopup = btnShowSimpleTextPopup;
    this.btnShowTimePicker = btnShowTimePicker;
    this.connectProgramView = connectProgramView;
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevBinding>inflateInternal(inflater, R.layout.fragment_dev, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.<FragmentDevBinding>inflateInternal(inflater, R.layout.fragment_dev, null, false, component);
  }

  @NonNull
  public static FragmentDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_dev layout for the cast to hold.
    return (FragmentDevBinding)bind(component, view, R.layout.fragment_dev);
  }
}
