/*
 * Binds the cell_hpgo_photos_header layout. inflate first builds the tree from the layout
 * resource. bind finds the avatar image, the frame layout and two text views under the
 * ConstraintLayout root, reuses the root itself as headerBackground, and stores them all through
 * the private constructor. The first absent id in lookup order makes bind throw a
 * NullPointerException naming it.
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

public final class CellHpgoPhotosHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerAvatar;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final TextView photosMemberSubtitle;

  @NonNull
  public final TextView photosMemberTitle;

  private CellHpgoPhotosHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerAvatar, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull TextView photosMemberSubtitle,
      @NonNull TextView photosMemberTitle) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.photosMemberSubtitle = photosMemberSubtitle;
    this.photosMemberTitle = photosMemberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoPhotosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoPhotosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; addView runs
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_hpgo_photos_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoPhotosHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last lookup's id. For example, with the subtitle missing, the avatar and frame
    // layout lookups succeed, id is R.id.photos_member_subtitle, and the message names it.
    int id;
    missingId: {
      id = R.id.header_avatar;
      ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      // The root itself is the background, so this step needs no lookup and cannot break to the
      // throw; instead it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout headerBackground = (ConstraintLayout) rootView;

      id = R.id.header_frameLayout;
      FrameLayout headerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFrameLayout == null) {
        break missingId;
      }

      id = R.id.photos_member_subtitle;
      TextView photosMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (photosMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.photos_member_title;
      TextView photosMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (photosMemberTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new CellHpgoPhotosHeaderBinding((ConstraintLayout) rootView, headerAvatar,
          headerBackground, headerFrameLayout, photosMemberSubtitle, photosMemberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
