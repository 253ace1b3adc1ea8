/*
 * Gives typed access to the row_details_ride_height_chart row: a LinearLayout root holding two
 * text views, two plain views and two holder layouts. inflate creates the tree and passes its root
 * to bind. bind looks up six views by ID in a set order and builds the binding only when all are
 * found. If any is absent, it throws a NullPointerException carrying the resource name of the
 * first missing ID, so a returned binding never has a null field.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsRideHeightChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rideHeightChartAsterisk;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View rideHeightChartBar;

    @NonNull
    public final LinearLayout rideHeightChartHolder;

    @NonNull
    public final RelativeLayout rideHeightChartHolderWithBars;

    @NonNull
    public final TextView rideHeightChartTitle;

    /**
     * Found by R.id.right_height_chart_line; the layout must keep that exact ID or bind throws.
     */
    @NonNull
    public final View rightHeightChartLine;

    private RowDetailsRideHeightChartBinding(@NonNull LinearLayout rootView, @NonNull TextView rideHeightChartAsterisk,
            @NonNull View rideHeightChartBar, @NonNull LinearLayout rideHeightChartHolder,
            @NonNull RelativeLayout rideHeightChartHolderWithBars, @NonNull TextView rideHeightChartTitle,
            @NonNull View rightHeightChartLine) {
        this.rootView = rootView;
        this.rideHeightChartAsterisk = rideHeightChartAsterisk;
        this.rideHeightChartBar = rideHeightChartBar;
        this.rideHeightChartHolder = rideHeightChartHolder;
        this.rideHeightChartHolderWithBars = rideHeightChartHolderWithBars;
        this.rideHeightChartTitle = rideHeightChartTitle;
        this.rightHeightChartLine = rightHeightChartLine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsRideHeightChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static RowDetailsRideHeightChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_ride_height_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: asterisk, bar, holder, holder with bars, title, line. For
     * example, if the title is missing, id is left at ride_height_chart_title, the line is never
     * searched, and the exception names the title.
     */
    @NonNull
    public static RowDetailsRideHeightChartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ride_height_chart_asterisk;
            TextView rideHeightChartAsterisk = ViewBindings.findChildViewById(rootView, id);
            if (rideHeightChartAsterisk != null) {
                id = R.id.ride_height_chart_bar;
                View rideHeightChartBar = ViewBindings.findChildViewById(rootView, id);
                if (rideHeightChartBar != null) {
                    id = R.id.ride_height_chart_holder;
                    LinearLayout rideHeightChartHolder = ViewBindings.findChildViewById(rootView, id);
                    if (rideHeightChartHolder != null) {
                        id = R.id.ride_height_chart_holder_with_bars;
                        // The generic result is cast to the declared type on assignment, so a view
                        // with this ID but of another class throws ClassCastException here rather
                        // than giving null.
                        RelativeLayout rideHeightChartHolderWithBars = ViewBindings.findChildViewById(rootView, id);
                        if (rideHeightChartHolderWithBars != null) {
                            id = R.id.ride_height_chart_title;
                            TextView rideHeightChartTitle = ViewBindings.findChildViewById(rootView, id);
                            if (rideHeightChartTitle != null) {
                                id = R.id.right_height_chart_line;
                                View rightHeightChartLine = ViewBindings.findChildViewById(rootView, id);
                                if (rightHeightChartLine != null) {
                                    // The root cast throws ClassCastException if the layout's root
                                    // is not a LinearLayout.
                                    return new RowDetailsRideHeightChartBinding(
                                            (LinearLayout) rootView, rideHeightChartAsterisk, rideHeightChartBar,
                                            rideHeightChartHolder, rideHeightChartHolderWithBars, rideHeightChartTitle,
                                            rightHeightChartLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; id then still holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
