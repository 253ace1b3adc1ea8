/*
 * Holds typed references to the views of the cell_list_view_text_filter_additional_results layout
 * so callers look each child up only once. Callers can inflate the layout, which hands the new
 * tree to bind, or call bind on a tree they already have. bind resolves every required child by ID
 * and stores them in final fields that never change afterwards. The outer LinearLayout serves both
 * as the object returned by getRoot and as additionalResultsRoot.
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

import com.google.android.flexbox.FlexboxLayout;
import com.syremex.hersheypark.R;

public final class CellListViewTextFilterAdditionalResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout additionalResultsHolder;

  @NonNull
  public final TextView additionalResultsIntro;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout additionalResultsRoot;

  @NonNull
  public final View additionalResultsTopSeparator;

  private CellListViewTextFilterAdditionalResultsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout additionalResultsHolder, @NonNull TextView additionalResultsIntro,
      @NonNull LinearLayout additionalResultsRoot, @NonNull View additionalResultsTopSeparator) {
    this.rootView = rootView;
    this.additionalResultsHolder = additionalResultsHolder;
    this.additionalResultsIntro = additionalResultsIntro;
    this.additionalResultsRoot = additionalResultsRoot;
    this.additionalResultsTopSeparator = additionalResultsTopSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListViewTextFilterAdditionalResultsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListViewTextFilterAdditionalResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, while
    // attaching is done by hand below. Calling with attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_list_view_text_filter_additional_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListViewTextFilterAdditionalResultsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so any break leaves it naming the child that was not
    // found under the root.
    missingId: {
      id = R.id.additionalResultsHolder;
      FlexboxLayout additionalResultsHolder = ViewBindings.findChildViewById(rootView, id);
      if (additionalResultsHolder == null) {
        break missingId;
      }

      id = R.id.additionalResultsIntro;
      TextView additionalResultsIntro = ViewBindings.findChildViewById(rootView, id);
      if (additionalResultsIntro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in is not rooted at a LinearLayout.
      LinearLayout additionalResultsRoot = (LinearLayout) rootView;

      id = R.id.additionalResultsTopSeparator;
      View additionalResultsTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (additionalResultsTopSeparator == null) {
        break missingId;
      }

      return new CellListViewTextFilterAdditionalResultsBinding((LinearLayout) rootView,
          additionalResultsHolder, additionalResultsIntro, additionalResultsRoot,
          additionalResultsTopSeparator);
    }
    // For example, if additionalResultsIntro is absent, id equals R.id.additionalResultsIntro here
    // and the message ends with its resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
