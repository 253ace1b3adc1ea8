/*
 * Binds fragment_tickets to public fields. Its FrameLayout root holds a ticket list, an error
 * panel with two MaterialButtons, and a wallet button inside its holder. bind checks six IDs in
 * field order and returns the binding only when all of them are present. Otherwise it throws,
 * naming the first absent ID. inflate is the usual entry point and ends in bind.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up separately from googleWalletHolder, which comes next in bind. The binding holds both
   * the button and its holder, so either can be shown, hidden or handled on its own.
   */
  @NonNull
  public final ImageButton addToGoogleWalletButton;

  @NonNull
  public final FrameLayout googleWalletHolder;

  @NonNull
  public final LinearLayout ticketsError;

  @NonNull
  public final MaterialButton ticketsErrorOpenInBrowser;

  /**
   * Typed as MaterialButton, like ticketsErrorOpenInBrowser. The views under these IDs must be
   * MaterialButton or a subclass, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MaterialButton ticketsErrorTryAgainButton;

  /**
   * The field name keeps the spelling of its ID, tickets_recylerView, which is the name to search
   * for in the layout.
   */
  @NonNull
  public final RecyclerView ticketsRecylerView;

  private FragmentTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton addToGoogleWalletButton, @NonNull FrameLayout googleWalletHolder,
      @NonNull LinearLayout ticketsError, @NonNull MaterialButton ticketsErrorOpenInBrowser,
      @NonNull MaterialButton ticketsErrorTryAgainButton,
      @NonNull RecyclerView ticketsRecylerView) {
    this.rootView = rootView;
    this.addToGoogleWalletButton = addToGoogleWalletButton;
    this.googleWalletHolder = googleWalletHolder;
    this.ticketsError = ticketsError;
    this.ticketsErrorOpenInBrowser = ticketsErrorOpenInBrowser;
    this.ticketsErrorTryAgainButton = ticketsErrorTryAgainButton;
    this.ticketsRecylerView = ticketsRecylerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root without the inflater attaching it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tickets_error is missing, the lookups for add_to_google_wallet_button and
    // google_wallet_holder succeed first, id stays at R.id.tickets_error, and the exception names
    // it.
    missingId: {
      id = R.id.add_to_google_wallet_button;
      ImageButton addToGoogleWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGoogleWalletButton == null) {
        break missingId;
      }

      id = R.id.google_wallet_holder;
      FrameLayout googleWalletHolder = ViewBindings.findChildViewById(rootView, id);
      if (googleWalletHolder == null) {
        break missingId;
      }

      id = R.id.tickets_error;
      LinearLayout ticketsError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsError == null) {
        break missingId;
      }

      id = R.id.tickets_error_open_in_browser;
      MaterialButton ticketsErrorOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ticketsErrorOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.tickets_error_try_again_button;
      MaterialButton ticketsErrorTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsErrorTryAgainButton == null) {
        break missingId;
      }

      id = R.id.tickets_recylerView;
      RecyclerView ticketsRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecylerView == null) {
        break missingId;
      }

      return new FragmentTicketsBinding((FrameLayout) rootView, addToGoogleWalletButton,
          googleWalletHolder, ticketsError, ticketsErrorOpenInBrowser, ticketsErrorTryAgainButton,
          ticketsRecylerView);
    }
    // Reached only through a break, so id is always an ID that was looked up and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
