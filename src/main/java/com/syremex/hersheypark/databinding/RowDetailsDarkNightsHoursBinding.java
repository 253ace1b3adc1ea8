/*
 * Binds the row_details_dark_nights_hours layout: a LinearLayout root with two TextViews for
 * today's date and hours and a MaterialButton for viewing hours. inflate builds the row and
 * delegates to bind, which finds the three children in that order and returns a binding only when
 * all are present.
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

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class RowDetailsDarkNightsHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView todaysDate;

  @NonNull
  public final TextView todaysHours;

  @NonNull
  public final MaterialButton viewHoursButton;

  private RowDetailsDarkNightsHoursBinding(@NonNull LinearLayout rootView,
      @NonNull TextView todaysDate, @NonNull TextView todaysHours,
      @NonNull MaterialButton viewHoursButton) {
    this.rootView = rootView;
    this.todaysDate = todaysDate;
    this.todaysHours = todaysHours;
    this.viewHoursButton = viewHoursButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsDarkNightsHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsDarkNightsHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the call returns the row root, the view bind searches under. The addView below
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_details_dark_nights_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowDetailsDarkNightsHoursBinding.bind(root);
  }

  @NonNull
  public static RowDetailsDarkNightsHoursBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.todays_date;
      TextView todaysDate = ViewBindings.findChildViewById(rootView, id);
      if (todaysDate == null) {
        break missingId;
      }

      id = R.id.todays_hours;
      TextView todaysHours = ViewBindings.findChildViewById(rootView, id);
      if (todaysHours == null) {
        break missingId;
      }

      // A view with this id that is not a MaterialButton throws ClassCastException at this
      // assignment.
      id = R.id.view_hours_button;
      MaterialButton viewHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHoursButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three children are found.
      return new RowDetailsDarkNightsHoursBinding((LinearLayout) rootView, todaysDate, todaysHours,
          viewHoursButton);
    }
    // If todays_hours is missing, the break leaves its id here even though todays_date was found,
    // so the message names todays_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
