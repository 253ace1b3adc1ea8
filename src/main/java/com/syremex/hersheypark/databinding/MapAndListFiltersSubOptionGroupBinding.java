/*
 * Binds a filter sub-option group header from map_and_list_filters_sub_option_group: a
 * LinearLayout root with a check ImageButton, a CirclesViewMini, an image, a plain View used as a
 * line, and a name TextView. inflate builds the tree and delegates to bind. bind finds the five
 * children in a fixed order and only then calls the private constructor, so every public field is
 * non-null once a binding exists.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesViewMini;

public final class MapAndListFiltersSubOptionGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton filterSubOptionGroupCheck;

  @NonNull
  public final CirclesViewMini filterSubOptionGroupCircles;

  @NonNull
  public final ImageView filterSubOptionGroupImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View filterSubOptionGroupLine;

  @NonNull
  public final TextView filterSubOptionGroupName;

  private MapAndListFiltersSubOptionGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton filterSubOptionGroupCheck,
      @NonNull CirclesViewMini filterSubOptionGroupCircles,
      @NonNull ImageView filterSubOptionGroupImage, @NonNull View filterSubOptionGroupLine,
      @NonNull TextView filterSubOptionGroupName) {
    this.rootView = rootView;
    this.filterSubOptionGroupCheck = filterSubOptionGroupCheck;
    this.filterSubOptionGroupCircles = filterSubOptionGroupCircles;
    this.filterSubOptionGroupImage = filterSubOptionGroupImage;
    this.filterSubOptionGroupLine = filterSubOptionGroupLine;
    this.filterSubOptionGroupName = filterSubOptionGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndListFiltersSubOptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndListFiltersSubOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires.
    // Attaching, when asked, happens below.
    View root = inflater.inflate(R.layout.map_and_list_filters_sub_option_group, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return MapAndListFiltersSubOptionGroupBinding.bind(root);
  }

  @NonNull
  public static MapAndListFiltersSubOptionGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.filter_sub_option_group_check;
      ImageButton filterSubOptionGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionGroupCheck == null) {
        break missingId;
      }

      // Assigning the generic result to CirclesViewMini casts it. A view with this id of another
      // type throws ClassCastException here rather than taking the break.
      id = R.id.filter_sub_option_group_circles;
      CirclesViewMini filterSubOptionGroupCircles = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionGroupCircles == null) {
        break missingId;
      }

      id = R.id.filter_sub_option_group_image;
      ImageView filterSubOptionGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionGroupImage == null) {
        break missingId;
      }

      id = R.id.filter_sub_option_group_line;
      View filterSubOptionGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionGroupLine == null) {
        break missingId;
      }

      id = R.id.filter_sub_option_group_name;
      TextView filterSubOptionGroupName = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionGroupName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast of the root to LinearLayout is the
      // last check.
      return new MapAndListFiltersSubOptionGroupBinding((LinearLayout) rootView,
          filterSubOptionGroupCheck, filterSubOptionGroupCircles, filterSubOptionGroupImage,
          filterSubOptionGroupLine, filterSubOptionGroupName);
    }
    // id holds whichever lookup broke out, e.g. filter_sub_option_group_image when the check and
    // circles were found. getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
