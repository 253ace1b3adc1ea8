/*
 * Holds typed references to the views of the fragment_messages layout, so callers do not have to
 * look them up again. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by ID and returns a binding, or throws an exception naming the
 * first ID it could not find. The binding keeps no other state, and its fields point at views
 * inside the inflated hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to FrameLayout, so a
   * root of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView messagesList;

  private FragmentMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateTitle,
      @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while using false lets the parent build layout parameters for root, and
    // inflate still returns root itself rather than the parent. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the first ID that
    // was not found. The lookups run in the order empty_state, empty_state_title, messages_list.
    missingId: {
      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      return new FragmentMessagesBinding((FrameLayout) rootView, emptyState, emptyStateTitle,
          messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
