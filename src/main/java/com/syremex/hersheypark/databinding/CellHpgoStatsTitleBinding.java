/*
 * Binds the stats title cell, whose entire layout is a single TextView. bind only null-checks the
 * view and casts it, so statsTitle and getRoot are the same object.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class CellHpgoStatsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView statsTitle;

  private CellHpgoStatsTitleBinding(@NonNull TextView rootView, @NonNull TextView statsTitle) {
    this.rootView = rootView;
    this.statsTitle = statsTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the return value the TextView itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsTitleBinding bind(@NonNull View rootView) {
    // There is no child lookup to catch a null root, so this check guards it explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given is not a TextView.
    TextView statsTitle = (TextView) rootView;

    return new CellHpgoStatsTitleBinding((TextView) rootView, statsTitle);
  }
}
