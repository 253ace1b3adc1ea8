/*
 * Binds the stats detail position layout, a FrameLayout root, to seven typed children: four
 * TextViews, a LinearLayout, a ConstraintLayout holder and a Guideline. Callers get an instance
 * from inflate, which inflates the layout and passes its root to bind, or by calling bind on an
 * existing root. bind checks the seven ids one at a time in the order listed, so when several are
 * missing the error reports only the first of them. The fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewStatsDetailPositionBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statDetailPlace;

  @NonNull
  public final LinearLayout statPositionMainHolder;

  @NonNull
  public final TextView statPositionNotSelectedNumber;

  @NonNull
  public final TextView statPositionSelectedNumber;

  @NonNull
  public final TextView statPositionSelectedNumberOrdinal;

  @NonNull
  public final ConstraintLayout statsPositionNumberHolder;

  @NonNull
  public final Guideline vGuideline;

  @NonNull
  public static ViewStatsDetailPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsDetailPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attaching is left to the
    // addView below, so the view handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.view_stats_detail_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewStatsDetailPositionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView statDetailPlace, @NonNull LinearLayout statPositionMainHolder,
      @NonNull TextView statPositionNotSelectedNumber,
      @NonNull TextView statPositionSelectedNumber,
      @NonNull TextView statPositionSelectedNumberOrdinal,
      @NonNull ConstraintLayout statsPositionNumberHolder, @NonNull Guideline vGuideline) {
    this.rootView = rootView;
    this.statDetailPlace = statDetailPlace;
    this.statPositionMainHolder = statPositionMainHolder;
    this.statPositionNotSelectedNumber = statPositionNotSelectedNumber;
    this.statPositionSelectedNumber = statPositionSelectedNumber;
    this.statPositionSelectedNumberOrdinal = statPositionSelectedNumberOrdinal;
    this.statsPositionNumberHolder = statsPositionNumberHolder;
    this.vGuideline = vGuideline;
  }

  @NonNull
  public static ViewStatsDetailPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stat_detail_place;
      TextView statDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (statDetailPlace == null) {
        break missingId;
      }

      id = R.id.stat_position_main_holder;
      LinearLayout statPositionMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (statPositionMainHolder == null) {
        break missingId;
      }

      id = R.id.stat_position_not_selected_number;
      TextView statPositionNotSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (statPositionNotSelectedNumber == null) {
        break missingId;
      }

      id = R.id.stat_position_selected_number;
      TextView statPositionSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (statPositionSelectedNumber == null) {
        break missingId;
      }

      id = R.id.stat_position_selected_number_ordinal;
      TextView statPositionSelectedNumberOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (statPositionSelectedNumberOrdinal == null) {
        break missingId;
      }

      id = R.id.stats_position_number_holder;
      ConstraintLayout statsPositionNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (statsPositionNumberHolder == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      // findChildViewById returns the view cast to the declared type. A view of another class
      // under v_guideline therefore throws a ClassCastException here rather than breaking out.
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which backs the @NonNull contract on
      // each public field.
      return new ViewStatsDetailPositionBinding((FrameLayout) rootView, statDetailPlace,
          statPositionMainHolder, statPositionNotSelectedNumber, statPositionSelectedNumber,
          statPositionSelectedNumberOrdinal, statsPositionNumberHolder, vGuideline);
    }
    // For example, if the first five lookups succeed and stats_position_number_holder is absent,
    // id holds that id and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
