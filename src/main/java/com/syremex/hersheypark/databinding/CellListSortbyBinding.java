/*
 * Binds the list sort-by cell, which holds three RadioButtons, a Button, a MaterialButton, a
 * TextView and two inner LinearLayouts under a LinearLayout root. The inflate overloads build the
 * tree and pass it to bind. bind resolves all eight children one after another and stops at the
 * first missing one. That view's resource name goes into the thrown exception, so no partial
 * binding object is ever returned.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellListSortbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a descendant search in bind, so it may sit at any depth under the root; the same
   * holds for every public field below.
   */
  @NonNull
  public final LinearLayout darkNightsHours;

  @NonNull
  public final MaterialButton darkNightsHoursButton;

  @NonNull
  public final TextView darkNightsHoursTitle;

  @NonNull
  public final RadioButton listSortByAlpha;

  @NonNull
  public final RadioButton listSortByDistance;

  @NonNull
  public final Button listSortByDistanceDisabledFakeButton;

  @NonNull
  public final LinearLayout listSortByOptions;

  @NonNull
  public final RadioButton listSortByWaitTimes;

  /**
   * Private, so bind is the only way to create an instance. It passes every reference after all
   * eight lookups have succeeded.
   */
  private CellListSortbyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout darkNightsHours, @NonNull MaterialButton darkNightsHoursButton,
      @NonNull TextView darkNightsHoursTitle, @NonNull RadioButton listSortByAlpha,
      @NonNull RadioButton listSortByDistance, @NonNull Button listSortByDistanceDisabledFakeButton,
      @NonNull LinearLayout listSortByOptions, @NonNull RadioButton listSortByWaitTimes) {
    this.rootView = rootView;
    this.darkNightsHours = darkNightsHours;
    this.darkNightsHoursButton = darkNightsHoursButton;
    this.darkNightsHoursTitle = darkNightsHoursTitle;
    this.listSortByAlpha = listSortByAlpha;
    this.listSortByDistance = listSortByDistance;
    this.listSortByDistanceDisabledFakeButton = listSortByDistanceDisabledFakeButton;
    this.listSortByOptions = listSortByOptions;
    this.listSortByWaitTimes = listSortByWaitTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListSortbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListSortbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.cell_list_sortby, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListSortbyBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its search, so whichever lookup fails, id names that view when
    // the break lands after this block. For example, if only listSortByOptions is absent, the
    // first six lookups succeed and the message names listSortByOptions.
    missingId: {
      // The lookups run in the order the fields are declared. When several views are missing, the
      // one reported is the first in this order.
      id = R.id.darkNightsHours;
      LinearLayout darkNightsHours = ViewBindings.findChildViewById(rootView, id);
      if (darkNightsHours == null) {
        break missingId;
      }

      id = R.id.darkNightsHoursButton;
      MaterialButton darkNightsHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (darkNightsHoursButton == null) {
        break missingId;
      }

      id = R.id.darkNightsHoursTitle;
      TextView darkNightsHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkNightsHoursTitle == null) {
        break missingId;
      }

      id = R.id.listSortByAlpha;
      RadioButton listSortByAlpha = ViewBindings.findChildViewById(rootView, id);
      if (listSortByAlpha == null) {
        break missingId;
      }

      id = R.id.listSortByDistance;
      RadioButton listSortByDistance = ViewBindings.findChildViewById(rootView, id);
      if (listSortByDistance == null) {
        break missingId;
      }

      id = R.id.listSortByDistanceDisabledFakeButton;
      // This is a plain Button, not a RadioButton. The layout must declare a compatible type, or
      // the assignment fails with ClassCastException.
      Button listSortByDistanceDisabledFakeButton = ViewBindings.findChildViewById(rootView, id);
      if (listSortByDistanceDisabledFakeButton == null) {
        break missingId;
      }

      id = R.id.listSortByOptions;
      LinearLayout listSortByOptions = ViewBindings.findChildViewById(rootView, id);
      if (listSortByOptions == null) {
        break missingId;
      }

      id = R.id.listSortByWaitTimes;
      RadioButton listSortByWaitTimes = ViewBindings.findChildViewById(rootView, id);
      if (listSortByWaitTimes == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new CellListSortbyBinding((LinearLayout) rootView, darkNightsHours,
          darkNightsHoursButton, darkNightsHoursTitle, listSortByAlpha, listSortByDistance,
          listSortByDistanceDisabledFakeButton, listSortByOptions, listSortByWaitTimes);
    }
    // getResourceName resolves the id kept from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
