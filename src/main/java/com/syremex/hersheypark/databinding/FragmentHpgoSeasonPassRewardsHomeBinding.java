/*
 * Binds a season-pass rewards home layout whose root is a SwipeRefreshLayout, exposing a scroll
 * view, a header background, a header frame and a member holder as final fields. Both inflate
 * overloads end in bind, which checks the four children one after another and builds the binding
 * only when all are found. The root is kept twice, as rootView for getRoot and as swipeToRefresh.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHpgoSeasonPassRewardsHomeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final NestedScrollView fastTrackScrollView;

    @NonNull
    public final ConstraintLayout headerBackground;

    @NonNull
    public final FrameLayout headerFrameLayout;

    @NonNull
    public final LinearLayout seasonPassRewardsMembersHolder;

    /**
     * Same object as rootView, since bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * Private, so the only instances are those bind creates after every child lookup has
     * succeeded.
     */
    private FragmentHpgoSeasonPassRewardsHomeBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout,
                                                     @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout constraintLayout,
                                                     @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
                                                     @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.fastTrackScrollView = nestedScrollView;
        this.headerBackground = constraintLayout;
        this.headerFrameLayout = frameLayout;
        this.seasonPassRewardsMembersHolder = linearLayout;
        this.swipeToRefresh = swipeRefreshLayout2;
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so a given parent only supplies layout parameters;
        // the view is then added by hand when attachToParent is true, which requires a non-null
        // parent.
        View inflate = layoutInflater.inflate(2131558566, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsHomeBinding bind(@NonNull View view) {
        // i is updated before each lookup so the final exception names the first missing child; if
        // the scroll view is found but the header background is not, i still holds the second ID.
        int i = 2131362472;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131362472);
        if (nestedScrollView != null) {
            i = 2131362547;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362547);
            if (constraintLayout != null) {
                i = 2131362550;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362550);
                if (frameLayout != null) {
                    i = 2131363014;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363014);
                    if (linearLayout != null) {
                        // The root cast runs only after all children are found, so a root of
                        // another class fails here with ClassCastException rather than the
                        // missing-view message.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                        return new FragmentHpgoSeasonPassRewardsHomeBinding(swipeRefreshLayout, nestedScrollView, constraintLayout, frameLayout, linearLayout, swipeRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
