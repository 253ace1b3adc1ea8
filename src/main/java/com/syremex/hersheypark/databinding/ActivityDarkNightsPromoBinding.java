/*
 * Wraps the activity_dark_nights_promo layout: a ConstraintLayout root holding a title TextView, a
 * background ImageView and four MaterialButtons with the ids close, learn more, tickets and view
 * in map. inflate creates the tree and passes it to bind. bind finds each view by id in a fixed
 * order and stops at the first one it cannot find. On success the six found views become public
 * final fields, which callers use to set text, images and click listeners without further lookups.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class ActivityDarkNightsPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton darkNightsPromoClose;

  @NonNull
  public final TextView darkNightsPromoTitle;

  @NonNull
  public final ImageView dnBackground;

  @NonNull
  public final MaterialButton dnPromoLearnMore;

  @NonNull
  public final MaterialButton dnPromoTickets;

  @NonNull
  public final MaterialButton dnPromoViewInMap;

  private ActivityDarkNightsPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton darkNightsPromoClose, @NonNull TextView darkNightsPromoTitle,
      @NonNull ImageView dnBackground, @NonNull MaterialButton dnPromoLearnMore,
      @NonNull MaterialButton dnPromoTickets, @NonNull MaterialButton dnPromoViewInMap) {
    this.rootView = rootView;
    this.darkNightsPromoClose = darkNightsPromoClose;
    this.darkNightsPromoTitle = darkNightsPromoTitle;
    this.dnBackground = dnBackground;
    this.dnPromoLearnMore = dnPromoLearnMore;
    this.dnPromoTickets = dnPromoTickets;
    this.dnPromoViewInMap = dnPromoViewInMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkNightsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout_width and layout_height on the root
    // are not turned into layout params until the root is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkNightsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dark_nights_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkNightsPromoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. If both
      // the close button and the title are missing, only dark_nights_promo_close appears in the
      // exception.
      id = R.id.dark_nights_promo_close;
      MaterialButton darkNightsPromoClose = ViewBindings.findChildViewById(rootView, id);
      if (darkNightsPromoClose == null) {
        break missingId;
      }

      id = R.id.dark_nights_promo_title;
      TextView darkNightsPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkNightsPromoTitle == null) {
        break missingId;
      }

      id = R.id.dn_background;
      ImageView dnBackground = ViewBindings.findChildViewById(rootView, id);
      if (dnBackground == null) {
        break missingId;
      }

      id = R.id.dn_promo_learn_more;
      MaterialButton dnPromoLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (dnPromoLearnMore == null) {
        break missingId;
      }

      id = R.id.dn_promo_tickets;
      MaterialButton dnPromoTickets = ViewBindings.findChildViewById(rootView, id);
      if (dnPromoTickets == null) {
        break missingId;
      }

      id = R.id.dn_promo_view_in_map;
      MaterialButton dnPromoViewInMap = ViewBindings.findChildViewById(rootView, id);
      if (dnPromoViewInMap == null) {
        break missingId;
      }

      // This line is reached only after all six lookups returned non-null, so every field of the
      // new binding is set. The root is cast to ConstraintLayout, which the layout's root element
      // must be.
      return new ActivityDarkNightsPromoBinding((ConstraintLayout) rootView, darkNightsPromoClose,
          darkNightsPromoTitle, dnBackground, dnPromoLearnMore, dnPromoTickets, dnPromoViewInMap);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
