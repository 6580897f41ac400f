/*
 * Declares the binding for the list_item_news_section header row and exposes its single TextView
 * as a public final field that callers set directly. The subclass passes that view to the
 * protected constructor. Each inflate and bind overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and defers to a deprecated overload, which passes
 * R.layout.list_item_news_section to ViewDataBinding.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public abstract class ListItemNewsSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  /**
   * _localFieldCount goes straight to the base class, and tvHeader is stored once and never
   * reassigned.
   */
  protected ListItemNewsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemNewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNewsSectionBinding>inflateInternal(inflater, R.layout.list_item_news_section, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNewsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ListItemNewsSectionBinding>inflateInternal(inflater, R.layout.list_item_news_section, null, false, component);
  }

  @NonNull
  public static ListItemNewsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNewsSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method returns a general ViewDataBinding, hence the cast to this type.
    return (ListItemNewsSectionBinding)bind(component, view, R.layout.list_item_news_section);
  }
}
