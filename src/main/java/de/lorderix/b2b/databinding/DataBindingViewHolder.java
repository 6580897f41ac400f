/*
 * A RecyclerView holder around a binding: the item view is the binding's root, and
 * getViewDataBinding returns the binding typed as T for rebinding a row.
 */
package de.lorderix.b2b.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
  @NonNull
  private final T viewDataBinding;

  public DataBindingViewHolder(@NonNull T viewDataBinding) {
    super(viewDataBinding.getRoot());
    this.viewDataBinding = viewDataBinding;
  }

  @NonNull
  public T getViewDataBinding() {
    return viewDataBinding;
  }
}
