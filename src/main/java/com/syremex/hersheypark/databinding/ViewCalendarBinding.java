/*
 * Wraps the calendar layout, whose root is itself the GridLayout, so binding needs no child
 * lookups: calendarViewGrid and getRoot return the same view.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class ViewCalendarBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout calendarViewGrid;

  private ViewCalendarBinding(@NonNull GridLayout rootView, @NonNull GridLayout calendarViewGrid) {
    this.rootView = rootView;
    this.calendarViewGrid = calendarViewGrid;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned rather than the parent. Attaching,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, because casting null succeeds and would otherwise put nulls
    // into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridLayout calendarViewGrid = (GridLayout) rootView;

    return new ViewCalendarBinding((GridLayout) rootView, calendarViewGrid);
  }
}
