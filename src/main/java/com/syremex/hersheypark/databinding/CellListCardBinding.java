/*
 * Binds a list card cell made of an edit checkbox and an included card layout, both under a
 * ConstraintLayout root. bind finds both children in order. It then wraps the included layout in
 * its own CardViewBinding, so callers reach the card's views through includedCardView rather than
 * directly.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton editCheckbox;

  @NonNull
  public final CardViewBinding includedCardView;

  private CellListCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton editCheckbox,
      @NonNull CardViewBinding includedCardView) {
    this.rootView = rootView;
    this.editCheckbox = editCheckbox;
    this.includedCardView = includedCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens by hand below when requested.
    View root = inflater.inflate(R.layout.cell_list_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. The checkbox is checked first, so it is the one named when both views
    // are absent.
    missingId: {
      id = R.id.editCheckbox;
      ImageButton editCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (editCheckbox == null) {
        break missingId;
      }

      id = R.id.includedCardView;
      // Only the included layout's root is located here; its inner views are resolved in the next
      // step.
      View includedCardView = ViewBindings.findChildViewById(rootView, id);
      if (includedCardView == null) {
        break missingId;
      }
      // Delegates binding of the included layout's children to CardViewBinding.bind. Any failure
      // there comes from that class, not from the check above.
      CardViewBinding binding_includedCardView = CardViewBinding.bind(includedCardView);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellListCardBinding((ConstraintLayout) rootView, editCheckbox,
          binding_includedCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
