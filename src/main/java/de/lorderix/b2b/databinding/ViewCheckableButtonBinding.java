/*
 * View binding for the view_checkable_button layout that gives typed access to its CheckedTextView
 * label. inflate adds the layout's views straight into the given parent and then binds the parent.
 * The parent therefore becomes the binding's root, and bind searches it for the label.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lorderix.b2b.R;

public final class ViewCheckableButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckedTextView label;

  private ViewCheckableButtonBinding(@NonNull View rootView, @NonNull CheckedTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws NullPointerException before anything is inflated, since a parent
    // is needed both to receive the views and to serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_checkable_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckableButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      CheckedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewCheckableButtonBinding(rootView, label);
    }
    // Reached only when the label lookup fails; the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
