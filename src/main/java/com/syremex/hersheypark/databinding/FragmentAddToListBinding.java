/*
 * Gives typed access to the fragment_add_to_list layout, whose LinearLayout root holds close and
 * save buttons, a RecyclerView, an empty-state block with title and text, and an included card
 * layout. The inflate overloads build the layout and pass its root to bind. bind resolves seven
 * ids in order and wraps the included card's root in its own CardViewBinding, so the card's inner
 * views are reached through includedCardView rather than through fields on this class. Any missing
 * id stops the lookups and throws an exception naming it.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentAddToListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton addToListCloseButton;

  @NonNull public final RecyclerView addToListList;

  @NonNull public final MaterialButton addToListSaveButton;

  @NonNull public final LinearLayout emptyState;

  @NonNull public final TextView emptyStateText;

  @NonNull public final TextView emptyStateTitle;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's children are reached
   * through this object.
   */
  @NonNull public final CardViewBinding includedCardView;

  /**
   * Only bind constructs this, after every lookup has returned a view and the nested binding has
   * been built.
   */
  private FragmentAddToListBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton addToListCloseButton, @NonNull final RecyclerView addToListList,
      @NonNull final MaterialButton addToListSaveButton, @NonNull final LinearLayout emptyState,
      @NonNull final TextView emptyStateText, @NonNull final TextView emptyStateTitle,
      @NonNull final CardViewBinding includedCardView) {
    this.rootView = rootView;
    this.addToListCloseButton = addToListCloseButton;
    this.addToListList = addToListList;
    this.addToListSaveButton = addToListSaveButton;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.emptyStateTitle = emptyStateTitle;
    this.includedCardView = includedCardView;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentAddToListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Returns an unattached root with no parent LayoutParams; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentAddToListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, or addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_add_to_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentAddToListBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress; only a null lookup leaves the block, so after the
    // block it always names the missing view.
    int id;
    missingId: {
      id = R.id.add_to_list_close_button;
      final MaterialButton addToListCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (addToListCloseButton == null) {
        break missingId;
      }

      id = R.id.add_to_list_list;
      final RecyclerView addToListList = ViewBindings.findChildViewById(rootView, id);
      if (addToListList == null) {
        break missingId;
      }

      id = R.id.add_to_list_save_button;
      final MaterialButton addToListSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addToListSaveButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      final LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      final TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      final TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.included_card_view;
      // Looked up as a plain View because the included layout is bound as a whole in the next
      // step.
      final View includedCardView = ViewBindings.findChildViewById(rootView, id);
      if (includedCardView == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root is known to exist; any failure inside
      // it is raised by CardViewBinding itself rather than by the message below.
      final CardViewBinding binding_includedCardView = CardViewBinding.bind(includedCardView);

      // The cast requires the bound view to be a LinearLayout; another root type raises
      // ClassCastException.
      return new FragmentAddToListBinding((LinearLayout) rootView, addToListCloseButton,
          addToListList, addToListSaveButton, emptyState, emptyStateText, emptyStateTitle,
          binding_includedCardView);
    }
    // Example: if empty_state is found but empty_state_text is not, the message ends with
    // package:id/empty_state_text and included_card_view is never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
