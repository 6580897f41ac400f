/*
 * Binds the existing-watchlist-name popup through view binding. inflate builds the tree, and bind
 * looks up its single required child. The resulting holder keeps the root LinearLayout and the
 * existing_name button. The root is also stored as existingWatchlistLayout, so that field and
 * getRoot return the same view. If the button is absent, bind throws an exception naming the
 * missing id.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lorderix.b2b.R;

public final class PopupExistingWatchlistNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button existingName;

  @NonNull
  public final LinearLayout existingWatchlistLayout;

  private PopupExistingWatchlistNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button existingName, @NonNull LinearLayout existingWatchlistLayout) {
    this.rootView = rootView;
    this.existingName = existingName;
    this.existingWatchlistLayout = existingWatchlistLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExistingWatchlistNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the inflated root
   * through addView.
   */
  @NonNull
  public static PopupExistingWatchlistNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view separately. This ensures bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.popup_existing_watchlist_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExistingWatchlistNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and reach the shared error path with
    // id already set.
    missingId: {
      Button existingName = ViewBindings.findChildViewById(rootView, R.id.existing_name);
      if (existingName == null) {
        id = R.id.existing_name;
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      LinearLayout existingWatchlistLayout = (LinearLayout) rootView;

      return new PopupExistingWatchlistNameBinding((LinearLayout) rootView, existingName,
          existingWatchlistLayout);
    }
    // Turns the numeric id into its resource name, so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
