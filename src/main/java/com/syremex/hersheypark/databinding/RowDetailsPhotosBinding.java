/*
 * Connects the row_details_photos layout to a binding exposing its RecyclerView carousel under a
 * ConstraintLayout root. inflate inflates and forwards to bind. bind looks up the carousel and
 * throws with its resource name when it is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed, so any adapter or layout manager setup for the photo list goes through
   * this field.
   */
  @NonNull
  public final RecyclerView photosCarousel;

  private RowDetailsPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView photosCarousel) {
    this.rootView = rootView;
    this.photosCarousel = photosCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the ConstraintLayout root. Attaching afterwards
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.row_details_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsPhotosBinding bind(@NonNull View rootView) {
    // A single lookup is enough, so the missing-view error is raised inline rather than through a
    // labeled block.
    int id = R.id.photos_carousel;
    RecyclerView photosCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (photosCarousel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast happens after the carousel is found. A root of another type throws ClassCastException
    // even though the carousel exists.
    return new RowDetailsPhotosBinding((ConstraintLayout) rootView, photosCarousel);
  }
}
