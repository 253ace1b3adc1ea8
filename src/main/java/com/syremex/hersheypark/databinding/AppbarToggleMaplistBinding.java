/*
 * Binds the appbar_toggle_maplist layout: a RelativeLayout root with a filter Button, a search
 * ImageButton and a Toggle. Calls flow from inflate to bind to the private constructor. bind finds
 * each child by id, so a binding exists only when all three views are present. A layout lacking
 * one of them makes bind throw a NullPointerException carrying that view's resource name.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.Toggle;

public final class AppbarToggleMaplistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mapListFilter;

  @NonNull
  public final ImageButton mapListSearch;

  @NonNull
  public final Toggle mapListToggle;

  private AppbarToggleMaplistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mapListFilter, @NonNull ImageButton mapListSearch,
      @NonNull Toggle mapListToggle) {
    this.rootView = rootView;
    this.mapListFilter = mapListFilter;
    this.mapListSearch = mapListSearch;
    this.mapListToggle = mapListToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarToggleMaplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarToggleMaplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The optional addView
    // afterwards attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.appbar_toggle_maplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarToggleMaplistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      // Lookups go filter, search, toggle. With map_list_search absent, the filter lookup
      // succeeds, the search check breaks, the message names map_list_search, and the toggle is
      // never looked up.
      id = R.id.map_list_filter;
      Button mapListFilter = ViewBindings.findChildViewById(rootView, id);
      if (mapListFilter == null) {
        break missingId;
      }

      id = R.id.map_list_search;
      ImageButton mapListSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapListSearch == null) {
        break missingId;
      }

      id = R.id.map_list_toggle;
      Toggle mapListToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapListToggle == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires that root type in the layout. The three found views
      // fill the public final fields.
      return new AppbarToggleMaplistBinding((RelativeLayout) rootView, mapListFilter, mapListSearch,
          mapListToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
