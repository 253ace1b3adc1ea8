/*
 * Connects the row_details_menu_item_category layout to a binding with a category TextView and its
 * icon ImageView under a LinearLayout root. inflate inflates and hands the view to bind. bind
 * checks the text first and then the icon, and throws naming the first ID it cannot find.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsMenuItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsMenuItemCategory;

  @NonNull
  public final ImageView detailsMenuItemCategoryIcon;

  /**
   * Private, so callers build instances only through bind, which supplies non-null views for both
   * fields.
   */
  private RowDetailsMenuItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsMenuItemCategory, @NonNull ImageView detailsMenuItemCategoryIcon) {
    this.rootView = rootView;
    this.detailsMenuItemCategory = detailsMenuItemCategory;
    this.detailsMenuItemCategoryIcon = detailsMenuItemCategoryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsMenuItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsMenuItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflation. Passing true with a null parent makes
    // the addView call fail.
    View root = inflater.inflate(R.layout.row_details_menu_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsMenuItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The category text is looked up before its icon. If the text is absent, the icon is never
      // searched for and the error names details_menu_item_category.
      id = R.id.details_menu_item_category;
      TextView detailsMenuItemCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemCategory == null) {
        break missingId;
      }

      id = R.id.details_menu_item_category_icon;
      ImageView detailsMenuItemCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemCategoryIcon == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout only fails after both children
      // were found.
      return new RowDetailsMenuItemCategoryBinding((LinearLayout) rootView, detailsMenuItemCategory,
          detailsMenuItemCategoryIcon);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
