/*
 * Binds the row_details_separator_title layout, whose root is a single TextView with no children
 * looked up. inflate builds the view and bind wraps it, so getRoot is the only access the binding
 * gives.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class RowDetailsSeparatorTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private RowDetailsSeparatorTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailsSeparatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDetailsSeparatorTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_details_separator_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDetailsSeparatorTitleBinding bind(@NonNull View rootView) {
        // The only explicit check, because there are no child IDs to verify; a null root raises a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view given is not a TextView.
        return new RowDetailsSeparatorTitleBinding((TextView) rootView);
    }
}
