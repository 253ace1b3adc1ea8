/*
 * Holds typed references to the views of the cell_list_view_text_filter layout, a row with a clear
 * button, an icon, an EditText and a top separator inside a holder. inflate builds the tree and
 * passes it to bind, and bind can also be called on an existing tree. bind fills the final fields
 * in one pass, and the outer LinearLayout doubles as listViewTextFilterRoot. Nothing here reads or
 * changes the text, so behavior such as clearing the field belongs to whoever holds the binding.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellListViewTextFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton listViewTextFilterClear;

  @NonNull
  public final LinearLayout listViewTextFilterHolder;

  @NonNull
  public final ImageView listViewTextFilterIcon;

  /**
   * This refers to the same object as rootView, because bind takes it from the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout listViewTextFilterRoot;

  @NonNull
  public final EditText listViewTextFilterText;

  @NonNull
  public final View listViewTextFilterTopSeparator;

  private CellListViewTextFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton listViewTextFilterClear,
      @NonNull LinearLayout listViewTextFilterHolder, @NonNull ImageView listViewTextFilterIcon,
      @NonNull LinearLayout listViewTextFilterRoot, @NonNull EditText listViewTextFilterText,
      @NonNull View listViewTextFilterTopSeparator) {
    this.rootView = rootView;
    this.listViewTextFilterClear = listViewTextFilterClear;
    this.listViewTextFilterHolder = listViewTextFilterHolder;
    this.listViewTextFilterIcon = listViewTextFilterIcon;
    this.listViewTextFilterRoot = listViewTextFilterRoot;
    this.listViewTextFilterText = listViewTextFilterText;
    this.listViewTextFilterTopSeparator = listViewTextFilterTopSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListViewTextFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes declared on the layout's root element are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListViewTextFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added to the parent explicitly
    // afterwards. An attachToParent of true with a null parent would therefore fail on the addView
    // call.
    View root = inflater.inflate(R.layout.cell_list_view_text_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListViewTextFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are checked in the order of the field names, and the first one that is null stops
    // the search. id keeps that child's ID for the error message below.
    missingId: {
      id = R.id.listViewTextFilterClear;
      MaterialButton listViewTextFilterClear = ViewBindings.findChildViewById(rootView, id);
      if (listViewTextFilterClear == null) {
        break missingId;
      }

      id = R.id.listViewTextFilterHolder;
      LinearLayout listViewTextFilterHolder = ViewBindings.findChildViewById(rootView, id);
      if (listViewTextFilterHolder == null) {
        break missingId;
      }

      id = R.id.listViewTextFilterIcon;
      ImageView listViewTextFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (listViewTextFilterIcon == null) {
        break missingId;
      }

      // The root itself supplies this field, and the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout listViewTextFilterRoot = (LinearLayout) rootView;

      id = R.id.listViewTextFilterText;
      EditText listViewTextFilterText = ViewBindings.findChildViewById(rootView, id);
      if (listViewTextFilterText == null) {
        break missingId;
      }

      id = R.id.listViewTextFilterTopSeparator;
      View listViewTextFilterTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listViewTextFilterTopSeparator == null) {
        break missingId;
      }

      return new CellListViewTextFilterBinding((LinearLayout) rootView, listViewTextFilterClear,
          listViewTextFilterHolder, listViewTextFilterIcon, listViewTextFilterRoot,
          listViewTextFilterText, listViewTextFilterTopSeparator);
    }
    // For example, if both listViewTextFilterIcon and listViewTextFilterText are absent, only the
    // icon is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
