/*
 * Connects the row_details_expandable_value layout to a binding whose root LinearLayout doubles as
 * the accordion container, holding a title TextView and a text TextView. inflate inflates the
 * layout and hands it to bind. bind takes the root itself as the accordion and looks up the two
 * text views, throwing with the resource name of the first one that is missing.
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

public final class RowDetailsExpandableValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView. bind assigns both from the one view passed in, so changes
   * through either field affect the same LinearLayout.
   */
  @NonNull
  public final LinearLayout detailsAccordionRoot;

  @NonNull
  public final TextView detailsAccordionText;

  @NonNull
  public final TextView detailsAccordionTitle;

  private RowDetailsExpandableValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsAccordionRoot, @NonNull TextView detailsAccordionText,
      @NonNull TextView detailsAccordionTitle) {
    this.rootView = rootView;
    this.detailsAccordionRoot = detailsAccordionRoot;
    this.detailsAccordionText = detailsAccordionText;
    this.detailsAccordionTitle = detailsAccordionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsExpandableValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsExpandableValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates into parent only to get correct layout params, then adds the view by hand if
    // attachToParent is set. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.row_details_expandable_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsExpandableValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The accordion root needs no lookup because it is the top-level view itself. A root that is
      // not a LinearLayout throws ClassCastException here, before any ID is checked.
      LinearLayout detailsAccordionRoot = (LinearLayout) rootView;

      id = R.id.details_accordion_text;
      TextView detailsAccordionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccordionText == null) {
        break missingId;
      }

      id = R.id.details_accordion_title;
      TextView detailsAccordionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccordionTitle == null) {
        break missingId;
      }

      return new RowDetailsExpandableValueBinding((LinearLayout) rootView, detailsAccordionRoot,
          detailsAccordionText, detailsAccordionTitle);
    }
    // The text view is checked before the title, so if both are missing the message names
    // details_accordion_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
