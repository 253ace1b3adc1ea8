/*
 * Binds the row_details_scare_level row: a LinearLayout root plus two ConstraintLayout Guidelines
 * and a needle ImageView, all found by ID. bind looks them up in order and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsScareLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final Guideline needleGuide;

    @NonNull
    public final ImageView scareLevelNeedle;

    private RowDetailsScareLevelBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideCenter,
            @NonNull Guideline needleGuide, @NonNull ImageView scareLevelNeedle) {
        this.rootView = rootView;
        this.guideCenter = guideCenter;
        this.needleGuide = needleGuide;
        this.scareLevelNeedle = scareLevelNeedle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsScareLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static RowDetailsScareLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_scare_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDetailsScareLevelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guide_center;
            // If guide_center is absent, id still holds it when the block ends, so the message
            // names guide_center and the other two lookups are skipped.
            Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
            if (guideCenter != null) {
                id = R.id.needle_guide;
                Guideline needleGuide = ViewBindings.findChildViewById(rootView, id);
                if (needleGuide != null) {
                    id = R.id.scare_level_needle;
                    // The last lookup; when it succeeds, every field of the binding is known to be
                    // non-null.
                    ImageView scareLevelNeedle = ViewBindings.findChildViewById(rootView, id);
                    if (scareLevelNeedle != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        return new RowDetailsScareLevelBinding((LinearLayout) rootView,
                                guideCenter, needleGuide, scareLevelNeedle);
                    }
                }
            }
        }
        // Builds a readable package:type/entry name from the ID that was being searched when a
        // lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
