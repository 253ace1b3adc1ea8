/*
 * Wraps an inflated ride-facts row so callers reach its views as typed fields instead of repeated
 * ID lookups. inflate builds the row_details_ride_facts layout and hands its root to bind. bind
 * finds thirteen child views by ID in a fixed order and passes them, with the root, to the private
 * constructor. The first ID that finds no view ends the search and is reported by name in a
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsRideFactsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it must be a FrameLayout because bind casts
     * the view it is given to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView detailsFactHeight;

    @NonNull
    public final LinearLayout detailsFactHeightHolder;

    @NonNull
    public final ImageView detailsFactHeightIcon;

    @NonNull
    public final TextView detailsFactLength;

    @NonNull
    public final LinearLayout detailsFactLengthHolder;

    @NonNull
    public final ImageView detailsFactLengthIcon;

    @NonNull
    public final TextView detailsFactMaxSpeed;

    @NonNull
    public final LinearLayout detailsFactMaxSpeedHolder;

    @NonNull
    public final ImageView detailsFactMaxSpeedIcon;

    @NonNull
    public final TextView detailsFactTime;

    @NonNull
    public final LinearLayout detailsFactTimeHolder;

    @NonNull
    public final ImageView detailsFactTimeIcon;

    /**
     * Found among the root's descendants like the other fields, so it is a different view from
     * rootView even though both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout detailsFactsHolder;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private RowDetailsRideFactsBinding(@NonNull FrameLayout rootView, @NonNull TextView detailsFactHeight,
            @NonNull LinearLayout detailsFactHeightHolder, @NonNull ImageView detailsFactHeightIcon,
            @NonNull TextView detailsFactLength, @NonNull LinearLayout detailsFactLengthHolder,
            @NonNull ImageView detailsFactLengthIcon, @NonNull TextView detailsFactMaxSpeed,
            @NonNull LinearLayout detailsFactMaxSpeedHolder, @NonNull ImageView detailsFactMaxSpeedIcon,
            @NonNull TextView detailsFactTime, @NonNull LinearLayout detailsFactTimeHolder,
            @NonNull ImageView detailsFactTimeIcon, @NonNull FrameLayout detailsFactsHolder) {
        this.rootView = rootView;
        this.detailsFactHeight = detailsFactHeight;
        this.detailsFactHeightHolder = detailsFactHeightHolder;
        this.detailsFactHeightIcon = detailsFactHeightIcon;
        this.detailsFactLength = detailsFactLength;
        this.detailsFactLengthHolder = detailsFactLengthHolder;
        this.detailsFactLengthIcon = detailsFactLengthIcon;
        this.detailsFactMaxSpeed = detailsFactMaxSpeed;
        this.detailsFactMaxSpeedHolder = detailsFactMaxSpeedHolder;
        this.detailsFactMaxSpeedIcon = detailsFactMaxSpeedIcon;
        this.detailsFactTime = detailsFactTime;
        this.detailsFactTimeHolder = detailsFactTimeHolder;
        this.detailsFactTimeIcon = detailsFactTimeIcon;
        this.detailsFactsHolder = detailsFactsHolder;
    }

    /**
     * Returns the same FrameLayout on every call; this is the view the caller places in a
     * hierarchy.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere; the caller must add it itself.
     */
    @NonNull
    public static RowDetailsRideFactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because the method then calls
     * parent.addView on it; with false, parent may be null.
     */
    @NonNull
    public static RowDetailsRideFactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent while leaving the view detached, so the view is added at most once, by the
        // addView below.
        View root = inflater.inflate(R.layout.row_details_ride_facts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup happens after any attach, so if bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Each step assigns id first and then searches, so when a view is absent, control leaves the
     * nested ifs with id still holding that ID. For example, if the three height views are found
     * but R.id.details_fact_length is not, the exception names details_fact_length and the later
     * eight IDs are never tried.
     */
    @NonNull
    public static RowDetailsRideFactsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error code after it can read the last ID
        // tried.
        int id;
        // No statement breaks to this label; failing any null check falls out of the nested ifs to
        // the same error code below.
        missingId: {
            id = R.id.details_fact_height;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no view has the ID.
            TextView detailsFactHeight = ViewBindings.findChildViewById(rootView, id);
            if (detailsFactHeight != null) {
                id = R.id.details_fact_height_holder;
                LinearLayout detailsFactHeightHolder = ViewBindings.findChildViewById(rootView, id);
                if (detailsFactHeightHolder != null) {
                    id = R.id.details_fact_height_icon;
                    ImageView detailsFactHeightIcon = ViewBindings.findChildViewById(rootView, id);
                    if (detailsFactHeightIcon != null) {
                        id = R.id.details_fact_length;
                        TextView detailsFactLength = ViewBindings.findChildViewById(rootView, id);
                        if (detailsFactLength != null) {
                            id = R.id.details_fact_length_holder;
                            LinearLayout detailsFactLengthHolder = ViewBindings.findChildViewById(rootView, id);
                            if (detailsFactLengthHolder != null) {
                                id = R.id.details_fact_length_icon;
                                ImageView detailsFactLengthIcon = ViewBindings.findChildViewById(rootView, id);
                                if (detailsFactLengthIcon != null) {
                                    id = R.id.details_fact_max_speed;
                                    TextView detailsFactMaxSpeed = ViewBindings.findChildViewById(rootView, id);
                                    if (detailsFactMaxSpeed != null) {
                                        id = R.id.details_fact_max_speed_holder;
                                        LinearLayout detailsFactMaxSpeedHolder = ViewBindings.findChildViewById(rootView, id);
                                        if (detailsFactMaxSpeedHolder != null) {
                                            id = R.id.details_fact_max_speed_icon;
                                            ImageView detailsFactMaxSpeedIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (detailsFactMaxSpeedIcon != null) {
                                                id = R.id.details_fact_time;
                                                TextView detailsFactTime = ViewBindings.findChildViewById(rootView, id);
                                                if (detailsFactTime != null) {
                                                    id = R.id.details_fact_time_holder;
                                                    LinearLayout detailsFactTimeHolder = ViewBindings.findChildViewById(rootView, id);
                                                    if (detailsFactTimeHolder != null) {
                                                        id = R.id.details_fact_time_icon;
                                                        ImageView detailsFactTimeIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (detailsFactTimeIcon != null) {
                                                            id = R.id.details_facts_holder;
                                                            FrameLayout detailsFactsHolder = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailsFactsHolder != null) {
                                                                // Reached only when all thirteen lookups succeeded;
                                                                // the cast throws ClassCastException if the layout's
                                                                // root is not a FrameLayout.
                                                                return new RowDetailsRideFactsBinding((FrameLayout) rootView,
                                                                        detailsFactHeight, detailsFactHeightHolder, detailsFactHeightIcon,
                                                                        detailsFactLength, detailsFactLengthHolder, detailsFactLengthIcon,
                                                                        detailsFactMaxSpeed, detailsFactMaxSpeedHolder, detailsFactMaxSpeedIcon,
                                                                        detailsFactTime, detailsFactTimeHolder, detailsFactTimeIcon,
                                                                        detailsFactsHolder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows which layout ID is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; it signals that the layout and
        // this class no longer agree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
