/*
 * Gives typed access to the five required views of the circle_view_mini layout, whose root must be
 * a ConstraintLayout. The inflate overloads build the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order and either returns a fully populated instance or throws for
 * the first id it cannot find.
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

public final class CircleViewMiniBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View circleBottomGuide;

  @NonNull public final TextView circleBottomLabel;

  @NonNull public final FrameLayout circleCircle;

  @NonNull public final ImageView circleImage;

  @NonNull public final TextView circleText;

  /**
   * Private so that bind is the only way to build an instance with all five references checked.
   */
  private CircleViewMiniBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View circleBottomGuide, @NonNull final TextView circleBottomLabel,
      @NonNull final FrameLayout circleCircle, @NonNull final ImageView circleImage,
      @NonNull final TextView circleText) {
    this.rootView = rootView;
    this.circleBottomGuide = circleBottomGuide;
    this.circleBottomLabel = circleBottomLabel;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
    this.circleText = circleText;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull public static CircleViewMiniBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull public static CircleViewMiniBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only to size the root's LayoutParams; it is attached just below, and
    // only when attachToParent is true, which then requires a non-null parent.
    final View root = inflater.inflate(R.layout.circle_view_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static CircleViewMiniBinding bind(@NonNull final View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block can report the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.circle_bottom_guide;
      // A null lookup breaks out of the block, skipping the remaining lookups and the constructor.
      final View circleBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomGuide == null) {
        break missingId;
      }

      id = R.id.circle_bottom_label;
      final TextView circleBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomLabel == null) {
        break missingId;
      }

      id = R.id.circle_circle;
      final FrameLayout circleCircle = ViewBindings.findChildViewById(rootView, id);
      if (circleCircle == null) {
        break missingId;
      }

      id = R.id.circle_image;
      final ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circle_text;
      final TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the view passed to
      // bind has a different root type.
      return new CircleViewMiniBinding((ConstraintLayout) rootView, circleBottomGuide,
          circleBottomLabel, circleCircle, circleImage, circleText);
    }
    // getResourceName turns the saved id into text such as package:id/circle_image, so the message
    // names the first missing view in lookup order.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
