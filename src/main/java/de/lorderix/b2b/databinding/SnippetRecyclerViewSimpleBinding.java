/*
 * Declares the data binding for the snippet_recycler_view_simple layout: it exposes the layout's
 * RecyclerView and holds a ListViewModel variable whose setter a subclass supplies. Every inflate
 * and bind factory passes this layout's id to ViewDataBinding.inflateInternal or bind. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.lorderix.b2b.R;
import de.lorderix.b2b.viewmodel.ListViewModel;

public abstract class SnippetRecyclerViewSimpleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until one is set.
     */
    @Bindable
    protected ListViewModel mViewModel;
    protected SnippetRecyclerViewSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable ListViewModel ViewModel);
    @Nullable
    public ListViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SnippetRecyclerViewSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnippetRecyclerViewSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow the LayoutInflater.inflate rules, and the result is the
        // binding built for this layout with the given component.
        return ViewDataBinding.<SnippetRecyclerViewSimpleBinding>inflateInternal(inflater, R.layout.snippet_recycler_view_simple, root, attachToRoot, component);
    }
    @NonNull
    public static SnippetRecyclerViewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnippetRecyclerViewSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned binding's root view to
        // a hierarchy itself.
        return ViewDataBinding.<SnippetRecyclerViewSimpleBinding>inflateInternal(inflater, R.layout.snippet_recycler_view_simple, null, false, component);
    }
    @NonNull
    public static SnippetRecyclerViewSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnippetRecyclerViewSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or builds the binding for a view already inflated from this layout.
        return (SnippetRecyclerViewSimpleBinding)bind(component, view, R.layout.snippet_recycler_view_simple);
    }
}
