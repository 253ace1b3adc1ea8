/*
 * Binds the stats leaders cell, whose whole layout is one CirclesView acting as its own root. For
 * that reason bind performs no child lookup, and statsLeadersRow is the same object that getRoot
 * returns.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;

public final class CellHpgoStatsLeadersBinding implements ViewBinding {
  @NonNull
  private final CirclesView rootView;

  @NonNull
  public final CirclesView statsLeadersRow;

  private CellHpgoStatsLeadersBinding(@NonNull CirclesView rootView,
      @NonNull CirclesView statsLeadersRow) {
    this.rootView = rootView;
    this.statsLeadersRow = statsLeadersRow;
  }

  @Override
  @NonNull
  public CirclesView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute only layout params. The view is added by
    // hand afterwards, so the cell's own root is what gets bound.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_leaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsLeadersBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup follows that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a CirclesView.
    CirclesView statsLeadersRow = (CirclesView) rootView;

    return new CellHpgoStatsLeadersBinding((CirclesView) rootView, statsLeadersRow);
  }
}
