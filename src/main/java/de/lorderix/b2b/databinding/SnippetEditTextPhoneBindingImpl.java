/*
 * Concrete binding for snippet_edit_text_phone that locates the phone row and its three inputs
 * once and evaluates no expressions. The id table assigns country, prefix and number to slots 1, 2
 * and 3, and mapBindings puts the root row in slot 0 of a four-slot array. The constructor then
 * hands all four views to the parent. invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings only clears that mark.
 */
package de.lorderix.b2b.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.R;

public class SnippetEditTextPhoneBindingImpl extends SnippetEditTextPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The visual order country, prefix, number decides the slots 1, 2, 3; slot 0 is left for
        // the root row.
        sViewsWithIds.put(R.id.phoneCountryText, 1);
        sViewsWithIds.put(R.id.phonePrefixText, 2);
        sViewsWithIds.put(R.id.phoneNumberText, 3);
    }

    public SnippetEditTextPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SnippetEditTextPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is llPhone, phoneCountryText, phoneNumberText, phonePrefixText, so
        // number comes from slot 3 before prefix from slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            );
        // llPhone is the root, so this clears the tag that mapBindings has already read, and
        // setRootTag then ties the root to this binding.
        this.llPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the one dirty bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variable fields, every id yields true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no views to update and just zeroes the flag, ending hasPendingBindings'
            // true result.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
