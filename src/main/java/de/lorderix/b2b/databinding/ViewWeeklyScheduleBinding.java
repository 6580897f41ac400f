/*
 * Wraps one inflated view_weekly_schedule tree and gives typed, non-null access to its root
 * LinearLayout and 45 child views. Callers either let inflate build the tree, optionally adding it
 * to a parent, or pass an existing root to bind; inflate always finishes by calling bind. bind
 * looks up every child by id in a fixed sequence, and at the first id it cannot find it stops and
 * throws a NullPointerException naming that id, so a binding object exists only when all lookups
 * succeed. The fields are final and never refreshed, so they keep pointing at the views found at
 * bind time.
 */
package de.lorderix.b2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.lorderix.b2b.R;
import de.lorderix.b2b.component.CheckableButton;

/**
 * Instances come only from bind, which passes every view to the constructor after checking it
 * against null, so none of the fields can be null.
 */
public final class ViewWeeklyScheduleBinding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot; it is the view given to bind, not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here it is set once in the constructor, so views added or replaced in the
   * layout later are not reflected.
   */
  @NonNull
  public final ConstraintLayout clTime;

  /**
   * findChildViewById searches the descendants of the root, so the binding holds no record of
   * which container a view sits in.
   */
  @NonNull
  public final ConstraintLayout days;

  @NonNull
  public final CheckableButton fr;

  /**
   * Guidelines are fetched like any other view; one left out of the layout makes bind throw just
   * as a missing button would.
   */
  @NonNull
  public final Guideline gBottom;

  @NonNull
  public final Guideline gLeft;

  @NonNull
  public final Guideline gRight;

  @NonNull
  public final Guideline gTop;

  /**
   * hour0 through hour23 are 24 separate fields, one per id, not an array; code that walks over
   * them has to list them itself.
   */
  @NonNull
  public final CheckableButton hour0;

  @NonNull
  public final CheckableButton hour1;

  @NonNull
  public final CheckableButton hour10;

  @NonNull
  public final CheckableButton hour11;

  @NonNull
  public final CheckableButton hour12;

  @NonNull
  public final CheckableButton hour13;

  @NonNull
  public final CheckableButton hour14;

  @NonNull
  public final CheckableButton hour15;

  @NonNull
  public final CheckableButton hour16;

  @NonNull
  public final CheckableButton hour17;

  @NonNull
  public final CheckableButton hour18;

  @NonNull
  public final CheckableButton hour19;

  @NonNull
  public final CheckableButton hour2;

  @NonNull
  public final CheckableButton hour20;

  @NonNull
  public final CheckableButton hour21;

  @NonNull
  public final CheckableButton hour22;

  @NonNull
  public final CheckableButton hour23;

  @NonNull
  public final CheckableButton hour3;

  @NonNull
  public final CheckableButton hour4;

  @NonNull
  public final CheckableButton hour5;

  @NonNull
  public final CheckableButton hour6;

  @NonNull
  public final CheckableButton hour7;

  @NonNull
  public final CheckableButton hour8;

  @NonNull
  public final CheckableButton hour9;

  /**
   * Container resolved by the hours id, looked up separately from the hour fields themselves.
   */
  @NonNull
  public final ConstraintLayout hours;

  /**
   * Exposed so callers can attach their own listener; neither the constructor nor bind sets
   * listeners or state on any view.
   */
  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final CheckableButton mo;

  /**
   * The two RadioButtons and rgShutdown are resolved independently, and bind does not check that
   * the buttons belong to that group.
   */
  @NonNull
  public final RadioButton rbShutdownStart;

  @NonNull
  public final RadioButton rbShutdownStop;

  @NonNull
  public final RadioGroup rgShutdown;

  @NonNull
  public final CheckableButton sa;

  @NonNull
  public final CheckableButton su;

  @NonNull
  public final CheckableButton th;

  @NonNull
  public final CheckableButton tu;

  @NonNull
  public final TextView tvTimeHour;

  /**
   * Declared as CheckableButton, unlike tvTimeHour and tvTimeSuffix which are TextView; if the
   * view with this id is of another class, bind fails with a ClassCastException.
   */
  @NonNull
  public final CheckableButton tvTimeMinute;

  @NonNull
  public final TextView tvTimeSuffix;

  @NonNull
  public final CheckableButton we;

  /**
   * Private, so inflate and bind are the only ways to get an instance; it stores each argument
   * without checks because bind has already rejected null views.
   */
  private ViewWeeklyScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout days, @NonNull CheckableButton fr,
      @NonNull Guideline gBottom, @NonNull Guideline gLeft, @NonNull Guideline gRight,
      @NonNull Guideline gTop, @NonNull CheckableButton hour0, @NonNull CheckableButton hour1,
      @NonNull CheckableButton hour10, @NonNull CheckableButton hour11,
      @NonNull CheckableButton hour12, @NonNull CheckableButton hour13,
      @NonNull CheckableButton hour14, @NonNull CheckableButton hour15,
      @NonNull CheckableButton hour16, @NonNull CheckableButton hour17,
      @NonNull CheckableButton hour18, @NonNull CheckableButton hour19,
      @NonNull CheckableButton hour2, @NonNull CheckableButton hour20,
      @NonNull CheckableButton hour21, @NonNull CheckableButton hour22,
      @NonNull CheckableButton hour23, @NonNull CheckableButton hour3,
      @NonNull CheckableButton hour4, @NonNull CheckableButton hour5,
      @NonNull CheckableButton hour6, @NonNull CheckableButton hour7,
      @NonNull CheckableButton hour8, @NonNull CheckableButton hour9,
      @NonNull ConstraintLayout hours, @NonNull ImageButton ibRemove, @NonNull CheckableButton mo,
      @NonNull RadioButton rbShutdownStart, @NonNull RadioButton rbShutdownStop,
      @NonNull RadioGroup rgShutdown, @NonNull CheckableButton sa, @NonNull CheckableButton su,
      @NonNull CheckableButton th, @NonNull CheckableButton tu, @NonNull TextView tvTimeHour,
      @NonNull CheckableButton tvTimeMinute, @NonNull TextView tvTimeSuffix,
      @NonNull CheckableButton we) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.days = days;
    this.fr = fr;
    this.gBottom = gBottom;
    this.gLeft = gLeft;
    this.gRight = gRight;
    this.gTop = gTop;
    this.hour0 = hour0;
    this.hour1 = hour1;
    this.hour10 = hour10;
    this.hour11 = hour11;
    this.hour12 = hour12;
    this.hour13 = hour13;
    this.hour14 = hour14;
    this.hour15 = hour15;
    this.hour16 = hour16;
    this.hour17 = hour17;
    this.hour18 = hour18;
    this.hour19 = hour19;
    this.hour2 = hour2;
    this.hour20 = hour20;
    this.hour21 = hour21;
    this.hour22 = hour22;
    this.hour23 = hour23;
    this.hour3 = hour3;
    this.hour4 = hour4;
    this.hour5 = hour5;
    this.hour6 = hour6;
    this.hour7 = hour7;
    this.hour8 = hour8;
    this.hour9 = hour9;
    this.hours = hours;
    this.ibRemove = ibRemove;
    this.mo = mo;
    this.rbShutdownStart = rbShutdownStart;
    this.rbShutdownStop = rbShutdownStop;
    this.rgShutdown = rgShutdown;
    this.sa = sa;
    this.su = su;
    this.th = th;
    this.tu = tu;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSuffix = tvTimeSuffix;
    this.we = we;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, which a caller can add to a container or pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ViewWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from XML are not applied against any
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; the parent, if given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.view_weekly_schedule, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the view is added
    // before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and returns a binding only if all 45 are found;
   * the first one missing ends the search and leads to the exception at the end.
   */
  @NonNull
  public static ViewWeeklyScheduleBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed; each step overwrites it just before searching.
    int id;
    // Labelled block used as a forward jump: any break leaves it and skips the return, landing on
    // the error path below.
    missingId: {
      id = R.id.clTime;
      // findChildViewById returns null when rootView is not a ViewGroup or when no descendant has
      // this id.
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        // For example, if the layout lacked clTime, this first break leaves id holding the clTime
        // id, none of the later lookups run, and the message names clTime.
        break missingId;
      }

      id = R.id.days;
      ConstraintLayout days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.fr;
      CheckableButton fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = R.id.gBottom;
      Guideline gBottom = ViewBindings.findChildViewById(rootView, id);
      if (gBottom == null) {
        break missingId;
      }

      id = R.id.gLeft;
      Guideline gLeft = ViewBindings.findChildViewById(rootView, id);
      if (gLeft == null) {
        break missingId;
      }

      id = R.id.gRight;
      Guideline gRight = ViewBindings.findChildViewById(rootView, id);
      if (gRight == null) {
        break missingId;
      }

      id = R.id.gTop;
      Guideline gTop = ViewBindings.findChildViewById(rootView, id);
      if (gTop == null) {
        break missingId;
      }

      // The hour lookups run in the text order of their names (hour0, hour1, hour10 to hour19,
      // hour2, hour20 ...), not numerically, so if both hour2 and hour10 were missing, hour10
      // would be the one reported.
      id = R.id.hour0;
      CheckableButton hour0 = ViewBindings.findChildViewById(rootView, id);
      if (hour0 == null) {
        break missingId;
      }

      id = R.id.hour1;
      CheckableButton hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour10;
      CheckableButton hour10 = ViewBindings.findChildViewById(rootView, id);
      if (hour10 == null) {
        break missingId;
      }

      id = R.id.hour11;
      CheckableButton hour11 = ViewBindings.findChildViewById(rootView, id);
      if (hour11 == null) {
        break missingId;
      }

      id = R.id.hour12;
      CheckableButton hour12 = ViewBindings.findChildViewById(rootView, id);
      if (hour12 == null) {
        break missingId;
      }

      id = R.id.hour13;
      CheckableButton hour13 = ViewBindings.findChildViewById(rootView, id);
      if (hour13 == null) {
        break missingId;
      }

      id = R.id.hour14;
      CheckableButton hour14 = ViewBindings.findChildViewById(rootView, id);
      if (hour14 == null) {
        break missingId;
      }

      id = R.id.hour15;
      CheckableButton hour15 = ViewBindings.findChildViewById(rootView, id);
      if (hour15 == null) {
        break missingId;
      }

      id = R.id.hour16;
      CheckableButton hour16 = ViewBindings.findChildViewById(rootView, id);
      if (hour16 == null) {
        break missingId;
      }

      id = R.id.hour17;
      CheckableButton hour17 = ViewBindings.findChildViewById(rootView, id);
      if (hour17 == null) {
        break missingId;
      }

      id = R.id.hour18;
      CheckableButton hour18 = ViewBindings.findChildViewById(rootView, id);
      if (hour18 == null) {
        break missingId;
      }

      id = R.id.hour19;
      CheckableButton hour19 = ViewBindings.findChildViewById(rootView, id);
      if (hour19 == null) {
        break missingId;
      }

      id = R.id.hour2;
      CheckableButton hour2 = ViewBindings.findChildViewById(rootView, id);
      if (hour2 == null) {
        break missingId;
      }

      id = R.id.hour20;
      CheckableButton hour20 = ViewBindings.findChildViewById(rootView, id);
      if (hour20 == null) {
        break missingId;
      }

      id = R.id.hour21;
      CheckableButton hour21 = ViewBindings.findChildViewById(rootView, id);
      if (hour21 == null) {
        break missingId;
      }

      id = R.id.hour22;
      CheckableButton hour22 = ViewBindings.findChildViewById(rootView, id);
      if (hour22 == null) {
        break missingId;
      }

      id = R.id.hour23;
      CheckableButton hour23 = ViewBindings.findChildViewById(rootView, id);
      if (hour23 == null) {
        break missingId;
      }

      id = R.id.hour3;
      CheckableButton hour3 = ViewBindings.findChildViewById(rootView, id);
      if (hour3 == null) {
        break missingId;
      }

      id = R.id.hour4;
      CheckableButton hour4 = ViewBindings.findChildViewById(rootView, id);
      if (hour4 == null) {
        break missingId;
      }

      id = R.id.hour5;
      CheckableButton hour5 = ViewBindings.findChildViewById(rootView, id);
      if (hour5 == null) {
        break missingId;
      }

      id = R.id.hour6;
      CheckableButton hour6 = ViewBindings.findChildViewById(rootView, id);
      if (hour6 == null) {
        break missingId;
      }

      id = R.id.hour7;
      CheckableButton hour7 = ViewBindings.findChildViewById(rootView, id);
      if (hour7 == null) {
        break missingId;
      }

      id = R.id.hour8;
      CheckableButton hour8 = ViewBindings.findChildViewById(rootView, id);
      if (hour8 == null) {
        break missingId;
      }

      id = R.id.hour9;
      CheckableButton hour9 = ViewBindings.findChildViewById(rootView, id);
      if (hour9 == null) {
        break missingId;
      }

      // Checked after all 24 hour buttons, so a missing hours container is reported only when
      // every hour id was found.
      id = R.id.hours;
      ConstraintLayout hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.ibRemove;
      ImageButton ibRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.mo;
      CheckableButton mo = ViewBindings.findChildViewById(rootView, id);
      if (mo == null) {
        break missingId;
      }

      id = R.id.rbShutdownStart;
      RadioButton rbShutdownStart = ViewBindings.findChildViewById(rootView, id);
      if (rbShutdownStart == null) {
        break missingId;
      }

      id = R.id.rbShutdownStop;
      RadioButton rbShutdownStop = ViewBindings.findChildViewById(rootView, id);
      if (rbShutdownStop == null) {
        break missingId;
      }

      // The group is looked up after its two RadioButtons; this order only decides which id the
      // error names when several are missing.
      id = R.id.rgShutdown;
      RadioGroup rgShutdown = ViewBindings.findChildViewById(rootView, id);
      if (rgShutdown == null) {
        break missingId;
      }

      id = R.id.sa;
      CheckableButton sa = ViewBindings.findChildViewById(rootView, id);
      if (sa == null) {
        break missingId;
      }

      id = R.id.su;
      CheckableButton su = ViewBindings.findChildViewById(rootView, id);
      if (su == null) {
        break missingId;
      }

      id = R.id.th;
      CheckableButton th = ViewBindings.findChildViewById(rootView, id);
      if (th == null) {
        break missingId;
      }

      id = R.id.tu;
      CheckableButton tu = ViewBindings.findChildViewById(rootView, id);
      if (tu == null) {
        break missingId;
      }

      id = R.id.tvTimeHour;
      TextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tvTimeMinute;
      // The cast to CheckableButton happens at this assignment, so a view of the wrong class
      // throws a ClassCastException here instead of taking the break.
      CheckableButton tvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tvTimeSuffix;
      TextView tvTimeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSuffix == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 45 children were found.
      id = R.id.we;
      CheckableButton we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }

      // The cast to LinearLayout is not checked earlier, so a root of any other type fails here
      // with a ClassCastException after every lookup has succeeded.
      return new ViewWeeklyScheduleBinding((LinearLayout) rootView, clTime, days, fr, gBottom,
          gLeft, gRight, gTop, hour0, hour1, hour10, hour11, hour12, hour13, hour14, hour15, hour16,
          hour17, hour18, hour19, hour2, hour20, hour21, hour22, hour23, hour3, hour4, hour5, hour6,
          hour7, hour8, hour9, hours, ibRemove, mo, rbShutdownStart, rbShutdownStop, rgShutdown, sa,
          su, th, tu, tvTimeHour, tvTimeMinute, tvTimeSuffix, we);
    }
    // Gives the fully qualified name, for example "de.lorderix.b2b:id/hours", so the message
    // identifies the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // filled binding; the only way to this line is a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
