/*
 * Binds the row_details_wait_time_or_next_show row: status label, value and inner row, an alert
 * separator, an alerts ImageButton, a disabled-alerts Button and a fast-track MaterialButton.
 * inflate creates the tree and passes its root to bind. bind looks up the seven views by ID in a
 * fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class RowDetailsWaitTimeOrNextShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View detailsStatusAlertSeparator;

    /**
     * The alerts control is an ImageButton here, while the disabled variant below is a plain
     * Button, so the two need different setup code.
     */
    @NonNull
    public final ImageButton detailsStatusAlertsButton;

    @NonNull
    public final Button detailsStatusAlertsDisabledButton;

    @NonNull
    public final TextView detailsStatusLabel;

    @NonNull
    public final LinearLayout detailsStatusRow;

    @NonNull
    public final TextView detailsStatusValue;

    /**
     * A Material Components button, so the layout must declare a MaterialButton, or a subclass,
     * for this ID or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton detailsWaitTimeFastTrackButton;

    private RowDetailsWaitTimeOrNextShowBinding(@NonNull LinearLayout rootView,
            @NonNull View detailsStatusAlertSeparator, @NonNull ImageButton detailsStatusAlertsButton,
            @NonNull Button detailsStatusAlertsDisabledButton, @NonNull TextView detailsStatusLabel,
            @NonNull LinearLayout detailsStatusRow, @NonNull TextView detailsStatusValue,
            @NonNull MaterialButton detailsWaitTimeFastTrackButton) {
        this.rootView = rootView;
        this.detailsStatusAlertSeparator = detailsStatusAlertSeparator;
        this.detailsStatusAlertsButton = detailsStatusAlertsButton;
        this.detailsStatusAlertsDisabledButton = detailsStatusAlertsDisabledButton;
        this.detailsStatusLabel = detailsStatusLabel;
        this.detailsStatusRow = detailsStatusRow;
        this.detailsStatusValue = detailsStatusValue;
        this.detailsWaitTimeFastTrackButton = detailsWaitTimeFastTrackButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsWaitTimeOrNextShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static RowDetailsWaitTimeOrNextShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_wait_time_or_next_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is separator, alerts button, disabled button, label, row, value, fast-track
     * button. For example, if only the fast-track button is absent, all six earlier views are
     * found and the exception names details_wait_time_fast_track_button.
     */
    @NonNull
    public static RowDetailsWaitTimeOrNextShowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details_status_alert_separator;
            View detailsStatusAlertSeparator = ViewBindings.findChildViewById(rootView, id);
            if (detailsStatusAlertSeparator != null) {
                id = R.id.details_status_alerts_button;
                ImageButton detailsStatusAlertsButton = ViewBindings.findChildViewById(rootView, id);
                if (detailsStatusAlertsButton != null) {
                    id = R.id.details_status_alerts_disabled_button;
                    Button detailsStatusAlertsDisabledButton = ViewBindings.findChildViewById(rootView, id);
                    if (detailsStatusAlertsDisabledButton != null) {
                        // These three IDs have the same names as the ones RowDetailsStatusBinding
                        // uses; each binding searches only its own tree, so the shared names do
                        // not collide.
                        id = R.id.details_status_label;
                        TextView detailsStatusLabel = ViewBindings.findChildViewById(rootView, id);
                        if (detailsStatusLabel != null) {
                            id = R.id.details_status_row;
                            LinearLayout detailsStatusRow = ViewBindings.findChildViewById(rootView, id);
                            if (detailsStatusRow != null) {
                                id = R.id.details_status_value;
                                TextView detailsStatusValue = ViewBindings.findChildViewById(rootView, id);
                                if (detailsStatusValue != null) {
                                    id = R.id.details_wait_time_fast_track_button;
                                    MaterialButton detailsWaitTimeFastTrackButton = ViewBindings.findChildViewById(rootView, id);
                                    if (detailsWaitTimeFastTrackButton != null) {
                                        // The root cast throws ClassCastException if the layout's
                                        // root is not a LinearLayout.
                                        return new RowDetailsWaitTimeOrNextShowBinding(
                                                (LinearLayout) rootView, detailsStatusAlertSeparator,
                                                detailsStatusAlertsButton, detailsStatusAlertsDisabledButton,
                                                detailsStatusLabel, detailsStatusRow, detailsStatusValue,
                                                detailsWaitTimeFastTrackButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever of the seven IDs was being searched when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
