/*
 * Binds the toggle layout: a FrameLayout root, exposed also as toggleRoot, holding a track view, a
 * holder LinearLayout and on and off TextViews found by ID. bind looks up holder, off and on,
 * takes the root by cast, then looks up the track. It builds the binding only when all lookups
 * succeed and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ToggleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout toggleHolder;

    @NonNull
    public final TextView toggleOff;

    @NonNull
    public final TextView toggleOn;

    /**
     * The same object as the private rootView; bind sets both from the one view it receives.
     */
    @NonNull
    public final FrameLayout toggleRoot;

    @NonNull
    public final View toggleTrack;

    private ToggleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout toggleHolder,
            @NonNull TextView toggleOff, @NonNull TextView toggleOn, @NonNull FrameLayout toggleRoot,
            @NonNull View toggleTrack) {
        this.rootView = rootView;
        this.toggleHolder = toggleHolder;
        this.toggleOff = toggleOff;
        this.toggleOn = toggleOn;
        this.toggleRoot = toggleRoot;
        this.toggleTrack = toggleTrack;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToggleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toggle_holder;
            LinearLayout toggleHolder = ViewBindings.findChildViewById(rootView, id);
            if (toggleHolder != null) {
                id = R.id.toggle_off;
                TextView toggleOff = ViewBindings.findChildViewById(rootView, id);
                if (toggleOff != null) {
                    id = R.id.toggle_on;
                    TextView toggleOn = ViewBindings.findChildViewById(rootView, id);
                    if (toggleOn != null) {
                        // The root is taken by cast, since findChildViewById searches only below
                        // it. Placing this after the three lookups means a missing holder, off or
                        // on view is reported before any cast can fail.
                        FrameLayout toggleRoot = (FrameLayout) rootView;

                        id = R.id.toggle_track;
                        View toggleTrack = ViewBindings.findChildViewById(rootView, id);
                        if (toggleTrack != null) {
                            // Receives the root twice, once as rootView and once as toggleRoot.
                            return new ToggleBinding((FrameLayout) rootView, toggleHolder,
                                    toggleOff, toggleOn, toggleRoot, toggleTrack);
                        }
                    }
                }
            }
        }
        // id holds toggle_holder, toggle_off, toggle_on or toggle_track, whichever lookup returned
        // null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
