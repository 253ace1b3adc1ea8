/*
 * Gives typed access to the cell_ticket layout, whose LinearLayout root holds top and bottom
 * FrameLayouts and a center GridLayout. These carry labels and values for the name, order number,
 * guest name and expiry, a barcode image and ID, and an icon. inflate creates the tree and hands
 * it to bind. bind performs thirteen lookups by ID and reuses the root as ticketHolder, then
 * passes all fourteen views to the private constructor. Callers fill the TextViews and images
 * through the public final fields, while getRoot returns the same LinearLayout as ticketHolder.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketBarcodeId;

  @NonNull
  public final ImageView ticketBarcodeImage;

  /**
   * ticketBottomView, ticketCenterView and ticketTopView are child containers found by ID, each
   * distinct from the root.
   */
  @NonNull
  public final FrameLayout ticketBottomView;

  @NonNull
  public final GridLayout ticketCenterView;

  @NonNull
  public final TextView ticketExpires;

  @NonNull
  public final TextView ticketExpiresLabel;

  @NonNull
  public final TextView ticketGuestName;

  @NonNull
  public final TextView ticketGuestNameLabel;

  /**
   * This is set from the root cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout ticketHolder;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView ticketOrderLabel;

  @NonNull
  public final TextView ticketOrderNumber;

  @NonNull
  public final FrameLayout ticketTopView;

  private CellTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketBarcodeId,
      @NonNull ImageView ticketBarcodeImage, @NonNull FrameLayout ticketBottomView,
      @NonNull GridLayout ticketCenterView, @NonNull TextView ticketExpires,
      @NonNull TextView ticketExpiresLabel, @NonNull TextView ticketGuestName,
      @NonNull TextView ticketGuestNameLabel, @NonNull LinearLayout ticketHolder,
      @NonNull ImageView ticketIcon, @NonNull TextView ticketName,
      @NonNull TextView ticketOrderLabel, @NonNull TextView ticketOrderNumber,
      @NonNull FrameLayout ticketTopView) {
    this.rootView = rootView;
    this.ticketBarcodeId = ticketBarcodeId;
    this.ticketBarcodeImage = ticketBarcodeImage;
    this.ticketBottomView = ticketBottomView;
    this.ticketCenterView = ticketCenterView;
    this.ticketExpires = ticketExpires;
    this.ticketExpiresLabel = ticketExpiresLabel;
    this.ticketGuestName = ticketGuestName;
    this.ticketGuestNameLabel = ticketGuestNameLabel;
    this.ticketHolder = ticketHolder;
    this.ticketIcon = ticketIcon;
    this.ticketName = ticketName;
    this.ticketOrderLabel = ticketOrderLabel;
    this.ticketOrderNumber = ticketOrderNumber;
    this.ticketTopView = ticketTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the root LinearLayout are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached below when asked.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The thirteen child lookups run in the alphabetical order of the fields, and the first null
    // stops the search. id then holds that child's resource ID.
    missingId: {
      id = R.id.ticket_barcode_id;
      TextView ticketBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketBarcodeId == null) {
        break missingId;
      }

      id = R.id.ticket_barcode_image;
      ImageView ticketBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketBarcodeImage == null) {
        break missingId;
      }

      id = R.id.ticket_bottom_view;
      FrameLayout ticketBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomView == null) {
        break missingId;
      }

      id = R.id.ticket_center_view;
      GridLayout ticketCenterView = ViewBindings.findChildViewById(rootView, id);
      if (ticketCenterView == null) {
        break missingId;
      }

      id = R.id.ticket_expires;
      TextView ticketExpires = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpires == null) {
        break missingId;
      }

      id = R.id.ticket_expires_label;
      TextView ticketExpiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiresLabel == null) {
        break missingId;
      }

      id = R.id.ticket_guest_name;
      TextView ticketGuestName = ViewBindings.findChildViewById(rootView, id);
      if (ticketGuestName == null) {
        break missingId;
      }

      id = R.id.ticket_guest_name_label;
      TextView ticketGuestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketGuestNameLabel == null) {
        break missingId;
      }

      // The root is cast in the alphabetical slot for ticketHolder. A root that is not a
      // LinearLayout throws ClassCastException here, before ticket_icon and the later lookups run.
      LinearLayout ticketHolder = (LinearLayout) rootView;

      id = R.id.ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_order_label;
      TextView ticketOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderLabel == null) {
        break missingId;
      }

      id = R.id.ticket_order_number;
      TextView ticketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderNumber == null) {
        break missingId;
      }

      id = R.id.ticket_top_view;
      FrameLayout ticketTopView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTopView == null) {
        break missingId;
      }

      // The constructor takes the views in field order. The root appears twice, as rootView and as
      // ticketHolder, so a reordered argument list could mismatch them.
      return new CellTicketBinding((LinearLayout) rootView, ticketBarcodeId, ticketBarcodeImage,
          ticketBottomView, ticketCenterView, ticketExpires, ticketExpiresLabel, ticketGuestName,
          ticketGuestNameLabel, ticketHolder, ticketIcon, ticketName, ticketOrderLabel,
          ticketOrderNumber, ticketTopView);
    }
    // For example, if ticket_expires_label and ticket_order_number are both absent, the message
    // names ticket_expires_label, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
