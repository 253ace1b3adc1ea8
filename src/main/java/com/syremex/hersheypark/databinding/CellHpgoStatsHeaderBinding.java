/*
 * Holds direct references to the views of the stats header cell, so callers do not have to search
 * the tree again. Both inflate overloads end in bind. bind looks up each required child in a fixed
 * order and throws on the first one that is absent, naming its resource.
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

public final class CellHpgoStatsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerAvatar;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final TextView headerUserName;

  private CellHpgoStatsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerAvatar, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull TextView headerUserName) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.headerUserName = headerUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params. Attaching is done by hand
    // below, so the returned root is the cell itself and not the parent.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id naming the missing view. For
    // example, if the avatar is found but headerFrameLayout is not, the exception names
    // headerFrameLayout.
    missingId: {
      id = R.id.headerAvatar;
      ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      // No search is done here: the background is the root view itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout headerBackground = (ConstraintLayout) rootView;

      id = R.id.headerFrameLayout;
      FrameLayout headerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFrameLayout == null) {
        break missingId;
      }

      id = R.id.headerUserName;
      TextView headerUserName = ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      return new CellHpgoStatsHeaderBinding((ConstraintLayout) rootView, headerAvatar,
          headerBackground, headerFrameLayout, headerUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
