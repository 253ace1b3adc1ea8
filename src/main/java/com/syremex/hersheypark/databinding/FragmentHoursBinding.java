/*
 * Wraps the fragment_hours layout: inflate creates it under a NestedScrollView root, and bind
 * collects eight required child views by id, throwing on the first absent one, then stores them in
 * final public fields. CalendarView here is the app's own class from its views package, not
 * android.widget.CalendarView, so the lookup expects that type.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CalendarView;

public final class FragmentHoursBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton calendarNextPeriod;

  @NonNull
  public final ImageButton calendarPreviousPeriod;

  @NonNull
  public final TextView calendarTopBarText;

  /**
   * closedView and closedViewHolder, like openView and openViewHolder, are separate ids, each
   * checked by bind; the binding sets no visibility on any of them.
   */
  @NonNull
  public final LinearLayout closedView;

  @NonNull
  public final LinearLayout closedViewHolder;

  @NonNull
  public final CalendarView hoursCalendar;

  @NonNull
  public final LinearLayout openView;

  @NonNull
  public final LinearLayout openViewHolder;

  private FragmentHoursBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton calendarNextPeriod, @NonNull ImageButton calendarPreviousPeriod,
      @NonNull TextView calendarTopBarText, @NonNull LinearLayout closedView,
      @NonNull LinearLayout closedViewHolder, @NonNull CalendarView hoursCalendar,
      @NonNull LinearLayout openView, @NonNull LinearLayout openViewHolder) {
    this.rootView = rootView;
    this.calendarNextPeriod = calendarNextPeriod;
    this.calendarPreviousPeriod = calendarPreviousPeriod;
    this.calendarTopBarText = calendarTopBarText;
    this.closedView = closedView;
    this.closedViewHolder = closedViewHolder;
    this.hoursCalendar = hoursCalendar;
    this.openView = openView;
    this.openViewHolder = openViewHolder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view the layout root; true would make inflate return
    // the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoursBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks here on null, so the statements after the block run only for a missing
    // view.
    missingId: {
      id = R.id.calendar_next_period;
      ImageButton calendarNextPeriod = ViewBindings.findChildViewById(rootView, id);
      if (calendarNextPeriod == null) {
        break missingId;
      }

      id = R.id.calendar_previous_period;
      ImageButton calendarPreviousPeriod = ViewBindings.findChildViewById(rootView, id);
      if (calendarPreviousPeriod == null) {
        break missingId;
      }

      id = R.id.calendar_top_bar_text;
      TextView calendarTopBarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarTopBarText == null) {
        break missingId;
      }

      id = R.id.closed_view;
      LinearLayout closedView = ViewBindings.findChildViewById(rootView, id);
      if (closedView == null) {
        break missingId;
      }

      id = R.id.closed_view_holder;
      LinearLayout closedViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (closedViewHolder == null) {
        break missingId;
      }

      id = R.id.hours_calendar;
      // The generic lookup is cast to the app's CalendarView; a view of another class under
      // hours_calendar throws ClassCastException instead of the missing-view exception.
      CalendarView hoursCalendar = ViewBindings.findChildViewById(rootView, id);
      if (hoursCalendar == null) {
        break missingId;
      }

      id = R.id.open_view;
      LinearLayout openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.open_view_holder;
      LinearLayout openViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (openViewHolder == null) {
        break missingId;
      }

      // All eight views were found; the root is cast to NestedScrollView only now, matching the
      // type getRoot() declares.
      return new FragmentHoursBinding((NestedScrollView) rootView, calendarNextPeriod,
          calendarPreviousPeriod, calendarTopBarText, closedView, closedViewHolder, hoursCalendar,
          openView, openViewHolder);
    }
    // With calendar_top_bar_text absent, the two button lookups succeed and the third breaks with
    // id equal to R.id.calendar_top_bar_text; that name, resolved through the root's resources,
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
