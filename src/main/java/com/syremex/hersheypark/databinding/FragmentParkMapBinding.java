/*
 * Binds the fragment_park_map layout to public fields. The layout is a FrameLayout holding a map
 * container, a directions card, a location-services alert, map control buttons and an included
 * card layout. inflate builds the tree and passes its root to bind, which resolves nineteen
 * children in a fixed order and builds the binding only when all of them are found. The included
 * layout is exposed as a nested binding rather than a view, so callers reach its children through
 * includedCardView. A missing ID ends bind with a NullPointerException that names that ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentParkMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardViewFrame;

  @NonNull
  public final LinearLayout directionsCard;

  @NonNull
  public final ImageButton directionsCardClose;

  @NonNull
  public final Button directionsCardGo;

  @NonNull
  public final Button directionsCardStop;

  @NonNull
  public final TextView directionsCardSubtitle;

  @NonNull
  public final TextView directionsCardTitle;

  @NonNull
  public final ImageView directionsWalkingIcon;

  /**
   * A nested binding rather than a view. It is built inside bind from the view with ID
   * included_card_view, so it exists only if that view was found.
   */
  @NonNull
  public final CardViewBinding includedCardView;

  @NonNull
  public final LinearLayout locationServicesAlert;

  @NonNull
  public final Button locationServicesAlertButton;

  @NonNull
  public final TextView locationServicesAlertText;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast. The layout
   * may place any view class under map_bottom_gradient.
   */
  @NonNull
  public final View mapBottomGradient;

  @NonNull
  public final ImageButton mapRotation;

  @NonNull
  public final ImageButton mapZoomIn;

  @NonNull
  public final ImageButton mapZoomOut;

  @NonNull
  public final ImageButton whereAmI;

  /**
   * Last lookup in bind. Because it comes last, a layout missing both this and an earlier ID
   * reports only the earlier one.
   */
  @NonNull
  public final LinearLayout whereAmIHolder;

  private FragmentParkMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardViewFrame, @NonNull LinearLayout directionsCard,
      @NonNull ImageButton directionsCardClose, @NonNull Button directionsCardGo,
      @NonNull Button directionsCardStop, @NonNull TextView directionsCardSubtitle,
      @NonNull TextView directionsCardTitle, @NonNull ImageView directionsWalkingIcon,
      @NonNull CardViewBinding includedCardView, @NonNull LinearLayout locationServicesAlert,
      @NonNull Button locationServicesAlertButton, @NonNull TextView locationServicesAlertText,
      @NonNull FragmentContainerView map, @NonNull View mapBottomGradient,
      @NonNull ImageButton mapRotation, @NonNull ImageButton mapZoomIn,
      @NonNull ImageButton mapZoomOut, @NonNull ImageButton whereAmI,
      @NonNull LinearLayout whereAmIHolder) {
    this.rootView = rootView;
    this.cardViewFrame = cardViewFrame;
    this.directionsCard = directionsCard;
    this.directionsCardClose = directionsCardClose;
    this.directionsCardGo = directionsCardGo;
    this.directionsCardStop = directionsCardStop;
    this.directionsCardSubtitle = directionsCardSubtitle;
    this.directionsCardTitle = directionsCardTitle;
    this.directionsWalkingIcon = directionsWalkingIcon;
    this.includedCardView = includedCardView;
    this.locationServicesAlert = locationServicesAlert;
    this.locationServicesAlertButton = locationServicesAlertButton;
    this.locationServicesAlertText = locationServicesAlertText;
    this.map = map;
    this.mapBottomGradient = mapBottomGradient;
    this.mapRotation = mapRotation;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.whereAmI = whereAmI;
    this.whereAmIHolder = whereAmIHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout_ attributes. Attaching by
    // hand afterwards means bind always receives the layout root, never the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_park_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkMapBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. The code after the block runs
    // only after a break, because the success path returns from inside the block.
    missingId: {
      id = R.id.card_view_frame;
      FrameLayout cardViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFrame == null) {
        break missingId;
      }

      id = R.id.directions_card;
      LinearLayout directionsCard = ViewBindings.findChildViewById(rootView, id);
      if (directionsCard == null) {
        break missingId;
      }

      id = R.id.directions_card_close;
      ImageButton directionsCardClose = ViewBindings.findChildViewById(rootView, id);
      if (directionsCardClose == null) {
        break missingId;
      }

      id = R.id.directions_card_go;
      Button directionsCardGo = ViewBindings.findChildViewById(rootView, id);
      if (directionsCardGo == null) {
        break missingId;
      }

      id = R.id.directions_card_stop;
      Button directionsCardStop = ViewBindings.findChildViewById(rootView, id);
      if (directionsCardStop == null) {
        break missingId;
      }

      id = R.id.directions_card_subtitle;
      TextView directionsCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (directionsCardSubtitle == null) {
        break missingId;
      }

      id = R.id.directions_card_title;
      TextView directionsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (directionsCardTitle == null) {
        break missingId;
      }

      id = R.id.directions_walking_icon;
      ImageView directionsWalkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionsWalkingIcon == null) {
        break missingId;
      }

      id = R.id.included_card_view;
      // The included layout's root is fetched as a plain View, because only its ID is checked
      // here. It is then wrapped in its own binding.
      View includedCardView = ViewBindings.findChildViewById(rootView, id);
      if (includedCardView == null) {
        break missingId;
      }
      // CardViewBinding.bind runs before location_services_alert and the later IDs are checked. If
      // it throws, that exception surfaces ahead of any later missing ID in this layout.
      CardViewBinding binding_includedCardView = CardViewBinding.bind(includedCardView);

      id = R.id.location_services_alert;
      LinearLayout locationServicesAlert = ViewBindings.findChildViewById(rootView, id);
      if (locationServicesAlert == null) {
        break missingId;
      }

      id = R.id.location_services_alert_button;
      Button locationServicesAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (locationServicesAlertButton == null) {
        break missingId;
      }

      id = R.id.location_services_alert_text;
      TextView locationServicesAlertText = ViewBindings.findChildViewById(rootView, id);
      if (locationServicesAlertText == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_bottom_gradient;
      View mapBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomGradient == null) {
        break missingId;
      }

      id = R.id.map_rotation;
      ImageButton mapRotation = ViewBindings.findChildViewById(rootView, id);
      if (mapRotation == null) {
        break missingId;
      }

      id = R.id.map_zoom_in;
      ImageButton mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.map_zoom_out;
      ImageButton mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      id = R.id.where_am_i;
      ImageButton whereAmI = ViewBindings.findChildViewById(rootView, id);
      if (whereAmI == null) {
        break missingId;
      }

      id = R.id.where_am_i_holder;
      LinearLayout whereAmIHolder = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIHolder == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all lookups succeed. A root of the wrong type
      // therefore fails with a ClassCastException only when every ID is present.
      return new FragmentParkMapBinding((FrameLayout) rootView, cardViewFrame, directionsCard,
          directionsCardClose, directionsCardGo, directionsCardStop, directionsCardSubtitle,
          directionsCardTitle, directionsWalkingIcon, binding_includedCardView,
          locationServicesAlert, locationServicesAlertButton, locationServicesAlertText, map,
          mapBottomGradient, mapRotation, mapZoomIn, mapZoomOut, whereAmI, whereAmIHolder);
    }
    // For example, if where_am_i is absent, the seventeen lookups before it succeed, id holds
    // R.id.where_am_i, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
