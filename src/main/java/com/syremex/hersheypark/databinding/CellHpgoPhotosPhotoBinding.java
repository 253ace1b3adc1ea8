/*
 * Binds the cell_hpgo_photos_photo layout to typed fields: a LinearLayout root holding four
 * ConstraintLayout frames and four ImageViews. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated view straight
 * to bind. bind resolves each child by id in a fixed order and then either returns a fully
 * populated instance or throws. As a result, every public field is non-null once an instance
 * exists.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

/**
 * The constructor is private, so bind is the only way to create an instance; each field holds a
 * reference to a live view in the inflated hierarchy.
 */
public final class CellHpgoPhotosPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frame1;

  @NonNull
  public final ConstraintLayout frame2;

  @NonNull
  public final ConstraintLayout frame3;

  @NonNull
  public final ConstraintLayout frame4;

  @NonNull
  public final ImageView photo1;

  @NonNull
  public final ImageView photo2;

  @NonNull
  public final ImageView photo3;

  @NonNull
  public final ImageView photo4;

  /**
   * Arguments must arrive in the same order that bind looks them up; the frames share one type and
   * the photos another, so swapping two of either would still compile.
   */
  private CellHpgoPhotosPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frame1, @NonNull ConstraintLayout frame2,
      @NonNull ConstraintLayout frame3, @NonNull ConstraintLayout frame4,
      @NonNull ImageView photo1, @NonNull ImageView photo2, @NonNull ImageView photo3,
      @NonNull ImageView photo4) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent-generated LayoutParams
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root for bind
    // rather than the parent. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_photos_photo, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoPhotosPhotoBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // If, for example, frame1 to frame3 are found and frame4 is absent, id equals R.id.frame4 when
    // control reaches the throw. The four photo lookups never run in that case.
    missingId: {
      id = R.id.frame1;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent. The result is cast to ConstraintLayout on assignment, so a view of another class
      // with this id throws ClassCastException instead.
      ConstraintLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      ConstraintLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame3;
      ConstraintLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.frame4;
      ConstraintLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.photo1;
      ImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo2;
      ImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo3;
      ImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo4;
      ImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded. The cast requires the layout's
      // root to be a LinearLayout; any other root class throws ClassCastException here.
      return new CellHpgoPhotosPhotoBinding((LinearLayout) rootView, frame1, frame2, frame3, frame4,
          photo1, photo2, photo3, photo4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning, means a caller never holds a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
