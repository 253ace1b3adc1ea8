/*
 * Gives typed access to the fragment_attraction_details layout, whose root is itself a
 * RecyclerView and which has no child views bound by id. The inflate overloads build the layout
 * and pass its root to bind, which only checks for null and casts.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class FragmentAttractionDetailsBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;

  private FragmentAttractionDetailsBinding(@NonNull final RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull public static FragmentAttractionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentAttractionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_attraction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentAttractionDetailsBinding bind(@NonNull final View rootView) {
    // The explicit check is needed because casting null does not throw; without it a null root
    // would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView raises ClassCastException here.
    return new FragmentAttractionDetailsBinding((RecyclerView) rootView);
  }
}
