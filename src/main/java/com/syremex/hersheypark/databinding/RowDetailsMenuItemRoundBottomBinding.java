/*
 * Connects the row_details_menu_item_round_bottom layout to a binding whose root FrameLayout also
 * serves as the background, with one separator view inside it. bind reuses the root as the
 * background and performs one ID lookup, for the separator, throwing with its resource name if it
 * is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsMenuItemRoundBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView. bind derives both from the view it is given.
   */
  @NonNull
  public final FrameLayout menuItemRoundBottomBackground;

  @NonNull
  public final View menuItemRoundBottomSeparator;

  private RowDetailsMenuItemRoundBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuItemRoundBottomBackground,
      @NonNull View menuItemRoundBottomSeparator) {
    this.rootView = rootView;
    this.menuItemRoundBottomBackground = menuItemRoundBottomBackground;
    this.menuItemRoundBottomSeparator = menuItemRoundBottomSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsMenuItemRoundBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsMenuItemRoundBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_details_menu_item_round_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsMenuItemRoundBottomBinding bind(@NonNull View rootView) {
    // The background is the root itself, so no lookup is needed. A root that is not a FrameLayout
    // throws ClassCastException here, before the separator is checked.
    FrameLayout menuItemRoundBottomBackground = (FrameLayout) rootView;

    // With only one required child, no labeled block is needed: the failure is handled inline
    // right after the single lookup.
    int id = R.id.menu_item_round_bottom_separator;
    View menuItemRoundBottomSeparator = ViewBindings.findChildViewById(rootView, id);
    if (menuItemRoundBottomSeparator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time for the rootView field. The cast cannot fail here because the
    // same cast already succeeded above.
    return new RowDetailsMenuItemRoundBottomBinding((FrameLayout) rootView,
        menuItemRoundBottomBackground, menuItemRoundBottomSeparator);
  }
}
