/*
 * Binds a rewards member layout: a SwipeRefreshLayout root around a single RecyclerView, the only
 * child bind requires. Both inflate overloads pass the inflated view to bind, and getRoot returns
 * the same root that swipeToRefresh holds.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHpgoSeasonPassRewardsMemberBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView hpgoRewardsList;

    /**
     * Refers to the same object as rootView; bind passes the cast root twice.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    private FragmentHpgoSeasonPassRewardsMemberBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout,
                                                       @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.hpgoRewardsList = recyclerView;
        this.swipeToRefresh = swipeRefreshLayout2;
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsMemberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsMemberBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attaching so the parent only provides layout parameters, then adds the
        // view itself; attachToParent true needs a non-null parent.
        View inflate = layoutInflater.inflate(2131558567, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoSeasonPassRewardsMemberBinding bind(@NonNull View view) {
        // With one required child, i never changes, so a failure always reports the list's ID.
        int i = 2131362592;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362592);
        if (recyclerView != null) {
            // Cast only after the list is found; a root of another class throws ClassCastException
            // here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            return new FragmentHpgoSeasonPassRewardsMemberBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
