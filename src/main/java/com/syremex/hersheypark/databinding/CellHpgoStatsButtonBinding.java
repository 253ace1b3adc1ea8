/*
 * Binds the cell_hpgo_stats_button layout, a FrameLayout root wrapping a single MaterialButton, to
 * typed fields. inflate hands the inflated root to bind. bind looks up the button and either
 * returns the binding or throws naming its id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellHpgoStatsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton statsButton;

  private CellHpgoStatsButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton statsButton) {
    this.rootView = rootView;
    this.statsButton = statsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the FrameLayout root rather than the parent. A non-null
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_button, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsButtonBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // With one required view, this block either returns after finding stats_button or is left with
    // id set to R.id.stats_button.
    missingId: {
      id = R.id.stats_button;
      // The result is cast to MaterialButton on assignment, so a view of another class with this
      // id throws ClassCastException.
      MaterialButton statsButton = ViewBindings.findChildViewById(rootView, id);
      if (statsButton == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted cells above, the root here must be a FrameLayout; any other
      // class fails this cast.
      return new CellHpgoStatsButtonBinding((FrameLayout) rootView, statsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name produced above, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
