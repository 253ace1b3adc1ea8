/*
 * Binds the row_details_show_times row: an alert ImageButton and a time TextView found by ID, plus
 * the root LinearLayout exposed a second time as detailsShowTimesRoot. bind checks the button
 * first, then the text, and builds the binding only when both exist. When one is missing, it
 * throws a NullPointerException with the first missing ID's name.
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

public final class RowDetailsShowTimesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton detailsShowTimesAlertButton;

    /**
     * The same object as the private rootView; both are set from the one view passed to bind.
     */
    @NonNull
    public final LinearLayout detailsShowTimesRoot;

    @NonNull
    public final TextView detailsShowTimesTime;

    private RowDetailsShowTimesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton detailsShowTimesAlertButton, @NonNull LinearLayout detailsShowTimesRoot,
            @NonNull TextView detailsShowTimesTime) {
        this.rootView = rootView;
        this.detailsShowTimesAlertButton = detailsShowTimesAlertButton;
        this.detailsShowTimesRoot = detailsShowTimesRoot;
        this.detailsShowTimesTime = detailsShowTimesTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsShowTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static RowDetailsShowTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_show_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDetailsShowTimesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details_show_times_alert_button;
            ImageButton detailsShowTimesAlertButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsShowTimesAlertButton != null) {
                // The root is taken by cast, not by lookup, because findChildViewById searches
                // only below the root. No null check is needed since this is the argument itself,
                // and id is untouched here.
                LinearLayout detailsShowTimesRoot = (LinearLayout) rootView;

                id = R.id.details_show_times_time;
                TextView detailsShowTimesTime = ViewBindings.findChildViewById(rootView, id);
                if (detailsShowTimesTime != null) {
                    // Passes the same root twice, once for rootView and once for
                    // detailsShowTimesRoot.
                    return new RowDetailsShowTimesBinding((LinearLayout) rootView,
                            detailsShowTimesAlertButton, detailsShowTimesRoot, detailsShowTimesTime);
                }
            }
        }
        // id holds details_show_times_alert_button or details_show_times_time, whichever lookup
        // returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
