/*
 * Holds references to the views of the cell_slider layout: a button, an image, a title and text
 * inside a text holder, and a guide View. inflate creates the tree and hands it to bind, which
 * looks up six children by ID and reuses the root ConstraintLayout as sliderMainHolder. The
 * binding returns that same root from getRoot, so sliderMainHolder and getRoot() are
 * interchangeable.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton sliderButton;

  @NonNull
  public final View sliderEndOfPhotoGuide;

  @NonNull
  public final ImageView sliderImage;

  /**
   * This is filled from the root view itself, not from a lookup, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sliderMainHolder;

  @NonNull
  public final TextView sliderText;

  @NonNull
  public final LinearLayout sliderTextHolder;

  @NonNull
  public final TextView sliderTitle;

  private CellSliderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton sliderButton,
      @NonNull View sliderEndOfPhotoGuide, @NonNull ImageView sliderImage,
      @NonNull ConstraintLayout sliderMainHolder, @NonNull TextView sliderText,
      @NonNull LinearLayout sliderTextHolder, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.sliderButton = sliderButton;
    this.sliderEndOfPhotoGuide = sliderEndOfPhotoGuide;
    this.sliderImage = sliderImage;
    this.sliderMainHolder = sliderMainHolder;
    this.sliderText = sliderText;
    this.sliderTextHolder = sliderTextHolder;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater build layout params, and the explicit addView does
    // the attaching. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cell_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSliderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field names alphabetically, and sliderMainHolder is taken from the root
    // in its alphabetical slot. A break at any step leaves id naming that child.
    missingId: {
      id = R.id.sliderButton;
      MaterialButton sliderButton = ViewBindings.findChildViewById(rootView, id);
      if (sliderButton == null) {
        break missingId;
      }

      id = R.id.sliderEndOfPhotoGuide;
      View sliderEndOfPhotoGuide = ViewBindings.findChildViewById(rootView, id);
      if (sliderEndOfPhotoGuide == null) {
        break missingId;
      }

      id = R.id.sliderImage;
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout sliderMainHolder = (ConstraintLayout) rootView;

      id = R.id.sliderText;
      TextView sliderText = ViewBindings.findChildViewById(rootView, id);
      if (sliderText == null) {
        break missingId;
      }

      id = R.id.sliderTextHolder;
      LinearLayout sliderTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextHolder == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      return new CellSliderBinding((ConstraintLayout) rootView, sliderButton, sliderEndOfPhotoGuide,
          sliderImage, sliderMainHolder, sliderText, sliderTextHolder, sliderTitle);
    }
    // For example, if sliderText and sliderTitle are both absent, id holds R.id.sliderText,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
