/*
 * Gives typed access to the fragment_explore layout, a FrameLayout root with one required
 * RecyclerView. The inflate overloads build the layout and pass its root to bind, which finds the
 * list by id or throws naming that id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView exploreList;

  /**
   * Private; only bind creates instances, after checking that the list exists.
   */
  private FragmentExploreBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView exploreList) {
    this.rootView = rootView;
    this.exploreList = exploreList;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentExploreBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentExploreBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentExploreBinding bind(@NonNull final View rootView) {
    // With a single lookup, id can only hold R.id.explore_list when the code after the block runs.
    int id;
    missingId: {
      id = R.id.explore_list;
      // A view of another type under this id fails the assignment with ClassCastException.
      final RecyclerView exploreList = ViewBindings.findChildViewById(rootView, id);
      if (exploreList == null) {
        break missingId;
      }

      // Requires the bound root to be a FrameLayout; another type raises ClassCastException.
      return new FragmentExploreBinding((FrameLayout) rootView, exploreList);
    }
    // The resulting message ends with package:id/explore_list, the only view this binding
    // requires.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
