/*
 * Binds the basic row layout, a FrameLayout root holding a divider, an icon and a text view.
 * inflate reads the layout and hands its root to bind. bind fetches the three children by id and
 * builds the holder, or throws naming the first id it could not find.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewBasicRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object that getRoot returns; bind takes it by casting the root view, not by an id lookup.
   */
  @NonNull
  public final FrameLayout basicRow;

  @NonNull
  public final View basicRowDivider;

  @NonNull
  public final ImageView basicRowIcon;

  @NonNull
  public final TextView basicRowText;

  private ViewBasicRowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout basicRow,
      @NonNull View basicRowDivider, @NonNull ImageView basicRowIcon,
      @NonNull TextView basicRowText) {
    this.rootView = rootView;
    this.basicRow = basicRow;
    this.basicRowDivider = basicRowDivider;
    this.basicRowIcon = basicRowIcon;
    this.basicRowText = basicRowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs; a given
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.view_basic_row, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so the row, being the root
      // itself, is taken by cast. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout basicRow = (FrameLayout) rootView;

      id = R.id.basic_row_divider;
      View basicRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (basicRowDivider == null) {
        break missingId;
      }

      id = R.id.basic_row_icon;
      ImageView basicRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (basicRowIcon == null) {
        break missingId;
      }

      id = R.id.basic_row_text;
      TextView basicRowText = ViewBindings.findChildViewById(rootView, id);
      if (basicRowText == null) {
        break missingId;
      }

      return new ViewBasicRowBinding((FrameLayout) rootView, basicRow, basicRowDivider, basicRowIcon,
          basicRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
