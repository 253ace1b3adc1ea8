/*
 * Gives typed, final references to the views of the fragment_list_details layout. Its FrameLayout
 * root holds an empty-state block with its title and the RecyclerView listList. inflate builds the
 * hierarchy and passes the root to bind. bind looks up those three children in order and throws a
 * NullPointerException naming the first absent one.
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

public final class FragmentListDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout's empty_state view, which in this layout must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView listList;

  private FragmentListDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyState, @NonNull TextView emptyStateTitle,
      @NonNull RecyclerView listList) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.listList = listList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; the optional attach happens next.
    View root = inflater.inflate(R.layout.fragment_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in R.id are app-wide, and the search covers only this root's subtree, so the same
      // empty_state ID in other layouts does not interfere.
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

      id = R.id.list_list;
      RecyclerView listList = ViewBindings.findChildViewById(rootView, id);
      if (listList == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentListDetailsBinding((FrameLayout) rootView, emptyState, emptyStateTitle,
          listList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
