/*
 * Wraps the cell_messages_message layout, a ConstraintLayout holding an arrow and icon ImageView
 * plus title and body TextViews. inflate creates the views and passes the root to bind, which
 * resolves each of the four children by ID and builds the binding. The binding keeps the root
 * private behind getRoot and exposes the children as public final fields. Unlike some other
 * bindings, no child field aliases the root.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellMessagesMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTitle;

  private CellMessagesMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView messageArrow, @NonNull ImageView messageIcon, @NonNull TextView messageText,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageArrow = messageArrow;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessagesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root ConstraintLayout are ignored when the view is
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessagesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and the explicit addView below does the attaching.
    // That path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_messages_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessagesMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The four lookups run in alphabetical field order: arrow, icon, text, title. The first null
    // result jumps straight to the error.
    missingId: {
      id = R.id.messageArrow;
      ImageView messageArrow = ViewBindings.findChildViewById(rootView, id);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CellMessagesMessageBinding((ConstraintLayout) rootView, messageArrow, messageIcon,
          messageText, messageTitle);
    }
    // For example, if the layout has every view but messageTitle, id is R.id.messageTitle and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
