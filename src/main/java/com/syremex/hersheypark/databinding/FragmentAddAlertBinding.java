/*
 * Gives typed access to the fragment_add_alert layout, whose LinearLayout root holds a close
 * button, a save button and a RecyclerView. The inflate overloads build the layout and pass its
 * root to bind, which resolves the three children by id in order. bind returns an instance only
 * when all three are present, so callers can use every field without null checks.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentAddAlertBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton alertCloseButton;

  @NonNull public final MaterialButton alertSaveButton;

  @NonNull public final RecyclerView alertsList;

  /**
   * Private; bind is the only path in, which guarantees the three non-null references.
   */
  private FragmentAddAlertBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton alertCloseButton, @NonNull final MaterialButton alertSaveButton,
      @NonNull final RecyclerView alertsList) {
    this.rootView = rootView;
    this.alertCloseButton = alertCloseButton;
    this.alertSaveButton = alertSaveButton;
    this.alertsList = alertsList;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentAddAlertBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentAddAlertBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so attachment is decided only by attachToParent; true with a null
    // parent makes addView throw NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_add_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentAddAlertBinding bind(@NonNull final View rootView) {
    // Tracks the id being resolved; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.alert_close_button;
      // Assigning to MaterialButton throws ClassCastException if a view of another type has this
      // id.
      final MaterialButton alertCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCloseButton == null) {
        break missingId;
      }

      id = R.id.alert_save_button;
      final MaterialButton alertSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (alertSaveButton == null) {
        break missingId;
      }

      id = R.id.alerts_list;
      final RecyclerView alertsList = ViewBindings.findChildViewById(rootView, id);
      if (alertsList == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other type fails the cast.
      return new FragmentAddAlertBinding((LinearLayout) rootView, alertCloseButton, alertSaveButton,
          alertsList);
    }
    // Example: with both buttons present but alerts_list absent, the message ends with
    // package:id/alerts_list.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
