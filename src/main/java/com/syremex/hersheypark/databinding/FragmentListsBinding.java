/*
 * Gives typed, final references to the views of the fragment_lists layout: a FrameLayout root with
 * an empty-state block, its title, and the RecyclerView listsList. inflate builds the hierarchy
 * and hands its root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentListsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a RelativeLayout in this layout; a view of another class under empty_state fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView listsList;

  private FragmentListsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout emptyState,
      @NonNull TextView emptyStateTitle, @NonNull RecyclerView listsList) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.listsList = listsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that a failure can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_state;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // Checked last, so an absent listsList is reported only when both empty-state views exist.
      id = R.id.lists_list;
      RecyclerView listsList = ViewBindings.findChildViewById(rootView, id);
      if (listsList == null) {
        break missingId;
      }

      return new FragmentListsBinding((FrameLayout) rootView, emptyState, emptyStateTitle,
          listsList);
    }
    // Reached only after a break; the message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
