/*
 * Binds the stats separator cell, a LinearLayout root holding one TextView. inflate builds the
 * views and passes the root to bind. bind resolves separatorDate among the root's descendants and
 * wraps both references in an object whose fields never change.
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

public final class CellHpgoStatsSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView separatorDate;

  private CellHpgoStatsSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView separatorDate) {
    this.rootView = rootView;
    this.separatorDate = separatorDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the add below controls attachment and the returned root is always
    // this cell's view.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_separator, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and jumps to the throw. id still
    // holds the lookup that failed.
    missingId: {
      id = R.id.separatorDate;
      TextView separatorDate = ViewBindings.findChildViewById(rootView, id);
      if (separatorDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CellHpgoStatsSeparatorBinding((LinearLayout) rootView, separatorDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
