/*
 * Wraps the map_and_list_filters_reset layout, whose whole tree is a single MaterialButton, so the
 * binding holds only its root and bind does no child lookups.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class MapAndListFiltersResetBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private MapAndListFiltersResetBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndListFiltersResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndListFiltersResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. If attachToParent is true, the parent must be
    // non-null, since addView is called on it directly below.
    View root = inflater.inflate(R.layout.map_and_list_filters_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MapAndListFiltersResetBinding.bind(root);
  }

  @NonNull
  public static MapAndListFiltersResetBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView before the cast. A root that is not
    // a MaterialButton instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapAndListFiltersResetBinding((MaterialButton) rootView);
  }
}
