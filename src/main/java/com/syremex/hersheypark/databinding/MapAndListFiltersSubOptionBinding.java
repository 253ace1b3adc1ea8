/*
 * Binds one filter sub-option entry from map_and_list_filters_sub_option: a LinearLayout root
 * holding an ImageButton for the check and a TextView for the name. Both inflate overloads lead to
 * bind, which throws a NullPointerException naming the missing id if either child is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class MapAndListFiltersSubOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton filterSubOptionCheck;

  @NonNull
  public final TextView filterSubOptionName;

  private MapAndListFiltersSubOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton filterSubOptionCheck, @NonNull TextView filterSubOptionName) {
    this.rootView = rootView;
    this.filterSubOptionCheck = filterSubOptionCheck;
    this.filterSubOptionName = filterSubOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndListFiltersSubOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndListFiltersSubOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The addView below attaches the view when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.map_and_list_filters_sub_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MapAndListFiltersSubOptionBinding.bind(root);
  }

  @NonNull
  public static MapAndListFiltersSubOptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The check button is looked up first, so when both children are missing the error names
      // filter_sub_option_check.
      id = R.id.filter_sub_option_check;
      ImageButton filterSubOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionCheck == null) {
        break missingId;
      }

      id = R.id.filter_sub_option_name;
      TextView filterSubOptionName = ViewBindings.findChildViewById(rootView, id);
      if (filterSubOptionName == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException here.
      return new MapAndListFiltersSubOptionBinding((LinearLayout) rootView, filterSubOptionCheck,
          filterSubOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
