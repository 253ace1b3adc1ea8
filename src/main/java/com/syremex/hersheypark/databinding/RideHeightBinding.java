/*
 * Binds the ride_height layout: a ConstraintLayout root holding four barriers and a top guideline.
 * It also holds views for a height display: asterisk and logo images, a circle FrameLayout with
 * its text, and min and max labels, each paired with a tick View. inflate builds the tree and
 * passes it to bind, which looks up all thirteen children in a fixed order and hands them to the
 * private constructor. Any missing child stops bind with a NullPointerException naming it, so a
 * returned binding has every field non-null.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RideHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barriers and the guideline are ConstraintLayout helpers. They are exposed as fields and
   * are found by id like any other child.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView rideHeightAsterisk;

  @NonNull
  public final FrameLayout rideHeightCircle;

  @NonNull
  public final TextView rideHeightCircleText;

  @NonNull
  public final ImageView rideHeightLogo;

  @NonNull
  public final TextView rideHeightMax;

  @NonNull
  public final View rideHeightMaxTick;

  @NonNull
  public final TextView rideHeightMin;

  @NonNull
  public final View rideHeightMinTick;

  /**
   * Arguments follow the same order as the lookups in bind, root first.
   */
  private RideHeightBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierLeft, @NonNull Barrier barrierRight, @NonNull Barrier barrierTop,
      @NonNull Guideline guidelineTop, @NonNull ImageView rideHeightAsterisk,
      @NonNull FrameLayout rideHeightCircle, @NonNull TextView rideHeightCircleText,
      @NonNull ImageView rideHeightLogo, @NonNull TextView rideHeightMax,
      @NonNull View rideHeightMaxTick, @NonNull TextView rideHeightMin,
      @NonNull View rideHeightMinTick) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.barrierTop = barrierTop;
    this.guidelineTop = guidelineTop;
    this.rideHeightAsterisk = rideHeightAsterisk;
    this.rideHeightCircle = rideHeightCircle;
    this.rideHeightCircleText = rideHeightCircleText;
    this.rideHeightLogo = rideHeightLogo;
    this.rideHeightMax = rideHeightMax;
    this.rideHeightMaxTick = rideHeightMaxTick;
    this.rideHeightMin = rideHeightMin;
    this.rideHeightMinTick = rideHeightMinTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root that bind expects, with layout params
    // taken from parent when one is given.
    View root = inflater.inflate(R.layout.ride_height, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return RideHeightBinding.bind(root);
  }

  @NonNull
  public static RideHeightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The assignment casts the generic result to Barrier. A view with this id of another type
      // throws ClassCastException instead of taking the break.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_left;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. So if ride_height_asterisk is missing after the
      // five layout helpers were found, id holds the asterisk's id at the break.
      id = R.id.ride_height_asterisk;
      ImageView rideHeightAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightAsterisk == null) {
        break missingId;
      }

      id = R.id.ride_height_circle;
      FrameLayout rideHeightCircle = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightCircle == null) {
        break missingId;
      }

      id = R.id.ride_height_circle_text;
      TextView rideHeightCircleText = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightCircleText == null) {
        break missingId;
      }

      id = R.id.ride_height_logo;
      ImageView rideHeightLogo = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightLogo == null) {
        break missingId;
      }

      id = R.id.ride_height_max;
      TextView rideHeightMax = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightMax == null) {
        break missingId;
      }

      id = R.id.ride_height_max_tick;
      View rideHeightMaxTick = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightMaxTick == null) {
        break missingId;
      }

      id = R.id.ride_height_min;
      TextView rideHeightMin = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightMin == null) {
        break missingId;
      }

      // The last lookup; passing it means all thirteen children exist.
      id = R.id.ride_height_min_tick;
      View rideHeightMinTick = ViewBindings.findChildViewById(rootView, id);
      if (rideHeightMinTick == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout shows up only after
      // every child is found.
      return new RideHeightBinding((ConstraintLayout) rootView, barrierBottom, barrierLeft,
          barrierRight, barrierTop, guidelineTop, rideHeightAsterisk, rideHeightCircle,
          rideHeightCircleText, rideHeightLogo, rideHeightMax, rideHeightMaxTick, rideHeightMin,
          rideHeightMinTick);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
