/*
 * Binds the fast track row layout, a LinearLayout root holding directions and info buttons plus
 * title and subtitle text views. inflate reads the layout and hands its root to bind. bind looks
 * up the four children by id in a fixed order and builds the holder only if all are present;
 * otherwise it throws naming the first missing id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewFastTrackRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fastTrackDirections;

  @NonNull
  public final Button fastTrackInfo;

  @NonNull
  public final TextView fastTrackRowSubtitle;

  @NonNull
  public final TextView fastTrackRowTitle;

  private ViewFastTrackRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button fastTrackDirections, @NonNull Button fastTrackInfo,
      @NonNull TextView fastTrackRowSubtitle, @NonNull TextView fastTrackRowTitle) {
    this.rootView = rootView;
    this.fastTrackDirections = fastTrackDirections;
    this.fastTrackInfo = fastTrackInfo;
    this.fastTrackRowSubtitle = fastTrackRowSubtitle;
    this.fastTrackRowTitle = fastTrackRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastTrackRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFastTrackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row's root, which bind needs, not the
    // parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_fast_track_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFastTrackRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the child that was not
    // found. The children are searched for below the root, so none of these ids may be on the root
    // itself.
    missingId: {
      id = R.id.fast_track_directions;
      Button fastTrackDirections = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackDirections == null) {
        break missingId;
      }

      id = R.id.fast_track_info;
      Button fastTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackInfo == null) {
        break missingId;
      }

      id = R.id.fast_track_row_subtitle;
      TextView fastTrackRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackRowSubtitle == null) {
        break missingId;
      }

      id = R.id.fast_track_row_title;
      TextView fastTrackRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast after all four children were
      // found.
      return new ViewFastTrackRowBinding((LinearLayout) rootView, fastTrackDirections,
          fastTrackInfo, fastTrackRowSubtitle, fastTrackRowTitle);
    }
    // For example, if both buttons are present but the subtitle is absent, the lookup stops there,
    // and the message names fast_track_row_subtitle without checking the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
