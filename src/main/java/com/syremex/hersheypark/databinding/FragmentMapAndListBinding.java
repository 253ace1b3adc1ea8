/*
 * Gives typed, final references to the views of the fragment_map_and_list layout. Its
 * ConstraintLayout root holds a FragmentContainerView, the quickFilters RecyclerView and a plain
 * spacer view. inflate builds the hierarchy and passes its root to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentMapAndListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mapAndListContainer;

  @NonNull
  public final RecyclerView quickFilters;

  /**
   * Typed as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View quickFiltersTabSpace;

  private FragmentMapAndListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapAndListContainer, @NonNull RecyclerView quickFilters,
      @NonNull View quickFiltersTabSpace) {
    this.rootView = rootView;
    this.mapAndListContainer = mapAndListContainer;
    this.quickFilters = quickFilters;
    this.quickFiltersTabSpace = quickFiltersTabSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapAndListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind and getRoot rely on.
    View root = inflater.inflate(R.layout.fragment_map_and_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapAndListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_and_list_container;
      // The lookup returns the container view itself; this binding places no fragment in it.
      FragmentContainerView mapAndListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapAndListContainer == null) {
        break missingId;
      }

      id = R.id.quickFilters;
      RecyclerView quickFilters = ViewBindings.findChildViewById(rootView, id);
      if (quickFilters == null) {
        break missingId;
      }

      id = R.id.quickFiltersTabSpace;
      View quickFiltersTabSpace = ViewBindings.findChildViewById(rootView, id);
      if (quickFiltersTabSpace == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentMapAndListBinding((ConstraintLayout) rootView, mapAndListContainer,
          quickFilters, quickFiltersTabSpace);
    }
    // id still holds the lookup that failed, for example R.id.quickFiltersTabSpace when only the
    // spacer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
