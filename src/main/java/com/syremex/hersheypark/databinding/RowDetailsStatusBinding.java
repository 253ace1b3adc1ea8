/*
 * Binds the row_details_status row: a label TextView, a value TextView and an inner row
 * LinearLayout, all found by ID under a LinearLayout root. bind checks them in that order and
 * builds the binding only when all three exist. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailsStatusLabel;

    /**
     * Found by ID below the root, so it is a separate LinearLayout from rootView, not the root
     * itself.
     */
    @NonNull
    public final LinearLayout detailsStatusRow;

    @NonNull
    public final TextView detailsStatusValue;

    private RowDetailsStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsStatusLabel,
            @NonNull LinearLayout detailsStatusRow, @NonNull TextView detailsStatusValue) {
        this.rootView = rootView;
        this.detailsStatusLabel = detailsStatusLabel;
        this.detailsStatusRow = detailsStatusRow;
        this.detailsStatusValue = detailsStatusValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static RowDetailsStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDetailsStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the label is missing, id is left at details_status_label and neither the row nor
            // the value is searched.
            id = R.id.details_status_label;
            TextView detailsStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailsStatusLabel != null) {
                id = R.id.details_status_row;
                LinearLayout detailsStatusRow = ViewBindings.findChildViewById(rootView, id);
                if (detailsStatusRow != null) {
                    id = R.id.details_status_value;
                    TextView detailsStatusValue = ViewBindings.findChildViewById(rootView, id);
                    if (detailsStatusValue != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        return new RowDetailsStatusBinding(
                                (LinearLayout) rootView, detailsStatusLabel,
                                detailsStatusRow, detailsStatusValue);
                    }
                }
            }
        }
        // Produces a package:type/entry name for the ID whose lookup returned null, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
