/*
 * Binds the row_details_ride_height layout, whose root is a CirclesView and whose children are
 * never looked up, so the binding holds only that root. inflate builds the tree and bind wraps it;
 * getRoot returns it.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;

public final class RowDetailsRideHeightBinding implements ViewBinding {
    @NonNull
    private final CirclesView rootView;

    private RowDetailsRideHeightBinding(@NonNull CirclesView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CirclesView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsRideHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDetailsRideHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_ride_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDetailsRideHeightBinding bind(@NonNull View rootView) {
        // With no child IDs to check, this explicit null test is the only failure path other than
        // the cast; a null root raises a NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a CirclesView.
        return new RowDetailsRideHeightBinding((CirclesView) rootView);
    }
}
