/*
 * Binds a stats cell that wraps one CircleTabButton inside a FrameLayout root. Each inflate
 * overload finishes by calling bind. bind finds the button among the root's descendants, wraps it
 * with the root, and throws naming the resource if the button is absent.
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

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.hpgo.CircleTabButton;

public final class CellHpgoStatsStatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleTabButton statsStatButton;

  private CellHpgoStatsStatBinding(@NonNull FrameLayout rootView,
      @NonNull CircleTabButton statsStatButton) {
    this.rootView = rootView;
    this.statsStatButton = statsStatButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. The add below handles
    // attachment so that bind gets the cell's own root.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_stat, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsStatBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before the search, so a missing button lets the message after the block
    // name statsStatButton.
    missingId: {
      id = R.id.statsStatButton;
      CircleTabButton statsStatButton = ViewBindings.findChildViewById(rootView, id);
      if (statsStatButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a FrameLayout.
      return new CellHpgoStatsStatBinding((FrameLayout) rootView, statsStatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
