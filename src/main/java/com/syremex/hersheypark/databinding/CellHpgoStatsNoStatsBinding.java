/*
 * Binds the stats cell that has a single required MaterialButton under a LinearLayout root. The
 * inflate overloads create the view tree and pass it to bind. bind searches the root's descendants
 * for the button and throws, naming the resource, if it is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellHpgoStatsNoStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton statsConnectBand;

  private CellHpgoStatsNoStatsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton statsConnectBand) {
    this.rootView = rootView;
    this.statsConnectBand = statsConnectBand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsNoStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsNoStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that parent only shapes the layout params. The add below puts
    // the cell into parent only when asked.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_no_stats, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsNoStatsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search so that the code after this block can report which resource
    // was not found.
    missingId: {
      id = R.id.statsConnectBand;
      MaterialButton statsConnectBand = ViewBindings.findChildViewById(rootView, id);
      if (statsConnectBand == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new CellHpgoStatsNoStatsBinding((LinearLayout) rootView, statsConnectBand);
    }
    // Reached only through the break. getResourceName turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
