/*
 * Binds the appbar_toggle_hours layout: a RelativeLayout root with a Button and a Toggle, a view
 * class of the app's own. inflate builds the tree, and bind looks up hours_today and then
 * hours_toggle. It creates the binding only when both are found.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.Toggle;

public final class AppbarToggleHoursBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button hoursToday;

  @NonNull
  public final Toggle hoursToggle;

  private AppbarToggleHoursBinding(@NonNull RelativeLayout rootView, @NonNull Button hoursToday,
      @NonNull Toggle hoursToggle) {
    this.rootView = rootView;
    this.hoursToday = hoursToday;
    this.hoursToggle = hoursToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarToggleHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarToggleHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.appbar_toggle_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarToggleHoursBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      id = R.id.hours_today;
      Button hoursToday = ViewBindings.findChildViewById(rootView, id);
      if (hoursToday == null) {
        break missingId;
      }

      id = R.id.hours_toggle;
      // Toggle is the app's own view class; the view with id hours_toggle must be a Toggle or the
      // assignment throws ClassCastException.
      Toggle hoursToggle = ViewBindings.findChildViewById(rootView, id);
      if (hoursToggle == null) {
        break missingId;
      }

      return new AppbarToggleHoursBinding((RelativeLayout) rootView, hoursToday, hoursToggle);
    }
    // Reports hours_today if that button is absent, even when hours_toggle is missing too, because
    // its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
