/*
 * Inflates or wraps the alerts row layout, whose root is a LinearLayout, and holds typed
 * references to its remove button, subtitle and title. Callers either use an inflate method, which
 * reads the layout and passes its root to bind, or call bind on a view they inflated themselves.
 * bind resolves each child by id and builds the holder only once all three are found.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewAlertsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertsRowRemove;

  @NonNull
  public final TextView alertsRowSubtitle;

  @NonNull
  public final TextView alertsRowTitle;

  private ViewAlertsRowBinding(@NonNull LinearLayout rootView, @NonNull Button alertsRowRemove,
      @NonNull TextView alertsRowSubtitle, @NonNull TextView alertsRowTitle) {
    this.rootView = rootView;
    this.alertsRowRemove = alertsRowRemove;
    this.alertsRowSubtitle = alertsRowSubtitle;
    this.alertsRowTitle = alertsRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root, which bind needs, rather
    // than the parent. A given parent still supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.view_alerts_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertsRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.alerts_row_remove;
      Button alertsRowRemove = ViewBindings.findChildViewById(rootView, id);
      if (alertsRowRemove == null) {
        break missingId;
      }

      id = R.id.alerts_row_subtitle;
      TextView alertsRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsRowSubtitle == null) {
        break missingId;
      }

      id = R.id.alerts_row_title;
      TextView alertsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsRowTitle == null) {
        break missingId;
      }

      return new ViewAlertsRowBinding((LinearLayout) rootView, alertsRowRemove, alertsRowSubtitle,
          alertsRowTitle);
    }
    // id still holds the lookup that failed. For example, if the subtitle is absent, the message
    // names alerts_row_subtitle and not the button found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
