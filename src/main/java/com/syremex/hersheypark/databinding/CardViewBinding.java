/*
 * Connects the card_view layout to typed fields for its buttons, separators, image, status row and
 * text views. inflate creates the views and passes the root to bind. bind finds seventeen children
 * by id and takes the eighteenth field, cardView, from the root itself. The first view not found
 * ends bind with a NullPointerException that names its id. The result holds final references, so
 * the same instance stays tied to that one view tree.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

/**
 * Field types match the declared views. Reading cardView returns the same object as getRoot.
 */
public final class CardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cardAddToList;

  @NonNull
  public final View cardAddToListSeparator;

  @NonNull
  public final ImageView cardAttractionTypeIcon;

  @NonNull
  public final View cardButtonsTopSeparator;

  @NonNull
  public final MaterialButton cardDetails;

  @NonNull
  public final MaterialButton cardDynamicButton;

  @NonNull
  public final View cardDynamicButtonSeparator;

  @NonNull
  public final MaterialButton cardGetDirections;

  @NonNull
  public final Button cardGetDirectionsDisabledFake;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final MaterialButton cardMarkAsVisited;

  @NonNull
  public final TextView cardStatusLabel;

  @NonNull
  public final LinearLayout cardStatusRow;

  @NonNull
  public final TextView cardStatusValue;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View cardViewImageDivider;

  @NonNull
  public final TextView cardViewSubtitle;

  /**
   * Private, so instances exist only after bind has checked every id.
   */
  private CardViewBinding(@NonNull CardView rootView, @NonNull MaterialButton cardAddToList,
      @NonNull View cardAddToListSeparator, @NonNull ImageView cardAttractionTypeIcon,
      @NonNull View cardButtonsTopSeparator, @NonNull MaterialButton cardDetails,
      @NonNull MaterialButton cardDynamicButton, @NonNull View cardDynamicButtonSeparator,
      @NonNull MaterialButton cardGetDirections,
      @NonNull Button cardGetDirectionsDisabledFake, @NonNull ImageView cardImage,
      @NonNull MaterialButton cardMarkAsVisited, @NonNull TextView cardStatusLabel,
      @NonNull LinearLayout cardStatusRow, @NonNull TextView cardStatusValue,
      @NonNull TextView cardTitle, @NonNull CardView cardView,
      @NonNull View cardViewImageDivider, @NonNull TextView cardViewSubtitle) {
    this.rootView = rootView;
    this.cardAddToList = cardAddToList;
    this.cardAddToListSeparator = cardAddToListSeparator;
    this.cardAttractionTypeIcon = cardAttractionTypeIcon;
    this.cardButtonsTopSeparator = cardButtonsTopSeparator;
    this.cardDetails = cardDetails;
    this.cardDynamicButton = cardDynamicButton;
    this.cardDynamicButtonSeparator = cardDynamicButtonSeparator;
    this.cardGetDirections = cardGetDirections;
    this.cardGetDirectionsDisabledFake = cardGetDirectionsDisabledFake;
    this.cardImage = cardImage;
    this.cardMarkAsVisited = cardMarkAsVisited;
    this.cardStatusLabel = cardStatusLabel;
    this.cardStatusRow = cardStatusRow;
    this.cardStatusValue = cardStatusValue;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.cardViewImageDivider = cardViewImageDivider;
    this.cardViewSubtitle = cardViewSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the addView below does it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in field order and stop at the first null. With card_details and card_title both
    // absent, the message names card_details.
    missingId: {
      id = R.id.card_add_to_list;
      // findChildViewById is generic, so the variable's type becomes a cast. A child with this id
      // but another class throws ClassCastException here instead of breaking.
      MaterialButton cardAddToList = ViewBindings.findChildViewById(rootView, id);
      if (cardAddToList == null) {
        break missingId;
      }

      id = R.id.card_add_to_list_separator;
      View cardAddToListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardAddToListSeparator == null) {
        break missingId;
      }

      id = R.id.card_attraction_type_icon;
      ImageView cardAttractionTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAttractionTypeIcon == null) {
        break missingId;
      }

      id = R.id.card_buttons_top_separator;
      View cardButtonsTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonsTopSeparator == null) {
        break missingId;
      }

      id = R.id.card_details;
      MaterialButton cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_dynamic_button;
      MaterialButton cardDynamicButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamicButton == null) {
        break missingId;
      }

      id = R.id.card_dynamic_button_separator;
      View cardDynamicButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamicButtonSeparator == null) {
        break missingId;
      }

      id = R.id.card_get_directions;
      MaterialButton cardGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (cardGetDirections == null) {
        break missingId;
      }

      id = R.id.card_get_directions_disabled_fake;
      // Typed as a plain Button, unlike the MaterialButton lookups around it.
      Button cardGetDirectionsDisabledFake = ViewBindings.findChildViewById(rootView, id);
      if (cardGetDirectionsDisabledFake == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_mark_as_visited;
      MaterialButton cardMarkAsVisited = ViewBindings.findChildViewById(rootView, id);
      if (cardMarkAsVisited == null) {
        break missingId;
      }

      id = R.id.card_status_label;
      TextView cardStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusLabel == null) {
        break missingId;
      }

      id = R.id.card_status_row;
      LinearLayout cardStatusRow = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusRow == null) {
        break missingId;
      }

      id = R.id.card_status_value;
      TextView cardStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusValue == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, and id is not changed, so this step can
      // never break out. If the root is not a CardView, it throws ClassCastException here, before
      // the last two lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.card_view_image_divider;
      View cardViewImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageDivider == null) {
        break missingId;
      }

      id = R.id.card_view_subtitle;
      TextView cardViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSubtitle == null) {
        break missingId;
      }

      // The root cast repeats the one used for cardView, so rootView and cardView are the same
      // object.
      return new CardViewBinding((CardView) rootView, cardAddToList, cardAddToListSeparator,
          cardAttractionTypeIcon, cardButtonsTopSeparator, cardDetails, cardDynamicButton,
          cardDynamicButtonSeparator, cardGetDirections, cardGetDirectionsDisabledFake, cardImage,
          cardMarkAsVisited, cardStatusLabel, cardStatusRow, cardStatusValue, cardTitle, cardView,
          cardViewImageDivider, cardViewSubtitle);
    }
    // Runs only after a break. getResourceName gives the full resource name of the id that the
    // failing lookup recorded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
