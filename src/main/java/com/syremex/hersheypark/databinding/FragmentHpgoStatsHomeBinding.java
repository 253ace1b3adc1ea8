/*
 * Gives typed, final references to the views of the fragment_hpgo_stats_home layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each required child by ID
 * in a fixed order and builds the holder only if every one is found. The first missing ID ends the
 * call with a NullPointerException that names it. The root must be a SwipeRefreshLayout and fills
 * two fields, rootView and swipeToRefresh. Once built, the holder's fields never change.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;

public final class FragmentHpgoStatsHomeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value returned by getRoot; it is the same object as
   * swipeToRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final MaterialButton statsHomeConnectBand;

  @NonNull
  public final CirclesView statsMemberList;

  @NonNull
  public final LinearLayout statsRidesHolder;

  @NonNull
  public final NestedScrollView statsScrollView;

  /**
   * Filled by casting the root itself rather than by an ID lookup, because the child search in
   * bind starts below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout withStats;

  @NonNull
  public final LinearLayout withoutStats;

  private FragmentHpgoStatsHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout headerBackground, @NonNull FrameLayout headerFrameLayout,
      @NonNull MaterialButton statsHomeConnectBand, @NonNull CirclesView statsMemberList,
      @NonNull LinearLayout statsRidesHolder, @NonNull NestedScrollView statsScrollView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull LinearLayout withStats,
      @NonNull LinearLayout withoutStats) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.statsHomeConnectBand = statsHomeConnectBand;
    this.statsMemberList = statsMemberList;
    this.statsRidesHolder = statsRidesHolder;
    this.statsScrollView = statsScrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.withStats = withStats;
    this.withoutStats = withoutStats;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoStatsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoStatsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent; attaching happens below, and bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_hpgo_stats_home, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but this branch dereferences it, so passing attachToParent as
      // true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoStatsHomeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the absent view for
    // the message below.
    int id;
    // Any break leaves this block and skips the return, so reaching the return means every lookup
    // succeeded.
    missingId: {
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

      id = R.id.statsHomeConnectBand;
      MaterialButton statsHomeConnectBand = ViewBindings.findChildViewById(rootView, id);
      if (statsHomeConnectBand == null) {
        break missingId;
      }

      id = R.id.statsMemberList;
      CirclesView statsMemberList = ViewBindings.findChildViewById(rootView, id);
      if (statsMemberList == null) {
        break missingId;
      }

      id = R.id.statsRidesHolder;
      LinearLayout statsRidesHolder = ViewBindings.findChildViewById(rootView, id);
      if (statsRidesHolder == null) {
        break missingId;
      }

      id = R.id.statsScrollView;
      NestedScrollView statsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statsScrollView == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup; a root of any other type throws
      // ClassCastException here.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.with_stats;
      LinearLayout withStats = ViewBindings.findChildViewById(rootView, id);
      if (withStats == null) {
        break missingId;
      }

      id = R.id.without_stats;
      LinearLayout withoutStats = ViewBindings.findChildViewById(rootView, id);
      if (withoutStats == null) {
        break missingId;
      }

      return new FragmentHpgoStatsHomeBinding((SwipeRefreshLayout) rootView, headerBackground,
          headerFrameLayout, statsHomeConnectBand, statsMemberList, statsRidesHolder,
          statsScrollView, swipeToRefresh, withStats, withoutStats);
    }
    // getResourceName yields a package-qualified name such as package:id/with_stats, so the
    // message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
