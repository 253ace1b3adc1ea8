/*
 * Binds the cell_explore layout, whose root is a ConstraintLayout. inflate turns the layout into
 * views and hands the root to bind. bind finds six child views by id in a fixed order and passes
 * them, with the root, to the private constructor, which stores them in final fields. A missing id
 * makes bind throw a NullPointerException naming the first absent view in lookup order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View exploreBackgroundColor;

  @NonNull
  public final LinearLayout exploreBottomBar;

  @NonNull
  public final TextView exploreHours;

  @NonNull
  public final ImageView exploreImage;

  @NonNull
  public final ImageView exploreLogo;

  @NonNull
  public final TextView exploreOpenClosed;

  private CellExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull View exploreBackgroundColor, @NonNull LinearLayout exploreBottomBar,
      @NonNull TextView exploreHours, @NonNull ImageView exploreImage,
      @NonNull ImageView exploreLogo, @NonNull TextView exploreOpenClosed) {
    this.rootView = rootView;
    this.exploreBackgroundColor = exploreBackgroundColor;
    this.exploreBottomBar = exploreBottomBar;
    this.exploreHours = exploreHours;
    this.exploreImage = exploreImage;
    this.exploreLogo = exploreLogo;
    this.exploreOpenClosed = exploreOpenClosed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when asked, so
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellExploreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks to the throw on null, and the last value written to id identifies the
    // missing view. For example, with exploreLogo absent, the four earlier lookups succeed and the
    // message names R.id.exploreLogo.
    missingId: {
      id = R.id.exploreBackgroundColor;
      View exploreBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (exploreBackgroundColor == null) {
        break missingId;
      }

      id = R.id.exploreBottomBar;
      LinearLayout exploreBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreBottomBar == null) {
        break missingId;
      }

      id = R.id.exploreHours;
      TextView exploreHours = ViewBindings.findChildViewById(rootView, id);
      if (exploreHours == null) {
        break missingId;
      }

      id = R.id.exploreImage;
      ImageView exploreImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreImage == null) {
        break missingId;
      }

      id = R.id.exploreLogo;
      ImageView exploreLogo = ViewBindings.findChildViewById(rootView, id);
      if (exploreLogo == null) {
        break missingId;
      }

      id = R.id.exploreOpenClosed;
      TextView exploreOpenClosed = ViewBindings.findChildViewById(rootView, id);
      if (exploreOpenClosed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new CellExploreBinding((ConstraintLayout) rootView, exploreBackgroundColor,
          exploreBottomBar, exploreHours, exploreImage, exploreLogo, exploreOpenClosed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
