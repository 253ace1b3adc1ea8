/*
 * Binds the fragment_hpgo_photos_home layout, a SwipeRefreshLayout root, into non-null fields.
 * These cover header views, a connect-band button, a CirclesView, a rides holder, a
 * NestedScrollView and two LinearLayouts named for having or lacking photos. inflate builds the
 * tree and passes it to bind, which finds each view by ID in a fixed order and builds the binding
 * only when all are present. The first absent view stops the lookups and raises a
 * NullPointerException carrying its resource name, so callers never see a partly filled binding.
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

public final class FragmentHpgoPhotosHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final MaterialButton photosHomeConnectBand;

  /**
   * The lookup casts to CirclesView, so a view of another type with this ID fails with
   * ClassCastException.
   */
  @NonNull
  public final CirclesView photosMemberList;

  @NonNull
  public final LinearLayout photosRidesHolder;

  @NonNull
  public final NestedScrollView photosScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout withPhotos;

  @NonNull
  public final LinearLayout withoutPhotos;

  private FragmentHpgoPhotosHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout headerBackground, @NonNull FrameLayout headerFrameLayout,
      @NonNull MaterialButton photosHomeConnectBand, @NonNull CirclesView photosMemberList,
      @NonNull LinearLayout photosRidesHolder, @NonNull NestedScrollView photosScrollView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull LinearLayout withPhotos,
      @NonNull LinearLayout withoutPhotos) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.photosHomeConnectBand = photosHomeConnectBand;
    this.photosMemberList = photosMemberList;
    this.photosRidesHolder = photosRidesHolder;
    this.photosScrollView = photosScrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.withPhotos = withPhotos;
    this.withoutPhotos = withoutPhotos;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoPhotosHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoPhotosHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attach stays false so the inflater returns
    // the layout root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_hpgo_photos_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoPhotosHomeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it names the view that was not found.
    int id;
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

      id = R.id.photos_home_connect_band;
      MaterialButton photosHomeConnectBand = ViewBindings.findChildViewById(rootView, id);
      if (photosHomeConnectBand == null) {
        break missingId;
      }

      id = R.id.photos_member_list;
      CirclesView photosMemberList = ViewBindings.findChildViewById(rootView, id);
      if (photosMemberList == null) {
        break missingId;
      }

      id = R.id.photos_rides_holder;
      LinearLayout photosRidesHolder = ViewBindings.findChildViewById(rootView, id);
      if (photosRidesHolder == null) {
        break missingId;
      }

      id = R.id.photos_scroll_view;
      NestedScrollView photosScrollView = ViewBindings.findChildViewById(rootView, id);
      if (photosScrollView == null) {
        break missingId;
      }

      // The root doubles as swipeToRefresh without an ID lookup; a root of another class throws
      // ClassCastException here, before with_photos and without_photos are checked.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;
      id = R.id.with_photos;
      LinearLayout withPhotos = ViewBindings.findChildViewById(rootView, id);
      if (withPhotos == null) {
        break missingId;
      }

      id = R.id.without_photos;
      LinearLayout withoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (withoutPhotos == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root and swipeToRefresh arguments
      // are the same object.
      return new FragmentHpgoPhotosHomeBinding((SwipeRefreshLayout) rootView, headerBackground,
          headerFrameLayout, photosHomeConnectBand, photosMemberList, photosRidesHolder,
          photosScrollView, swipeToRefresh, withPhotos, withoutPhotos);
    }
    // Example: if photos_rides_holder is absent, the four lookups before it have passed, id equals
    // R.id.photos_rides_holder, and the message ends with that view's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
