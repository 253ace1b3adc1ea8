/*
 * Binds the slider layout, rooted in a ConstraintLayout, to its single RecyclerView child. inflate
 * builds the layout and delegates to bind, which either finds the list by id and returns a binding
 * or throws, naming that id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sliderList;

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater. As a result, the returned
    // binding's root is the inflated layout itself in both cases, not the parent.
    View root = inflater.inflate(R.layout.view_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sliderList) {
    this.rootView = rootView;
    this.sliderList = sliderList;
  }

  @NonNull
  public static ViewSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.slider_list;
      RecyclerView sliderList = ViewBindings.findChildViewById(rootView, id);
      if (sliderList == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Passing another view type
      // fails here even when slider_list is found under it.
      return new ViewSliderBinding((ConstraintLayout) rootView, sliderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
