/*
 * Binds the explore day cell, a FrameLayout root with hours and weekday text views, plain views
 * daySelected and dayStatus, and right and bottom separator views, and exposes the root again as
 * dayView. inflate reads the layout and hands the root to bind. bind looks up six children by id
 * and throws naming the first absent one. It uses the ids day_selected, day_status and day_weekday
 * also used by the day cell binding, but has day_hours in place of day_day and adds the two
 * separators.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewExploreDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayHours;

  @NonNull
  public final View daySelected;

  @NonNull
  public final View dayStatus;

  @NonNull
  public final FrameLayout dayView;

  @NonNull
  public final View dayViewSeparatorBottom;

  @NonNull
  public final View dayViewSeparatorRight;

  @NonNull
  public final TextView dayWeekday;

  private ViewExploreDayBinding(@NonNull FrameLayout rootView, @NonNull TextView dayHours,
      @NonNull View daySelected, @NonNull View dayStatus, @NonNull FrameLayout dayView,
      @NonNull View dayViewSeparatorBottom, @NonNull View dayViewSeparatorRight,
      @NonNull TextView dayWeekday) {
    this.rootView = rootView;
    this.dayHours = dayHours;
    this.daySelected = daySelected;
    this.dayStatus = dayStatus;
    this.dayView = dayView;
    this.dayViewSeparatorBottom = dayViewSeparatorBottom;
    this.dayViewSeparatorRight = dayViewSeparatorRight;
    this.dayWeekday = dayWeekday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExploreDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the cell's root rather than the parent; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_explore_day, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.day_hours;
      TextView dayHours = ViewBindings.findChildViewById(rootView, id);
      if (dayHours == null) {
        break missingId;
      }

      id = R.id.day_selected;
      View daySelected = ViewBindings.findChildViewById(rootView, id);
      if (daySelected == null) {
        break missingId;
      }

      id = R.id.day_status;
      View dayStatus = ViewBindings.findChildViewById(rootView, id);
      if (dayStatus == null) {
        break missingId;
      }

      // dayView is the root itself, taken by cast because the child lookups never search the root.
      // A root that is not a FrameLayout throws ClassCastException here, and id is left unchanged.
      FrameLayout dayView = (FrameLayout) rootView;

      // Both separators are typed as plain View, so a view of any class with these ids satisfies
      // the lookup; only its absence fails.
      id = R.id.day_view_separator_bottom;
      View dayViewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (dayViewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.day_view_separator_right;
      View dayViewSeparatorRight = ViewBindings.findChildViewById(rootView, id);
      if (dayViewSeparatorRight == null) {
        break missingId;
      }

      id = R.id.day_weekday;
      TextView dayWeekday = ViewBindings.findChildViewById(rootView, id);
      if (dayWeekday == null) {
        break missingId;
      }

      return new ViewExploreDayBinding((FrameLayout) rootView, dayHours, daySelected, dayStatus,
          dayView, dayViewSeparatorBottom, dayViewSeparatorRight, dayWeekday);
    }
    // id still holds the lookup that returned null. For example, if only the right separator is
    // missing, the message names day_view_separator_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
