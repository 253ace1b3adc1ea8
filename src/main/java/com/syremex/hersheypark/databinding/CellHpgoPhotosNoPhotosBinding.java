/*
 * Binds the cell_hpgo_photos_no_photos layout, a LinearLayout root with one MaterialButton.
 * inflate builds the tree, and bind looks up the button, throwing a NullPointerException naming
 * the id when it is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellHpgoPhotosNoPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast on assignment, so the view with this id must be a MaterialButton or
   * subclass.
   */
  @NonNull
  public final MaterialButton photosConnectBand;

  private CellHpgoPhotosNoPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton photosConnectBand) {
    this.rootView = rootView;
    this.photosConnectBand = photosConnectBand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoPhotosNoPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoPhotosNoPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_hpgo_photos_no_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoPhotosNoPhotosBinding bind(@NonNull View rootView) {
    // With a single lookup, the null check throws inline rather than through a labeled block, and
    // the message carries the id's full resource name.
    int id = R.id.photos_connect_band;
    MaterialButton photosConnectBand = ViewBindings.findChildViewById(rootView, id);
    if (photosConnectBand == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new CellHpgoPhotosNoPhotosBinding((LinearLayout) rootView, photosConnectBand);
  }
}
