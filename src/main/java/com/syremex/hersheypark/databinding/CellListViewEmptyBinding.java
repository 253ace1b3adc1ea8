/*
 * Binds an empty-state cell: a LinearLayout root with two TextViews looked up by empty_text and
 * empty_title. It uses the same ids, field types and lookup order as CellListEmptyBinding but
 * inflates cell_list_view_empty instead. bind resolves both texts and throws, naming the resource,
 * on the first one that is missing.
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

public final class CellListViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  private CellListViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; the manual add below makes
    // attachment optional.
    View root = inflater.inflate(R.layout.cell_list_view_empty, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // emptyText is resolved first, so when both views are missing the message names empty_text.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new CellListViewEmptyBinding((LinearLayout) rootView, emptyText, emptyTitle);
    }
    // Reached only through a break; id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
