/*
 * Binds the fragment_home layout, rooted in a NestedScrollView, to typed fields. inflate builds
 * the view tree and calls bind. bind fetches fifteen child views by id, stopping at the first one
 * that is missing, and constructs the binding through the private constructor only when all are
 * present. The fields are final and public, so callers read the views directly and never trigger
 * further lookups.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.SliderView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout appReview;

  @NonNull
  public final ImageButton appReviewClose;

  /**
   * Declared as Button, which MaterialButton extends, so the layout may use either class under
   * this id, while the MaterialButton fields need that class or a subclass.
   */
  @NonNull
  public final Button appReviewNegative;

  @NonNull
  public final Button appReviewPositive;

  @NonNull
  public final MaterialButton homeDining;

  @NonNull
  public final MaterialButton homeExplore;

  @NonNull
  public final Button homeHpgo;

  @NonNull
  public final LinearLayout homeMapBox;

  @NonNull
  public final LinearLayout homeMapButtonHolder;

  @NonNull
  public final ImageView homeMapImage;

  @NonNull
  public final MaterialButton homeRides;

  @NonNull
  public final SliderView homeSlider;

  @NonNull
  public final Button homeTickets;

  @NonNull
  public final MaterialButton homeViewMap;

  @NonNull
  public final MaterialButton homeWaitTimes;

  /**
   * Parameter order must match the argument order in bind's return statement, since several
   * adjacent parameters share a type, such as homeDining and homeExplore, and a swap would still
   * compile.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout appReview,
      @NonNull ImageButton appReviewClose, @NonNull Button appReviewNegative,
      @NonNull Button appReviewPositive, @NonNull MaterialButton homeDining,
      @NonNull MaterialButton homeExplore, @NonNull Button homeHpgo,
      @NonNull LinearLayout homeMapBox, @NonNull LinearLayout homeMapButtonHolder,
      @NonNull ImageView homeMapImage, @NonNull MaterialButton homeRides,
      @NonNull SliderView homeSlider, @NonNull Button homeTickets,
      @NonNull MaterialButton homeViewMap, @NonNull MaterialButton homeWaitTimes) {
    this.rootView = rootView;
    this.appReview = appReview;
    this.appReviewClose = appReviewClose;
    this.appReviewNegative = appReviewNegative;
    this.appReviewPositive = appReviewPositive;
    this.homeDining = homeDining;
    this.homeExplore = homeExplore;
    this.homeHpgo = homeHpgo;
    this.homeMapBox = homeMapBox;
    this.homeMapButtonHolder = homeMapButtonHolder;
    this.homeMapImage = homeMapImage;
    this.homeRides = homeRides;
    this.homeSlider = homeSlider;
    this.homeTickets = homeTickets;
    this.homeViewMap = homeViewMap;
    this.homeWaitTimes = homeWaitTimes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, the same as calling the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Done by hand after inflating with attach false, so the inflate call always returns the
      // layout root rather than the parent, which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each of the fifteen checks exit to one shared error path instead of
    // fifteen separate throws.
    missingId: {
      id = R.id.app_review;
      // Returns null both when no descendant has this id and when rootView is not a ViewGroup;
      // either case ends in the exception below.
      LinearLayout appReview = ViewBindings.findChildViewById(rootView, id);
      if (appReview == null) {
        break missingId;
      }

      id = R.id.app_review_close;
      ImageButton appReviewClose = ViewBindings.findChildViewById(rootView, id);
      if (appReviewClose == null) {
        break missingId;
      }

      id = R.id.app_review_negative;
      Button appReviewNegative = ViewBindings.findChildViewById(rootView, id);
      if (appReviewNegative == null) {
        break missingId;
      }

      id = R.id.app_review_positive;
      Button appReviewPositive = ViewBindings.findChildViewById(rootView, id);
      if (appReviewPositive == null) {
        break missingId;
      }

      id = R.id.home_dining;
      MaterialButton homeDining = ViewBindings.findChildViewById(rootView, id);
      if (homeDining == null) {
        break missingId;
      }

      id = R.id.home_explore;
      MaterialButton homeExplore = ViewBindings.findChildViewById(rootView, id);
      if (homeExplore == null) {
        break missingId;
      }

      id = R.id.home_hpgo;
      Button homeHpgo = ViewBindings.findChildViewById(rootView, id);
      if (homeHpgo == null) {
        break missingId;
      }

      id = R.id.home_map_box;
      LinearLayout homeMapBox = ViewBindings.findChildViewById(rootView, id);
      if (homeMapBox == null) {
        break missingId;
      }

      id = R.id.home_map_button_holder;
      LinearLayout homeMapButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeMapButtonHolder == null) {
        break missingId;
      }

      id = R.id.home_map_image;
      ImageView homeMapImage = ViewBindings.findChildViewById(rootView, id);
      if (homeMapImage == null) {
        break missingId;
      }

      id = R.id.home_rides;
      MaterialButton homeRides = ViewBindings.findChildViewById(rootView, id);
      if (homeRides == null) {
        break missingId;
      }

      id = R.id.home_slider;
      SliderView homeSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeSlider == null) {
        break missingId;
      }

      id = R.id.home_tickets;
      Button homeTickets = ViewBindings.findChildViewById(rootView, id);
      if (homeTickets == null) {
        break missingId;
      }

      id = R.id.home_view_map;
      MaterialButton homeViewMap = ViewBindings.findChildViewById(rootView, id);
      if (homeViewMap == null) {
        break missingId;
      }

      id = R.id.home_wait_times;
      MaterialButton homeWaitTimes = ViewBindings.findChildViewById(rootView, id);
      if (homeWaitTimes == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only here, after the lookups, so a root of the wrong
      // type surfaces as ClassCastException rather than the missing-view message.
      return new FragmentHomeBinding((NestedScrollView) rootView, appReview, appReviewClose,
          appReviewNegative, appReviewPositive, homeDining, homeExplore, homeHpgo, homeMapBox,
          homeMapButtonHolder, homeMapImage, homeRides, homeSlider, homeTickets, homeViewMap,
          homeWaitTimes);
    }
    // Example: if home_tickets is missing, the twelve lookups before it succeed, id is left at
    // R.id.home_tickets, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes bind and any inflate overload that called it; no binding is returned,
    // and a view already added to the parent through attachToParent stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
