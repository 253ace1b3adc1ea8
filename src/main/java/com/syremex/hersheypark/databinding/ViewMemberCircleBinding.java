/*
 * Binds the member circle layout, whose root is a ConstraintLayout, to four typed child views: a
 * guide view, a label, a frame and an image. inflate creates the layout and hands its root to
 * bind, and bind resolves each child by id. It either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewMemberCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleBottomGuide;

  @NonNull
  public final TextView circleBottomLabel;

  @NonNull
  public final FrameLayout circleCircle;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public static ViewMemberCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_member_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewMemberCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleBottomGuide, @NonNull TextView circleBottomLabel,
      @NonNull FrameLayout circleCircle, @NonNull ImageView circleImage) {
    this.rootView = rootView;
    this.circleBottomGuide = circleBottomGuide;
    this.circleBottomLabel = circleBottomLabel;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
  }

  @NonNull
  public static ViewMemberCircleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circle_bottom_guide;
      // circleBottomGuide is typed as a plain View, so any view type under this id satisfies the
      // lookup.
      View circleBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomGuide == null) {
        break missingId;
      }

      id = R.id.circle_bottom_label;
      TextView circleBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomLabel == null) {
        break missingId;
      }

      id = R.id.circle_circle;
      FrameLayout circleCircle = ViewBindings.findChildViewById(rootView, id);
      if (circleCircle == null) {
        break missingId;
      }

      id = R.id.circle_image;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the bound root to be a
      // ConstraintLayout.
      return new ViewMemberCircleBinding((ConstraintLayout) rootView, circleBottomGuide,
          circleBottomLabel, circleCircle, circleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends with the resource name
    // from the previous line, such as the entry for circle_image when only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
