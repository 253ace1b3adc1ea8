/*
 * Binds the day cell layout, a FrameLayout root containing day and weekday text views and two
 * plain Views, daySelected and dayStatus, and exposes the root a second time as dayView. inflate
 * reads the layout and passes it to bind. bind fetches the four children by id and throws on the
 * first one missing.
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

public final class ViewDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayDay;

  @NonNull
  public final View daySelected;

  @NonNull
  public final View dayStatus;

  @NonNull
  public final FrameLayout dayView;

  @NonNull
  public final TextView dayWeekday;

  private ViewDayBinding(@NonNull FrameLayout rootView, @NonNull TextView dayDay,
      @NonNull View daySelected, @NonNull View dayStatus, @NonNull FrameLayout dayView,
      @NonNull TextView dayWeekday) {
    this.rootView = rootView;
    this.dayDay = dayDay;
    this.daySelected = daySelected;
    this.dayStatus = dayStatus;
    this.dayView = dayView;
    this.dayWeekday = dayWeekday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the cell's own root comes back, not the parent; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_day, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.day_day;
      TextView dayDay = ViewBindings.findChildViewById(rootView, id);
      if (dayDay == null) {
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

      // dayView is the root itself, cast rather than looked up, so no id is set or checked for it.
      // A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout dayView = (FrameLayout) rootView;

      id = R.id.day_weekday;
      TextView dayWeekday = ViewBindings.findChildViewById(rootView, id);
      if (dayWeekday == null) {
        break missingId;
      }

      return new ViewDayBinding((FrameLayout) rootView, dayDay, daySelected, dayStatus, dayView,
          dayWeekday);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so the message
    // names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
