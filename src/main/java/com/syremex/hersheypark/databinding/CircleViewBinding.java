/*
 * Gives typed access to the views of the circle_view layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build that layout and pass its root to bind, and bind
 * finds eight required children by id and constructs the instance. Callers that already hold a
 * view inflated from this layout can call bind directly. Every field is final, so the references
 * point into the one view tree that was bound.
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

public final class CircleViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView circleAsterisk;

  @NonNull public final View circleBottomGuide;

  @NonNull public final TextView circleBottomLabel;

  @NonNull public final TextView circleBottomPosition;

  @NonNull public final FrameLayout circleCircle;

  @NonNull public final ImageView circleImage;

  @NonNull public final ImageView circleSelection;

  @NonNull public final TextView circleText;

  /**
   * Only bind calls this constructor, so every field it receives has already passed a null check.
   */
  private CircleViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView circleAsterisk, @NonNull final View circleBottomGuide,
      @NonNull final TextView circleBottomLabel, @NonNull final TextView circleBottomPosition,
      @NonNull final FrameLayout circleCircle, @NonNull final ImageView circleImage,
      @NonNull final ImageView circleSelection, @NonNull final TextView circleText) {
    this.rootView = rootView;
    this.circleAsterisk = circleAsterisk;
    this.circleBottomGuide = circleBottomGuide;
    this.circleBottomLabel = circleBottomLabel;
    this.circleBottomPosition = circleBottomPosition;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
    this.circleSelection = circleSelection;
    this.circleText = circleText;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull public static CircleViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has no parent LayoutParams to apply to the root's layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull public static CircleViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while attachment stays under attachToParent; parent must be non-null whenever attachToParent
    // is true, or the addView call throws NullPointerException.
    final View root = inflater.inflate(R.layout.circle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static CircleViewBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.circle_asterisk;
      // findChildViewById searches the root's descendants; a null result sends control past the
      // return to the exception, and a view of another type under this id fails the assignment
      // with ClassCastException.
      final ImageView circleAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (circleAsterisk == null) {
        break missingId;
      }

      id = R.id.circle_bottom_guide;
      final View circleBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomGuide == null) {
        break missingId;
      }

      id = R.id.circle_bottom_label;
      final TextView circleBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomLabel == null) {
        break missingId;
      }

      id = R.id.circle_bottom_position;
      final TextView circleBottomPosition = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomPosition == null) {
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

      id = R.id.circle_selection;
      final ImageView circleSelection = ViewBindings.findChildViewById(rootView, id);
      if (circleSelection == null) {
        break missingId;
      }

      id = R.id.circle_text;
      final TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new CircleViewBinding((ConstraintLayout) rootView, circleAsterisk, circleBottomGuide,
          circleBottomLabel, circleBottomPosition, circleCircle, circleImage, circleSelection,
          circleText);
    }
    // Example: if circle_asterisk is found but circle_bottom_guide is not, id still holds
    // R.id.circle_bottom_guide, and the message ends with its full resource name in the form
    // package:id/circle_bottom_guide.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
