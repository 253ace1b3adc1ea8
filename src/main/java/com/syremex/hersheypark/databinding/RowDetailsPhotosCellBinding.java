/*
 * Connects the row_details_photos_cell layout to a binding for one carousel cell: a
 * ConstraintLayout root with a photo ImageView, a video icon ImageView and an end guide view.
 * inflate inflates and passes the view to bind. bind finds the three children in order and throws
 * naming the first missing one.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsPhotosCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View with no cast in bind, so any view type with the end_guide ID satisfies the
   * lookup.
   */
  @NonNull
  public final View endGuide;

  @NonNull
  public final ImageView photosCarouselPhoto;

  @NonNull
  public final ImageView photosCarouselVideoIcon;

  private RowDetailsPhotosCellBinding(@NonNull ConstraintLayout rootView, @NonNull View endGuide,
      @NonNull ImageView photosCarouselPhoto, @NonNull ImageView photosCarouselVideoIcon) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.photosCarouselPhoto = photosCarouselPhoto;
    this.photosCarouselVideoIcon = photosCarouselVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsPhotosCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsPhotosCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is a separate addView call, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_details_photos_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsPhotosCellBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the constructor call to the error path. Views already
    // found are dropped, and no partial binding is produced.
    missingId: {
      // end_guide is checked first. So a cell layout missing both the guide and the photo reports
      // end_guide, since the photo lookup never runs.
      id = R.id.end_guide;
      View endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.photos_carousel_photo;
      ImageView photosCarouselPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photosCarouselPhoto == null) {
        break missingId;
      }

      id = R.id.photos_carousel_video_icon;
      ImageView photosCarouselVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photosCarouselVideoIcon == null) {
        break missingId;
      }

      // Reached only with all three children present. The root cast to ConstraintLayout is the
      // last check made.
      return new RowDetailsPhotosCellBinding((ConstraintLayout) rootView, endGuide,
          photosCarouselPhoto, photosCarouselVideoIcon);
    }
    // The message is built from the ID held at the moment of the break, for example
    // package:id/photos_carousel_video_icon if only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
