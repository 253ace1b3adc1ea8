/*
 * Binds the fast-track home layout, whose root is a SwipeRefreshLayout containing a
 * NestedScrollView, header views, buy, help, purchase and connect-band buttons, a members holder,
 * and two containers for the with and without fast-track states. bind checks eleven child IDs in a
 * fixed order and takes swipeToRefresh from the root itself. It throws naming the first missing ID
 * instead of returning a partial binding. Both inflate overloads end in bind. The resulting object
 * only holds references and sets no listeners, refresh state or visibility.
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

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentHpgoFastTrackHomeBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot returns it with that type and callers need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Declared as a plain Button while the connect and purchase buttons are MaterialButton. bind's
   * generic lookup casts to the declared type, so the layout must supply at least a Button under
   * each of these IDs.
   */
  @NonNull
  public final Button fastTrackHomeBuy;

  @NonNull
  public final Button fastTrackHomeBuyInPark;

  @NonNull
  public final MaterialButton fastTrackHomeConnectBand;

  @NonNull
  public final Button fastTrackHomeHelp;

  @NonNull
  public final MaterialButton fastTrackHomePurchase;

  @NonNull
  public final LinearLayout fastTrackMembersHolder;

  /**
   * Found as a descendant, unlike swipeToRefresh, so it is a separate view below the root rather
   * than the root itself.
   */
  @NonNull
  public final NestedScrollView fastTrackScrollView;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than searching
   * by ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * withFastTrack and withoutFastTrack are both required, so a layout holding only one of them
   * fails to bind.
   */
  @NonNull
  public final LinearLayout withFastTrack;

  @NonNull
  public final LinearLayout withoutFastTrack;

  private FragmentHpgoFastTrackHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button fastTrackHomeBuy, @NonNull Button fastTrackHomeBuyInPark,
      @NonNull MaterialButton fastTrackHomeConnectBand, @NonNull Button fastTrackHomeHelp,
      @NonNull MaterialButton fastTrackHomePurchase, @NonNull LinearLayout fastTrackMembersHolder,
      @NonNull NestedScrollView fastTrackScrollView, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull LinearLayout withFastTrack, @NonNull LinearLayout withoutFastTrack) {
    this.rootView = rootView;
    this.fastTrackHomeBuy = fastTrackHomeBuy;
    this.fastTrackHomeBuyInPark = fastTrackHomeBuyInPark;
    this.fastTrackHomeConnectBand = fastTrackHomeConnectBand;
    this.fastTrackHomeHelp = fastTrackHomeHelp;
    this.fastTrackHomePurchase = fastTrackHomePurchase;
    this.fastTrackMembersHolder = fastTrackMembersHolder;
    this.fastTrackScrollView = fastTrackScrollView;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.withFastTrack = withFastTrack;
    this.withoutFastTrack = withoutFastTrack;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoFastTrackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoFastTrackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root is added below when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hpgo_fast_track_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoFastTrackHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      // First lookup in a fixed order. A layout missing both fast_track_home_buy and
      // header_background reports fast_track_home_buy.
      id = R.id.fast_track_home_buy;
      Button fastTrackHomeBuy = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackHomeBuy == null) {
        break missingId;
      }

      id = R.id.fast_track_home_buy_in_park;
      Button fastTrackHomeBuyInPark = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackHomeBuyInPark == null) {
        break missingId;
      }

      id = R.id.fast_track_home_connect_band;
      MaterialButton fastTrackHomeConnectBand = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackHomeConnectBand == null) {
        break missingId;
      }

      id = R.id.fast_track_home_help;
      Button fastTrackHomeHelp = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackHomeHelp == null) {
        break missingId;
      }

      id = R.id.fast_track_home_purchase;
      MaterialButton fastTrackHomePurchase = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackHomePurchase == null) {
        break missingId;
      }

      id = R.id.fast_track_members_holder;
      LinearLayout fastTrackMembersHolder = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackMembersHolder == null) {
        break missingId;
      }

      id = R.id.fast_track_scroll_view;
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

      // No lookup and no change to id. findChildViewById only searches beneath the root, so the
      // root's own ID could not be found that way, and the cast fails with ClassCastException if
      // the root is another type.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.with_fast_track;
      LinearLayout withFastTrack = ViewBindings.findChildViewById(rootView, id);
      if (withFastTrack == null) {
        break missingId;
      }

      id = R.id.without_fast_track;
      LinearLayout withoutFastTrack = ViewBindings.findChildViewById(rootView, id);
      if (withoutFastTrack == null) {
        break missingId;
      }

      // Casts the root again for the private field; it is the same instance already held by
      // swipeToRefresh.
      return new FragmentHpgoFastTrackHomeBinding((SwipeRefreshLayout) rootView, fastTrackHomeBuy,
          fastTrackHomeBuyInPark, fastTrackHomeConnectBand, fastTrackHomeHelp, fastTrackHomePurchase,
          fastTrackMembersHolder, fastTrackScrollView, headerBackground, headerFrameLayout,
          swipeToRefresh, withFastTrack, withoutFastTrack);
    }
    // id still holds the ID whose lookup broke out of the block. getResourceName turns it into
    // package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
