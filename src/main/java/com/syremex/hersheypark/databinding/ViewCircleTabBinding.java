/*
 * Binds the circle tab layout, a LinearLayout root holding a FrameLayout named circleCircle, two
 * images and three text views. inflate reads the layout and hands its root to bind. bind looks up
 * the six children by id in a fixed order and either builds the holder or throws on the first one
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewCircleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's generic result is cast to FrameLayout on assignment in bind. A view of another
   * type carrying this id therefore throws ClassCastException there instead of breaking out.
   */
  @NonNull
  public final FrameLayout circleCircle;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final ImageView circleTabArrow;

  @NonNull
  public final TextView circleTabSubtitle;

  @NonNull
  public final TextView circleTabTitle;

  @NonNull
  public final TextView circleText;

  private ViewCircleTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout circleCircle,
      @NonNull ImageView circleImage, @NonNull ImageView circleTabArrow,
      @NonNull TextView circleTabSubtitle, @NonNull TextView circleTabTitle,
      @NonNull TextView circleText) {
    this.rootView = rootView;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
    this.circleTabArrow = circleTabArrow;
    this.circleTabSubtitle = circleTabSubtitle;
    this.circleTabTitle = circleTabTitle;
    this.circleText = circleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the tab's root rather than the parent; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_circle_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById searches the views beneath the root, not the root itself, so each of
      // these ids must belong to a descendant.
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

      id = R.id.circle_tab_arrow;
      ImageView circleTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (circleTabArrow == null) {
        break missingId;
      }

      id = R.id.circle_tab_subtitle;
      TextView circleTabSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTabSubtitle == null) {
        break missingId;
      }

      id = R.id.circle_tab_title;
      TextView circleTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTabTitle == null) {
        break missingId;
      }

      id = R.id.circle_text;
      TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      return new ViewCircleTabBinding((LinearLayout) rootView, circleCircle, circleImage,
          circleTabArrow, circleTabSubtitle, circleTabTitle, circleText);
    }
    // getResourceName turns the stored int id into its resource name, so the message identifies
    // the first child not found, for example circle_tab_arrow when only the arrow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
