/*
 * Connects the row_details_get_directions layout to a binding holding a root FrameLayout, a
 * MaterialButton and a stripe view. inflate creates the layout and passes it to bind. bind checks
 * the button first and then the stripe, and builds the binding only if both are present, throwing
 * with the missing view's resource name otherwise.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class RowDetailsGetDirectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton detailsGetDirections;

  /**
   * Typed as plain View because bind never casts it, so any widget type with this ID is accepted.
   */
  @NonNull
  public final View detailsGetDirectionsStripe;

  private RowDetailsGetDirectionsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton detailsGetDirections, @NonNull View detailsGetDirectionsStripe) {
    this.rootView = rootView;
    this.detailsGetDirections = detailsGetDirections;
    this.detailsGetDirectionsStripe = detailsGetDirectionsStripe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsGetDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsGetDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the FrameLayout root. Adding
    // it to parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_details_get_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsGetDirectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_get_directions;
      MaterialButton detailsGetDirections = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (detailsGetDirections == null) {
        break missingId;
      }

      id = R.id.details_get_directions_stripe;
      // There is no cast here, unlike the button above, so only absence of the ID can fail this
      // step.
      View detailsGetDirectionsStripe = ViewBindings.findChildViewById(rootView, id);
      if (detailsGetDirectionsStripe == null) {
        break missingId;
      }

      return new RowDetailsGetDirectionsBinding((FrameLayout) rootView, detailsGetDirections,
          detailsGetDirectionsStripe);
    }
    // Because of the lookup order, a layout missing both views reports details_get_directions, the
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
