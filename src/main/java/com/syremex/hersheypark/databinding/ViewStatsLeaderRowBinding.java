/*
 * Binds the stats leader row layout, rooted in a ConstraintLayout, to eight children: a circle
 * frame and image, two circle TextViews and four row TextViews. Both inflate overloads produce the
 * root view and send it to bind. bind looks up the eight ids in sequence, reusing one id variable
 * so that the first miss can be reported by resource name. A returned binding therefore has all
 * eight fields non-null.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewStatsLeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circleCircle;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final TextView circlePosition;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final TextView statsLeaderRow1;

  @NonNull
  public final TextView statsLeaderRow2;

  @NonNull
  public final TextView statsLeaderRow3;

  @NonNull
  public final TextView statsLeaderRow4;

  /**
   * Convenience form that inflates without a container, leaving the root detached and without
   * parent layout params.
   */
  @NonNull
  public static ViewStatsLeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsLeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root. Attaching
    // through addView afterwards gives the same tree while bind still receives that root.
    View root = inflater.inflate(R.layout.view_stats_leader_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewStatsLeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout circleCircle, @NonNull ImageView circleImage,
      @NonNull TextView circlePosition, @NonNull TextView circleText,
      @NonNull TextView statsLeaderRow1, @NonNull TextView statsLeaderRow2,
      @NonNull TextView statsLeaderRow3, @NonNull TextView statsLeaderRow4) {
    this.rootView = rootView;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
    this.circlePosition = circlePosition;
    this.circleText = circleText;
    this.statsLeaderRow1 = statsLeaderRow1;
    this.statsLeaderRow2 = statsLeaderRow2;
    this.statsLeaderRow3 = statsLeaderRow3;
    this.statsLeaderRow4 = statsLeaderRow4;
  }

  @NonNull
  public static ViewStatsLeaderRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // circle_circle and circle_image are also looked up by the member circle binding. Each bind
      // method searches only under its own rootView, so the shared ids do not collide.
      id = R.id.circle_circle;
      FrameLayout circleCircle = ViewBindings.findChildViewById(rootView, id);
      if (circleCircle == null) {
        break missingId;
      }

      id = R.id.circle_image;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circle_position;
      TextView circlePosition = ViewBindings.findChildViewById(rootView, id);
      if (circlePosition == null) {
        break missingId;
      }

      id = R.id.circle_text;
      TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      id = R.id.stats_leader_row_1;
      TextView statsLeaderRow1 = ViewBindings.findChildViewById(rootView, id);
      if (statsLeaderRow1 == null) {
        break missingId;
      }

      id = R.id.stats_leader_row_2;
      TextView statsLeaderRow2 = ViewBindings.findChildViewById(rootView, id);
      if (statsLeaderRow2 == null) {
        break missingId;
      }

      id = R.id.stats_leader_row_3;
      TextView statsLeaderRow3 = ViewBindings.findChildViewById(rootView, id);
      if (statsLeaderRow3 == null) {
        break missingId;
      }

      id = R.id.stats_leader_row_4;
      TextView statsLeaderRow4 = ViewBindings.findChildViewById(rootView, id);
      if (statsLeaderRow4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires the bound root to be
      // a ConstraintLayout.
      return new ViewStatsLeaderRowBinding((ConstraintLayout) rootView, circleCircle, circleImage,
          circlePosition, circleText, statsLeaderRow1, statsLeaderRow2, statsLeaderRow3,
          statsLeaderRow4);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/stats_leader_row_3 when that is the first row TextView missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException rather than a null binding, so callers never
    // receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
