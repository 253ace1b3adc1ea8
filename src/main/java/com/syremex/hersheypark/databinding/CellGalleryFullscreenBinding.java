/*
 * Binds the cell_gallery_fullscreen layout, a LinearLayout root holding a single BigImageView.
 * inflate builds the tree, and bind either finds that one view or throws.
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

import com.github.piasy.biv.view.BigImageView;
import com.syremex.hersheypark.R;

public final class CellGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigImageView itemImage;

  private CellGalleryFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull BigImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGalleryFullscreenBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is inline rather than a labeled block; a missing
    // itemImage throws a NullPointerException whose message ends with that id's full resource
    // name.
    int id = R.id.itemImage;
    BigImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new CellGalleryFullscreenBinding((LinearLayout) rootView, itemImage);
  }
}
