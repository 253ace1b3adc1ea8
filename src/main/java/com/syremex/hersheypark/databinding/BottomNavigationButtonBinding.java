/*
 * Connects the bottom_navigation_button layout to typed fields for a badge, an image and a title
 * under a LinearLayout root. inflate creates the views and passes the root to bind. bind finds the
 * three children and fails on the first one absent, so a caller never gets an instance with a null
 * field.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class BottomNavigationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private BottomNavigationButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below; parent only supplies layout params.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_navigation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run badge, image, title; the first null breaks out here with that view's id kept for
    // the error.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws after all three lookups have passed.
      return new BottomNavigationButtonBinding((LinearLayout) rootView, badge, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
