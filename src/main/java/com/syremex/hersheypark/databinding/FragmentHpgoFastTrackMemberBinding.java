/*
 * Binds the views of the fragment_hpgo_fast_track_member layout into one object of typed, non-null
 * fields, rooted at a SwipeRefreshLayout. Either inflate overload builds the view tree and passes
 * it to bind. A caller that already holds an inflated root can call bind directly. bind looks up
 * each child by resource ID in a fixed order and calls the private constructor only once every
 * lookup succeeds. The first view not found ends the lookups with a NullPointerException naming
 * that ID, so a returned binding never holds a null field.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentHpgoFastTrackMemberBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton fastTrackMemberConnectBand;

  @NonNull
  public final MaterialButton fastTrackMemberPurchase;

  @NonNull
  public final TextView fastTrackMemberSubtitle;

  @NonNull
  public final TextView fastTrackMemberTitle;

  @NonNull
  public final NestedScrollView fastTrackScrollView;

  @NonNull
  public final ImageView headerAvatar;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout withFastTrack;

  @NonNull
  public final LinearLayout withoutFastTrack;

  private FragmentHpgoFastTrackMemberBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton fastTrackMemberConnectBand,
      @NonNull MaterialButton fastTrackMemberPurchase, @NonNull TextView fastTrackMemberSubtitle,
      @NonNull TextView fastTrackMemberTitle, @NonNull NestedScrollView fastTrackScrollView,
      @NonNull ImageView headerAvatar, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull LinearLayout withFastTrack, @NonNull LinearLayout withoutFastTrack) {
    this.rootView = rootView;
    this.fastTrackMemberConnectBand = fastTrackMemberConnectBand;
    this.fastTrackMemberPurchase = fastTrackMemberPurchase;
    this.fastTrackMemberSubtitle = fastTrackMemberSubtitle;
    this.fastTrackMemberTitle = fastTrackMemberTitle;
    this.fastTrackScrollView = fastTrackScrollView;
    this.headerAvatar = headerAvatar;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.withFastTrack = withFastTrack;
    this.withoutFastTrack = withoutFastTrack;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers get the refresh
    // layout without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHpgoFastTrackMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and its layout_
    // attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoFastTrackMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attach stays
    // false because with true the inflater would return the parent instead of the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_hpgo_fast_track_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is absent the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoFastTrackMemberBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step sets it before searching, so when a break
    // leaves the block it names the view that was not found.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the exception
    // below; only a full pass returns.
    missingId: {
      id = R.id.fast_track_member_connect_band;
      // findChildViewById returns null when no descendant has this ID. Its generic result is cast
      // to the declared type, so a view of another class with this ID throws ClassCastException
      // rather than reaching the null check.
      MaterialButton fastTrackMemberConnectBand = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackMemberConnectBand == null) {
        break missingId;
      }

      id = R.id.fast_track_member_purchase;
      MaterialButton fastTrackMemberPurchase = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackMemberPurchase == null) {
        break missingId;
      }

      id = R.id.fast_track_member_subtitle;
      TextView fastTrackMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.fast_track_member_title;
      TextView fastTrackMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackMemberTitle == null) {
        break missingId;
      }

      id = R.id.fast_track_scroll_view;
      NestedScrollView fastTrackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackScrollView == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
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

      // The root is cast rather than looked up; a root of any other class throws
      // ClassCastException here, before the two remaining lookups run.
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

      // Every lookup above succeeded, so every argument is non-null; the first and tenth arguments
      // are the same root object.
      return new FragmentHpgoFastTrackMemberBinding((SwipeRefreshLayout) rootView,
          fastTrackMemberConnectBand, fastTrackMemberPurchase, fastTrackMemberSubtitle,
          fastTrackMemberTitle, fastTrackScrollView, headerAvatar, headerBackground,
          headerFrameLayout, swipeToRefresh, withFastTrack, withoutFastTrack);
    }
    // Example: if header_avatar is absent, id still equals R.id.header_avatar and the message ends
    // with its package-qualified name ending in id/header_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
