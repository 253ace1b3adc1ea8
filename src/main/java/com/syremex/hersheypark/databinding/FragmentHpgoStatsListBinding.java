/*
 * Gives typed, final references to the views of the fragment_hpgo_stats_list layout: a
 * SwipeRefreshLayout root wrapping the RecyclerView hpgoStatsList. bind needs only that one
 * lookup, and the root fills both rootView and swipeToRefresh. A missing list makes bind throw a
 * NullPointerException naming its ID.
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

import com.syremex.hersheypark.R;

public final class FragmentHpgoStatsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView hpgoStatsList;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentHpgoStatsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView hpgoStatsList, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.hpgoStatsList = hpgoStatsList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoStatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoStatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hpgo_stats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoStatsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hpgoStatsList;
      RecyclerView hpgoStatsList = ViewBindings.findChildViewById(rootView, id);
      if (hpgoStatsList == null) {
        break missingId;
      }

      // The root cannot be found by an ID lookup, which searches only its descendants, so it is
      // cast directly.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentHpgoStatsListBinding((SwipeRefreshLayout) rootView, hpgoStatsList,
          swipeToRefresh);
    }
    // Here id can only be hpgoStatsList, the sole lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
