/*
 * Connects the cell_alert_option layout to typed fields for a name TextView and a radio
 * ImageButton under a LinearLayout root. inflate creates the views and passes the root to bind.
 * bind finds both children or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellAlertOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertOptionName;

  @NonNull
  public final ImageButton alertOptionRadio;

  private CellAlertOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView alertOptionName,
      @NonNull ImageButton alertOptionRadio) {
    this.rootView = rootView;
    this.alertOptionName = alertOptionName;
    this.alertOptionRadio = alertOptionRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAlertOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_alert_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAlertOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // alert_option_name is searched first, so if both children are absent, the message names it.
    missingId: {
      id = R.id.alert_option_name;
      TextView alertOptionName = ViewBindings.findChildViewById(rootView, id);
      if (alertOptionName == null) {
        break missingId;
      }

      id = R.id.alert_option_radio;
      ImageButton alertOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (alertOptionRadio == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed.
      return new CellAlertOptionBinding((LinearLayout) rootView, alertOptionName, alertOptionRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
