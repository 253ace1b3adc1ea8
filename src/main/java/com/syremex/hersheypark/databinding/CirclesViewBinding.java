/*
 * Gives typed access to the views of the circles_view layout, whose root must be a LinearLayout
 * and which contains a RecyclerView, its holder frame, tab views and shadow views. The inflate
 * overloads create the layout and pass its root to bind. bind resolves eight required children by
 * id, one after another, and stops at the first one that is absent by throwing an exception that
 * names it. The returned instance keeps the root and all eight children for the caller to
 * configure.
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

public final class CirclesViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView circlesLeftLabel;

  @NonNull public final FrameLayout circlesLeftTab;

  @NonNull public final RecyclerView circlesList;

  @NonNull public final FrameLayout circlesListHolder;

  @NonNull public final FrameLayout circlesShadow;

  @NonNull public final View circlesShadowLine;

  @NonNull public final View circlesTabCircle;

  @NonNull public final View circlesTabCircleLine;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private CirclesViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView circlesLeftLabel, @NonNull final FrameLayout circlesLeftTab,
      @NonNull final RecyclerView circlesList, @NonNull final FrameLayout circlesListHolder,
      @NonNull final FrameLayout circlesShadow, @NonNull final View circlesShadowLine,
      @NonNull final View circlesTabCircle, @NonNull final View circlesTabCircleLine) {
    this.rootView = rootView;
    this.circlesLeftLabel = circlesLeftLabel;
    this.circlesLeftTab = circlesLeftTab;
    this.circlesList = circlesList;
    this.circlesListHolder = circlesListHolder;
    this.circlesShadow = circlesShadow;
    this.circlesShadowLine = circlesShadowLine;
    this.circlesTabCircle = circlesTabCircle;
    this.circlesTabCircleLine = circlesTabCircleLine;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static CirclesViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves, for example by returning it
    // from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull public static CirclesViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies LayoutParams for the root even when attachToParent is false; with
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.circles_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static CirclesViewBinding bind(@NonNull final View rootView) {
    // Updated before each lookup so that it always names the most recent lookup, which is the one
    // that failed when the block is left by a break.
    int id;
    missingId: {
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
      // The assignment to RecyclerView throws ClassCastException if a view of another type carries
      // this id.
      final RecyclerView circlesList = ViewBindings.findChildViewById(rootView, id);
      if (circlesList == null) {
        break missingId;
      }

      id = R.id.circles_list_holder;
      final FrameLayout circlesListHolder = ViewBindings.findChildViewById(rootView, id);
      if (circlesListHolder == null) {
        break missingId;
      }

      id = R.id.circles_shadow;
      final FrameLayout circlesShadow = ViewBindings.findChildViewById(rootView, id);
      if (circlesShadow == null) {
        break missingId;
      }

      id = R.id.circles_shadow_line;
      final View circlesShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (circlesShadowLine == null) {
        break missingId;
      }

      id = R.id.circles_tab_circle;
      final View circlesTabCircle = ViewBindings.findChildViewById(rootView, id);
      if (circlesTabCircle == null) {
        break missingId;
      }

      id = R.id.circles_tab_circle_line;
      final View circlesTabCircleLine = ViewBindings.findChildViewById(rootView, id);
      if (circlesTabCircleLine == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new CirclesViewBinding((LinearLayout) rootView, circlesLeftLabel, circlesLeftTab,
          circlesList, circlesListHolder, circlesShadow, circlesShadowLine, circlesTabCircle,
          circlesTabCircleLine);
    }
    // Example: if the first five lookups succeed and circles_shadow_line is absent, the thrown
    // message ends with package:id/circles_shadow_line, and the two lookups after it never run.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
