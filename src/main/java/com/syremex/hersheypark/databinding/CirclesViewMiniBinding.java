/*
 * Gives typed access to the circles_view_mini layout, whose root must be a LinearLayout, including
 * a list, a tab with its label, a shadow frame and an empty-state text. The inflate overloads
 * build the layout and hand its root to bind. bind requires all five child ids, looks them up in
 * order and either returns the populated instance or throws naming the first id that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CirclesViewMiniBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView circleEmptyState;

  @NonNull public final TextView circlesLeftLabel;

  @NonNull public final FrameLayout circlesLeftTab;

  @NonNull public final RecyclerView circlesList;

  @NonNull public final FrameLayout circlesShadow;

  /**
   * Private constructor; bind is the only caller, so no field can hold null.
   */
  private CirclesViewMiniBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView circleEmptyState, @NonNull final TextView circlesLeftLabel,
      @NonNull final FrameLayout circlesLeftTab, @NonNull final RecyclerView circlesList,
      @NonNull final FrameLayout circlesShadow) {
    this.rootView = rootView;
    this.circleEmptyState = circleEmptyState;
    this.circlesLeftLabel = circlesLeftLabel;
    this.circlesLeftTab = circlesLeftTab;
    this.circlesList = circlesList;
    this.circlesShadow = circlesShadow;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static CirclesViewMiniBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull public static CirclesViewMiniBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here; attachment happens only through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.circles_view_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static CirclesViewMiniBinding bind(@NonNull final View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break.
    int id;
    missingId: {
      id = R.id.circle_empty_state;
      // Like the other lookups, a null result skips straight to the exception; a view of the wrong
      // type under this id fails the assignment with ClassCastException.
      final TextView circleEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (circleEmptyState == null) {
        break missingId;
      }

      id = R.id.circles_left_label;
      final TextView circlesLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (circlesLeftLabel == null) {
        break missingId;
      }

      id = R.id.circles_left_tab;
      final FrameLayout circlesLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (circlesLeftTab == null) {
        break missingId;
      }

      id = R.id.circles_list;
      final RecyclerView circlesList = ViewBindings.findChildViewById(rootView, id);
      if (circlesList == null) {
        break missingId;
      }

      id = R.id.circles_shadow;
      final FrameLayout circlesShadow = ViewBindings.findChildViewById(rootView, id);
      if (circlesShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new CirclesViewMiniBinding((LinearLayout) rootView, circleEmptyState, circlesLeftLabel,
          circlesLeftTab, circlesList, circlesShadow);
    }
    // Example: if circle_empty_state is absent, id still equals R.id.circle_empty_state, none of
    // the later lookups run, and the message ends with package:id/circle_empty_state.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
