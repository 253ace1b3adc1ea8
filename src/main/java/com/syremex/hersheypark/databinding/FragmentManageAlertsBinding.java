/*
 * Gives typed, final references to the views of the fragment_manage_alerts layout, whose
 * NestedScrollView root fills both rootView and alertsScrollView. bind looks up alertsList, the
 * empty-state block, its title and withAlerts by ID, in that order. The first absent one ends the
 * call with a NullPointerException naming it. inflate only builds the hierarchy and defers to
 * bind.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentManageAlertsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout alertsList;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final NestedScrollView alertsScrollView;

  /**
   * A LinearLayout here, while fragment_lists uses the same empty_state ID for a RelativeLayout;
   * the field type follows this layout.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final LinearLayout withAlerts;

  private FragmentManageAlertsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout alertsList, @NonNull NestedScrollView alertsScrollView,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateTitle,
      @NonNull LinearLayout withAlerts) {
    this.rootView = rootView;
    this.alertsList = alertsList;
    this.alertsScrollView = alertsScrollView;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.withAlerts = withAlerts;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; attaching is done next when requested.
    View root = inflater.inflate(R.layout.fragment_manage_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alerts_list;
      LinearLayout alertsList = ViewBindings.findChildViewById(rootView, id);
      if (alertsList == null) {
        break missingId;
      }

      // This cast comes after the first lookup, so a missing alerts_list is reported before a
      // wrong root type is noticed.
      NestedScrollView alertsScrollView = (NestedScrollView) rootView;

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.with_alerts;
      LinearLayout withAlerts = ViewBindings.findChildViewById(rootView, id);
      if (withAlerts == null) {
        break missingId;
      }

      return new FragmentManageAlertsBinding((NestedScrollView) rootView, alertsList,
          alertsScrollView, emptyState, emptyStateTitle, withAlerts);
    }
    // id names the first lookup that failed, and it is turned into a package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
