/*
 * Builds typed references to the fragment_hpgo_season_pass_points_home layout, whose root is a
 * SwipeRefreshLayout. inflate creates the tree and passes the root to bind. bind looks up the
 * scroll view, the header containers, the terms button and the members holder by id. It exposes
 * the root a second time as swipeToRefresh. The first missing id stops binding with an exception
 * that names it.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentHpgoSeasonPassPointsHomeBinding implements ViewBinding {
  /**
   * The same object as swipeToRefresh. Both come from the single cast of the view passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView fastTrackScrollView;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final Button pointsTermsAndConditions;

  @NonNull
  public final LinearLayout seasonPassPointsMembersHolder;

  /**
   * Unlike the other public fields, this one is not found by id: it is the root itself, so callers
   * can control refreshing through it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so instances come only from bind. The first and last parameters receive the same
   * view.
   */
  private FragmentHpgoSeasonPassPointsHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView fastTrackScrollView,
      @NonNull ConstraintLayout headerBackground, @NonNull FrameLayout headerFrameLayout,
      @NonNull Button pointsTermsAndConditions,
      @NonNull LinearLayout seasonPassPointsMembersHolder,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.fastTrackScrollView = fastTrackScrollView;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.pointsTermsAndConditions = pointsTermsAndConditions;
    this.seasonPassPointsMembersHolder = seasonPassPointsMembersHolder;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoSeasonPassPointsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoSeasonPassPointsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params. attachToParent set to
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hpgo_season_pass_points_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoSeasonPassPointsHomeBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in fixed order. A null result breaks out with id naming that view, and the
    // constructor call is reached only when all five were found.
    missingId: {
      id = R.id.fast_track_scrollView;
      // The lookup's generic result is cast to NestedScrollView, so a view with this id but
      // another class throws ClassCastException here.
      NestedScrollView fastTrackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackScrollView == null) {
        break missingId;
      }

      id = R.id.header_background;
      ConstraintLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_frame_layout;
      FrameLayout headerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFrameLayout == null) {
        break missingId;
      }

      id = R.id.points_terms_and_conditions;
      Button pointsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (pointsTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.season_pass_points_members_holder;
      LinearLayout seasonPassPointsMembersHolder = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassPointsMembersHolder == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this is the root view and cannot be missing;
      // the cast still fails if the layout's root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      // Passes the root as both rootView and swipeToRefresh, so getRoot and the public field
      // return the same instance.
      return new FragmentHpgoSeasonPassPointsHomeBinding((SwipeRefreshLayout) rootView,
          fastTrackScrollView, headerBackground, headerFrameLayout, pointsTermsAndConditions,
          seasonPassPointsMembersHolder, swipeToRefresh);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
