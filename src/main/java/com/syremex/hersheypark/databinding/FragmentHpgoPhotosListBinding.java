/*
 * Binds the fragment_hpgo_photos_list layout, a SwipeRefreshLayout root and the RecyclerView
 * inside it, which bind finds by ID. If the RecyclerView is not found, bind throws a
 * NullPointerException naming its ID. Otherwise it returns a binding whose root and swipeToRefresh
 * fields are the same object.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentHpgoPhotosListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView hpgoPhotosList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentHpgoPhotosListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView hpgoPhotosList, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.hpgoPhotosList = hpgoPhotosList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoPhotosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoPhotosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is returned and bound; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_hpgo_photos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoPhotosListBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can break out, so a thrown error always names hpgo_photos_list.
    missingId: {
      id = R.id.hpgo_photos_list;
      RecyclerView hpgoPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (hpgoPhotosList == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID; a root of another class throws
      // ClassCastException here.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentHpgoPhotosListBinding((SwipeRefreshLayout) rootView, hpgoPhotosList,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
