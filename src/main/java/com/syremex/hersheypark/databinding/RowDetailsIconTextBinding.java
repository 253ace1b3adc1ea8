/*
 * Connects the row_details_icon_text layout, whose whole content is a single TextView, to a
 * binding where that TextView is both the root and the title. bind does no ID lookup at all: it
 * only checks for null and casts the given view.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class RowDetailsIconTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView. Both are the one TextView that makes up the entire layout.
   */
  @NonNull
  public final TextView detailsAccordionTitle;

  private RowDetailsIconTextBinding(@NonNull TextView rootView,
      @NonNull TextView detailsAccordionTitle) {
    this.rootView = rootView;
    this.detailsAccordionTitle = detailsAccordionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent happens after inflation and calls addView on parent, so parent cannot be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_details_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsIconTextBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message "rootView", since no child lookup would
    // otherwise fail first. A non-TextView root fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView detailsAccordionTitle = (TextView) rootView;

    return new RowDetailsIconTextBinding((TextView) rootView, detailsAccordionTitle);
  }
}
