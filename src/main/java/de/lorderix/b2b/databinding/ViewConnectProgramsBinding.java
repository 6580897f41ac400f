/*
 * View binding for the view_connect_programs layout, whose root is a LinearLayout, giving typed
 * fields for twelve child views. inflate builds the layout without attaching it, adds the root to
 * the parent only when asked, and then hands the root to bind. bind looks the children up by id
 * one by one. The first one not found stops the lookup and throws a NullPointerException naming
 * that id, so a binding is returned only when all twelve are present.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.lorderix.b2b.R;

public final class ViewConnectProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMinutes;

  @NonNull
  public final Button btnSeconds;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llPrograms;

  @NonNull
  public final LinearLayout llTotalDuration;

  @NonNull
  public final MaterialButtonToggleGroup tgSecMin;

  @NonNull
  public final TextInputEditText tieDuration;

  @NonNull
  public final TextInputLayout tilDuration;

  @NonNull
  public final TextView tvBreak;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvTotal;

  private ViewConnectProgramsBinding(@NonNull LinearLayout rootView, @NonNull Button btnMinutes,
      @NonNull Button btnSeconds, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llPrograms, @NonNull LinearLayout llTotalDuration,
      @NonNull MaterialButtonToggleGroup tgSecMin, @NonNull TextInputEditText tieDuration,
      @NonNull TextInputLayout tilDuration, @NonNull TextView tvBreak, @NonNull TextView tvDuration,
      @NonNull TextView tvFlow, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnMinutes = btnMinutes;
    this.btnSeconds = btnSeconds;
    this.llDuration = llDuration;
    this.llPrograms = llPrograms;
    this.llTotalDuration = llTotalDuration;
    this.tgSecMin = tgSecMin;
    this.tieDuration = tieDuration;
    this.tilDuration = tilDuration;
    this.tvBreak = tvBreak;
    this.tvDuration = tvDuration;
    this.tvFlow = tvFlow;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root instead of the parent; the parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.view_connect_programs, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view error is thrown with the root already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewConnectProgramsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores the id it is about to look up, so a break leaves id naming
    // the view that was missing.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one here.
      id = R.id.btnMinutes;
      Button btnMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnMinutes == null) {
        break missingId;
      }

      id = R.id.btnSeconds;
      Button btnSeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnSeconds == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llPrograms;
      LinearLayout llPrograms = ViewBindings.findChildViewById(rootView, id);
      if (llPrograms == null) {
        break missingId;
      }

      id = R.id.llTotalDuration;
      LinearLayout llTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDuration == null) {
        break missingId;
      }

      id = R.id.tgSecMin;
      MaterialButtonToggleGroup tgSecMin = ViewBindings.findChildViewById(rootView, id);
      if (tgSecMin == null) {
        break missingId;
      }

      id = R.id.tieDuration;
      TextInputEditText tieDuration = ViewBindings.findChildViewById(rootView, id);
      if (tieDuration == null) {
        break missingId;
      }

      id = R.id.tilDuration;
      TextInputLayout tilDuration = ViewBindings.findChildViewById(rootView, id);
      if (tilDuration == null) {
        break missingId;
      }

      id = R.id.tvBreak;
      TextView tvBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvBreak == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFlow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException instead of building a binding.
      return new ViewConnectProgramsBinding((LinearLayout) rootView, btnMinutes, btnSeconds,
          llDuration, llPrograms, llTotalDuration, tgSecMin, tieDuration, tilDuration, tvBreak,
          tvDuration, tvFlow, tvTotal);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "de.lorderix.b2b:id/tvTotal".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
