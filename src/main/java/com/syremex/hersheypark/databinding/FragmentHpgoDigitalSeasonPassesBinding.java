/*
 * Binds the digital season passes layout: a LinearLayout root holding a pass RecyclerView, an
 * empty-state panel with its own title and text, and a wallet ImageButton plus a FrameLayout
 * holder. Each inflate overload inflates the layout and hands the root to bind. bind checks the
 * six children in a fixed order and either builds the binding from all of them or throws naming
 * the first missing one. The binding keeps no state beyond these view references and sets no
 * listeners or visibility itself.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentHpgoDigitalSeasonPassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addToGoogleWalletButton;

  @NonNull
  public final RecyclerView digitalPassesRecyclerView;

  /**
   * Required even though it is an empty-state panel: a layout without empty_state cannot be bound,
   * whether or not the list has items.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final FrameLayout googleWalletHolder;

  private FragmentHpgoDigitalSeasonPassesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addToGoogleWalletButton,
      @NonNull RecyclerView digitalPassesRecyclerView, @NonNull LinearLayout emptyState,
      @NonNull TextView emptyStateText, @NonNull TextView emptyStateTitle,
      @NonNull FrameLayout googleWalletHolder) {
    this.rootView = rootView;
    this.addToGoogleWalletButton = addToGoogleWalletButton;
    this.digitalPassesRecyclerView = digitalPassesRecyclerView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.emptyStateTitle = emptyStateTitle;
    this.googleWalletHolder = googleWalletHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoDigitalSeasonPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoDigitalSeasonPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters. Adding to the parent
    // is done separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hpgo_digital_season_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoDigitalSeasonPassesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    // Every break comes right after an id assignment, so the code after the block always sees the
    // ID of the failed lookup.
    missingId: {
      // Lookup order decides which ID the error reports. With both add_to_google_wallet_button and
      // empty_state absent, the message names add_to_google_wallet_button.
      id = R.id.add_to_google_wallet_button;
      ImageButton addToGoogleWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGoogleWalletButton == null) {
        break missingId;
      }

      id = R.id.digital_passes_recycler_view;
      RecyclerView digitalPassesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (digitalPassesRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.google_wallet_holder;
      FrameLayout googleWalletHolder = ViewBindings.findChildViewById(rootView, id);
      if (googleWalletHolder == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout fails with
      // ClassCastException even when all six children are present.
      return new FragmentHpgoDigitalSeasonPassesBinding((LinearLayout) rootView,
          addToGoogleWalletButton, digitalPassesRecyclerView, emptyState, emptyStateText,
          emptyStateTitle, googleWalletHolder);
    }
    // Turns the failing ID into package:type/entry text, so the exception message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
