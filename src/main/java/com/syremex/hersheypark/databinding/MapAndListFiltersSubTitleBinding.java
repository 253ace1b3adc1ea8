/*
 * Binds the map_and_list_filters_sub_title layout, a LinearLayout root around one TextView.
 * inflate creates the tree, and bind looks up that one child, wrapping it with the root or
 * throwing if it is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class MapAndListFiltersSubTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterSubTitle;

  private MapAndListFiltersSubTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterSubTitle) {
    this.rootView = rootView;
    this.filterSubTitle = filterSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndListFiltersSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndListFiltersSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_and_list_filters_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MapAndListFiltersSubTitleBinding.bind(root);
  }

  @NonNull
  public static MapAndListFiltersSubTitleBinding bind(@NonNull View rootView) {
    int id;
    // With one child there is one exit. Either the text is found and the binding is returned, or
    // the break leaves id at filter_sub_title and the code below throws.
    missingId: {
      id = R.id.filter_sub_title;
      TextView filterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSubTitle == null) {
        break missingId;
      }

      return new MapAndListFiltersSubTitleBinding((LinearLayout) rootView, filterSubTitle);
    }
    // The message joins a fixed prefix with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
