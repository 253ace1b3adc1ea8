/*
 * Gives typed, final references to the views of the fragment_map_and_list_filters layout. Its
 * LinearLayout root holds an appcompat Toolbar, a RecyclerView, and cancel and save buttons.
 * inflate builds the hierarchy and passes its root to bind. bind looks up the four children in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentMapAndListFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the androidx.appcompat Toolbar class, not the platform one; a platform Toolbar under
   * this ID fails with ClassCastException.
   */
  @NonNull
  public final Toolbar filtersToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button mapListFilterCancel;

  @NonNull
  public final Button mapListFilterSave;

  private FragmentMapAndListFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar filtersToolbar, @NonNull RecyclerView list,
      @NonNull Button mapListFilterCancel, @NonNull Button mapListFilterSave) {
    this.rootView = rootView;
    this.filtersToolbar = filtersToolbar;
    this.list = list;
    this.mapListFilterCancel = mapListFilterCancel;
    this.mapListFilterSave = mapListFilterSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapAndListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapAndListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_map_and_list_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapAndListFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filtersToolbar;
      Toolbar filtersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filtersToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Cancel is looked up before save, so if both are missing the error names
      // map_list_filter_cancel.
      id = R.id.map_list_filter_cancel;
      Button mapListFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (mapListFilterCancel == null) {
        break missingId;
      }

      id = R.id.map_list_filter_save;
      Button mapListFilterSave = ViewBindings.findChildViewById(rootView, id);
      if (mapListFilterSave == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentMapAndListFiltersBinding((LinearLayout) rootView, filtersToolbar, list,
          mapListFilterCancel, mapListFilterSave);
    }
    // Reached only by a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
