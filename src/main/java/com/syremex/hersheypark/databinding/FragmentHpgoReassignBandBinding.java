/*
 * Builds typed references to the fragment_hpgo_reassign_band layout. inflate creates the tree and
 * passes its LinearLayout root to bind, which finds the CirclesView member selector and the close
 * and save buttons by id. If an id is missing, binding stops with a NullPointerException that
 * names the first id not found.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;

public final class FragmentHpgoReassignBandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclesView memberSelection;

  @NonNull
  public final MaterialButton reassignBandCloseButton;

  @NonNull
  public final MaterialButton reassignBandSaveButton;

  /**
   * Private, so instances come only from bind, and only after all three views were found.
   */
  private FragmentHpgoReassignBandBinding(@NonNull LinearLayout rootView,
      @NonNull CirclesView memberSelection, @NonNull MaterialButton reassignBandCloseButton,
      @NonNull MaterialButton reassignBandSaveButton) {
    this.rootView = rootView;
    this.memberSelection = memberSelection;
    this.reassignBandCloseButton = reassignBandCloseButton;
    this.reassignBandSaveButton = reassignBandSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoReassignBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoReassignBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hpgo_reassign_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoReassignBandBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order selector, close, save, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.member_selection;
      CirclesView memberSelection = ViewBindings.findChildViewById(rootView, id);
      if (memberSelection == null) {
        break missingId;
      }

      id = R.id.reassign_band_close_button;
      MaterialButton reassignBandCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (reassignBandCloseButton == null) {
        break missingId;
      }

      id = R.id.reassign_band_save_button;
      MaterialButton reassignBandSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (reassignBandSaveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHpgoReassignBandBinding((LinearLayout) rootView, memberSelection,
          reassignBandCloseButton, reassignBandSaveButton);
    }
    // id still holds the failed lookup, so the message names that resource rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
