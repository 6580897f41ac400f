/*
 * Holds typed references to the named views of the product filter layout: a refresh container,
 * reset and result buttons, and several groups made of a header text, divider views and a flexbox
 * container. It also keeps the bindable ProductFilterViewModel. setViewModel is left abstract so
 * the subclass can observe the model and schedule a rebind, while getViewModel returns the stored
 * reference. Every static inflate and bind method resolves to fragment_product_filter, with
 * DataBindingUtil's default component filled in when none is passed.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ProductFilterViewModel;

public abstract class FragmentProductFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeProductFamiliesHeader;

  @NonNull
  public final Button btnReset;

  /**
   * The subclass rewrites this button's text from the model's hit count on each binding pass where
   * a model is present.
   */
  @NonNull
  public final Button btnShowProductsBottom;

  @NonNull
  public final Button btnShowResultsTop;

  @NonNull
  public final TextView categoriesHeader;

  @NonNull
  public final TextView classificationsHeader;

  /**
   * The divider fields are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View dividerFirstCategories;

  @NonNull
  public final View dividerFirstClassification;

  @NonNull
  public final View dividerFirstHistoricalProductFamily;

  @NonNull
  public final View dividerFirstProductFamily;

  @NonNull
  public final View dividerFirstProductGroups;

  @NonNull
  public final View dividerSecondCategories;

  @NonNull
  public final View dividerSecondClassification;

  @NonNull
  public final View dividerSecondProductFamily;

  @NonNull
  public final View dividerSecondProductGroups;

  /**
   * These flexbox containers are only exposed here. Nothing in the binding adds children to them.
   */
  @NonNull
  public final FlexboxLayout flCategory;

  @NonNull
  public final FlexboxLayout flClassification;

  @NonNull
  public final FlexboxLayout flHistoricProductFamily;

  @NonNull
  public final FlexboxLayout flProductFamily;

  @NonNull
  public final FlexboxLayout flProductGroup;

  @NonNull
  public final TextView historicProductFamiliesHeader;

  @NonNull
  public final TextView productGroupsHeader;

  /**
   * Its refreshing state follows the model's loading flag once bindings run.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected ProductFilterViewModel mViewModel;

  /**
   * The parameters are in alphabetical order of field name, not in layout order. The subclass
   * passes each view from its slot in exactly this order, so a new view has to be added at the
   * same position in both places.
   */
  protected FragmentProductFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeProductFamiliesHeader, Button btnReset, Button btnShowProductsBottom,
      Button btnShowResultsTop, TextView categoriesHeader, TextView classificationsHeader,
      View dividerFirstCategories, View dividerFirstClassification,
      View dividerFirstHistoricalProductFamily, View dividerFirstProductFamily,
      View dividerFirstProductGroups, View dividerSecondCategories,
      View dividerSecondClassification, View dividerSecondProductFamily,
      View dividerSecondProductGroups, FlexboxLayout flCategory, FlexboxLayout flClassification,
      FlexboxLayout flHistoricProductFamily, FlexboxLayout flProductFamily,
      FlexboxLayout flProductGroup, TextView historicProductFamiliesHeader,
      TextView productGroupsHeader, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeProductFamiliesHeader = activeProductFamiliesHeader;
    this.btnReset = btnReset;
    this.btnShowProductsBottom = btnShowProductsBottom;
    this.btnShowResultsTop = btnShowResultsTop;
    this.categoriesHeader = categoriesHeader;
    this.classificationsHeader = classificationsHeader;
    this.dividerFirstCategories = dividerFirstCategories;
    this.dividerFirstClassification = dividerFirstClassification;
    this.dividerFirstHistoricalProductFamily = dividerFirstHistoricalProductFamily;
    this.dividerFirstProductFamily = dividerFirstProductFamily;
    this.dividerFirstProductGroups = dividerFirstProductGroups;
    this.dividerSecondCategories = dividerSecondCategories;
    this.dividerSecondClassification = dividerSecondClassification;
    this.dividerSecondProductFamily = dividerSecondProductFamily;
    this.dividerSecondProductGroups = dividerSecondProductGroups;
    this.flCategory = flCategory;
    this.flClassification = flClassification;
    this.flHistoricProductFamily = flHistoricProductFamily;
    this.flProductFamily = flProductFamily;
    this.flProductGroup = flProductGroup;
    this.historicProductFamiliesHeader = historicProductFamiliesHeader;
    this.productGroupsHeader = productGroupsHeader;
    this.swipeContainer = swipeContainer;
  }

  /**
   * The subclass's implementation stores the model, registers it in observed slot 0, marks it
   * dirty and requests a rebind. With null, a later binding pass leaves the views as they are.
   */
  public abstract void setViewModel(@Nullable ProductFilterViewModel viewModel);

  @Nullable
  public ProductFilterViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_product_filter and maps all of its views in one step.
    return ViewDataBinding.<FragmentProductFilterBinding>inflateInternal(inflater, R.layout.fragment_product_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentProductFilterBinding>inflateInternal(inflater, R.layout.fragment_product_filter, null, false, component);
  }

  @NonNull
  public static FragmentProductFilterBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_product_filter view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating a new one.
    return (FragmentProductFilterBinding)bind(component, view, R.layout.fragment_product_filter);
  }
}
