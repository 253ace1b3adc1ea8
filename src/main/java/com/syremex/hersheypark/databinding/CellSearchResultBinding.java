/*
 * Binds the cell_search_result layout, giving callers direct access to its image and its title,
 * subtitle and description TextViews. inflate creates the LinearLayout tree and delegates to bind,
 * which checks for each child and throws naming the first one not found. Once built, the binding's
 * references never change, so it is reused for as long as the same view tree is shown.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchDescription;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  private CellSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchDescription, @NonNull ImageView searchImage,
      @NonNull TextView searchSubtitle, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchDescription = searchDescription;
    this.searchImage = searchImage;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root LinearLayout do not produce layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and the code below adds it when requested.
    // attachToParent true with a null parent would throw on addView.
    View root = inflater.inflate(R.layout.cell_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The snake_case resource IDs map to camelCase fields, for example search_description to
    // searchDescription. They are checked in that alphabetical order.
    missingId: {
      id = R.id.search_description;
      TextView searchDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchDescription == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      TextView searchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitle == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new CellSearchResultBinding((LinearLayout) rootView, searchDescription, searchImage,
          searchSubtitle, searchTitle);
    }
    // Example: a layout without search_image but with search_description reaches this line with id
    // equal to R.id.search_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
