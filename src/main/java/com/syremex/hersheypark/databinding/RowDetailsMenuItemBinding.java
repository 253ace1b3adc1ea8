/*
 * Connects the row_details_menu_item layout to a binding of thirteen typed child views under a
 * LinearLayout root. They are a title, an arrow, an accordion with its holder, ingredients and
 * allergens text with their titles, an allergens holder, three free-from icons and a separator.
 * inflate inflates and forwards to bind. bind looks up every child in the fixed order shown and
 * builds the binding only when all thirteen are found. The first ID that is missing ends the
 * search, and its resource name goes into the thrown exception.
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

public final class RowDetailsMenuItemBinding implements ViewBinding {
  /**
   * Root of the menu item row as returned by getRoot. It is distinct from the accordion and holder
   * LinearLayouts, which bind finds among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsMenuItemAccordion;

  @NonNull
  public final TextView detailsMenuItemAllergens;

  @NonNull
  public final LinearLayout detailsMenuItemAllergensHolder;

  @NonNull
  public final TextView detailsMenuItemAllergensTitle;

  @NonNull
  public final ImageView detailsMenuItemArrow;

  @NonNull
  public final ImageView detailsMenuItemDairyFree;

  /**
   * Plain View, so bind accepts any widget type under this ID and never casts it.
   */
  @NonNull
  public final View detailsMenuItemExpandedBottomSeparator;

  @NonNull
  public final ImageView detailsMenuItemGlutenFree;

  @NonNull
  public final LinearLayout detailsMenuItemHolder;

  @NonNull
  public final TextView detailsMenuItemIngredients;

  @NonNull
  public final TextView detailsMenuItemIngredientsTitle;

  @NonNull
  public final ImageView detailsMenuItemNutFree;

  @NonNull
  public final TextView detailsMenuItemTitle;

  /**
   * Arguments arrive in alphabetical order of field name, matching the order in which bind looks
   * the views up. A caller changing the layout must keep this list and the call in bind aligned.
   */
  private RowDetailsMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsMenuItemAccordion, @NonNull TextView detailsMenuItemAllergens,
      @NonNull LinearLayout detailsMenuItemAllergensHolder,
      @NonNull TextView detailsMenuItemAllergensTitle, @NonNull ImageView detailsMenuItemArrow,
      @NonNull ImageView detailsMenuItemDairyFree,
      @NonNull View detailsMenuItemExpandedBottomSeparator,
      @NonNull ImageView detailsMenuItemGlutenFree, @NonNull LinearLayout detailsMenuItemHolder,
      @NonNull TextView detailsMenuItemIngredients,
      @NonNull TextView detailsMenuItemIngredientsTitle, @NonNull ImageView detailsMenuItemNutFree,
      @NonNull TextView detailsMenuItemTitle) {
    this.rootView = rootView;
    this.detailsMenuItemAccordion = detailsMenuItemAccordion;
    this.detailsMenuItemAllergens = detailsMenuItemAllergens;
    this.detailsMenuItemAllergensHolder = detailsMenuItemAllergensHolder;
    this.detailsMenuItemAllergensTitle = detailsMenuItemAllergensTitle;
    this.detailsMenuItemArrow = detailsMenuItemArrow;
    this.detailsMenuItemDairyFree = detailsMenuItemDairyFree;
    this.detailsMenuItemExpandedBottomSeparator = detailsMenuItemExpandedBottomSeparator;
    this.detailsMenuItemGlutenFree = detailsMenuItemGlutenFree;
    this.detailsMenuItemHolder = detailsMenuItemHolder;
    this.detailsMenuItemIngredients = detailsMenuItemIngredients;
    this.detailsMenuItemIngredientsTitle = detailsMenuItemIngredientsTitle;
    this.detailsMenuItemNutFree = detailsMenuItemNutFree;
    this.detailsMenuItemTitle = detailsMenuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the returned view is the row's own root,
    // then attaches by hand if asked. That requires a non-null parent.
    View root = inflater.inflate(R.layout.row_details_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID. For example, a layout lacking both the arrow and the title
    // reports details_menu_item_arrow, since it is checked fifth and the title last.
    missingId: {
      // id is overwritten just before each lookup, so whichever lookup fails leaves its own ID in
      // id for the error message after the block.
      id = R.id.details_menu_item_accordion;
      LinearLayout detailsMenuItemAccordion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemAccordion == null) {
        break missingId;
      }

      id = R.id.details_menu_item_allergens;
      TextView detailsMenuItemAllergens = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemAllergens == null) {
        break missingId;
      }

      id = R.id.details_menu_item_allergens_holder;
      LinearLayout detailsMenuItemAllergensHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemAllergensHolder == null) {
        break missingId;
      }

      id = R.id.details_menu_item_allergens_title;
      TextView detailsMenuItemAllergensTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemAllergensTitle == null) {
        break missingId;
      }

      id = R.id.details_menu_item_arrow;
      ImageView detailsMenuItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemArrow == null) {
        break missingId;
      }

      id = R.id.details_menu_item_dairy_free;
      ImageView detailsMenuItemDairyFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemDairyFree == null) {
        break missingId;
      }

      id = R.id.details_menu_item_expanded_bottom_separator;
      // The separator is the one lookup without a cast. Every other view here would throw
      // ClassCastException if the layout used a different widget type under its ID.
      View detailsMenuItemExpandedBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemExpandedBottomSeparator == null) {
        break missingId;
      }

      id = R.id.details_menu_item_gluten_free;
      ImageView detailsMenuItemGlutenFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemGlutenFree == null) {
        break missingId;
      }

      id = R.id.details_menu_item_holder;
      LinearLayout detailsMenuItemHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemHolder == null) {
        break missingId;
      }

      id = R.id.details_menu_item_ingredients;
      TextView detailsMenuItemIngredients = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemIngredients == null) {
        break missingId;
      }

      id = R.id.details_menu_item_ingredients_title;
      TextView detailsMenuItemIngredientsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemIngredientsTitle == null) {
        break missingId;
      }

      id = R.id.details_menu_item_nut_free;
      ImageView detailsMenuItemNutFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemNutFree == null) {
        break missingId;
      }

      id = R.id.details_menu_item_title;
      TextView detailsMenuItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMenuItemTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast to LinearLayout happens
      // here, so a wrong root type surfaces only once every child was found.
      return new RowDetailsMenuItemBinding((LinearLayout) rootView, detailsMenuItemAccordion,
          detailsMenuItemAllergens, detailsMenuItemAllergensHolder, detailsMenuItemAllergensTitle,
          detailsMenuItemArrow, detailsMenuItemDairyFree, detailsMenuItemExpandedBottomSeparator,
          detailsMenuItemGlutenFree, detailsMenuItemHolder, detailsMenuItemIngredients,
          detailsMenuItemIngredientsTitle, detailsMenuItemNutFree, detailsMenuItemTitle);
    }
    // For a missing details_menu_item_nut_free, the message ends with its full resource name, of
    // the form package:id/details_menu_item_nut_free.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
