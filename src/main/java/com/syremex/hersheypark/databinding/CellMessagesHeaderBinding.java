/*
 * Binds the cell_messages_header layout, exposing an unread badge TextView and the LinearLayout
 * row around it. inflate creates the view tree and delegates to bind, which finds both children
 * beneath the root LinearLayout or throws. After construction the fields are final, so the binding
 * always points at the same views for its lifetime.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellMessagesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messagesTitleUnreadBadge;

  /**
   * This is a child found by ID and is distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout messagesTitleUnreadRow;

  private CellMessagesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messagesTitleUnreadBadge,
      @NonNull LinearLayout messagesTitleUnreadRow) {
    this.rootView = rootView;
    this.messagesTitleUnreadBadge = messagesTitleUnreadBadge;
    this.messagesTitleUnreadRow = messagesTitleUnreadRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params taken from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessagesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below rather than by the inflater. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.cell_messages_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessagesHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The badge is looked up before the row, so if both are absent the error names
    // messages_title_unread_badge.
    missingId: {
      id = R.id.messages_title_unread_badge;
      TextView messagesTitleUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagesTitleUnreadBadge == null) {
        break missingId;
      }

      id = R.id.messages_title_unread_row;
      LinearLayout messagesTitleUnreadRow = ViewBindings.findChildViewById(rootView, id);
      if (messagesTitleUnreadRow == null) {
        break missingId;
      }

      return new CellMessagesHeaderBinding((LinearLayout) rootView, messagesTitleUnreadBadge,
          messagesTitleUnreadRow);
    }
    // getResourceName turns the stored id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
