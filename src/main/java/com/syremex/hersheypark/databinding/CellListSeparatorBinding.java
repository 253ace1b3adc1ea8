/*
 * Binds the list separator cell, a FrameLayout root holding one TextView. inflate creates the
 * views and passes the root to bind. bind resolves listSeparator and throws, naming the resource,
 * if it is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellListSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listSeparator;

  private CellListSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listSeparator) {
    this.rootView = rootView;
    this.listSeparator = listSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the code below, so the cell's own root is what gets
    // bound.
    View root = inflater.inflate(R.layout.cell_list_separator, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search so the failure path can say which view was missing.
    missingId: {
      id = R.id.listSeparator;
      TextView listSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CellListSeparatorBinding((FrameLayout) rootView, listSeparator);
    }
    // Only reachable through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
