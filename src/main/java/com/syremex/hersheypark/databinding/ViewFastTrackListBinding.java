/*
 * Binds the fast track list layout, a LinearLayout root holding a title text view and a
 * LinearLayout named fastTrackRidesHolder, and exposes the root a second time as fastTrack.
 * inflate reads the layout and passes its root to bind. bind finds the two children by id, or
 * throws naming the first it cannot find.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewFastTrackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns; bind casts the root view rather than looking it up.
   */
  @NonNull
  public final LinearLayout fastTrack;

  @NonNull
  public final LinearLayout fastTrackRidesHolder;

  @NonNull
  public final TextView fastTrackTitle;

  private ViewFastTrackListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fastTrack, @NonNull LinearLayout fastTrackRidesHolder,
      @NonNull TextView fastTrackTitle) {
    this.rootView = rootView;
    this.fastTrack = fastTrack;
    this.fastTrackRidesHolder = fastTrackRidesHolder;
    this.fastTrackTitle = fastTrackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFastTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the list's root is returned rather than the parent; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_fast_track_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFastTrackListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before id is first assigned. This is allowed because no break can occur
      // until a lookup has stored its id, so the error path always reads an assigned id.
      LinearLayout fastTrack = (LinearLayout) rootView;

      id = R.id.fast_track_rides_holder;
      LinearLayout fastTrackRidesHolder = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackRidesHolder == null) {
        break missingId;
      }

      id = R.id.fast_track_title;
      TextView fastTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastTrackTitle == null) {
        break missingId;
      }

      return new ViewFastTrackListBinding((LinearLayout) rootView, fastTrack, fastTrackRidesHolder,
          fastTrackTitle);
    }
    // getResourceName gives the failed id's resource name for the message, naming either the rides
    // holder or the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
