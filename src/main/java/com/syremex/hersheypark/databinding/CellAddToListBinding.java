/*
 * Connects the cell_add_to_list layout to typed fields: a FrameLayout with an image and text, a
 * checkbox ImageButton, and count and name TextViews under a LinearLayout root. inflate creates
 * the views, and bind looks up the six children in that order. bind throws on the first id not
 * found, so a built instance always has every field set.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellAddToListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout circleCircle;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final ImageButton listCheckbox;

  @NonNull
  public final TextView listCount;

  @NonNull
  public final TextView listName;

  /**
   * Private, so bind's lookups are the only way to get an instance.
   */
  private CellAddToListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout circleCircle,
      @NonNull ImageView circleImage, @NonNull TextView circleText,
      @NonNull ImageButton listCheckbox, @NonNull TextView listCount, @NonNull TextView listName) {
    this.rootView = rootView;
    this.circleCircle = circleCircle;
    this.circleImage = circleImage;
    this.circleText = circleText;
    this.listCheckbox = listCheckbox;
    this.listCount = listCount;
    this.listName = listName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddToListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddToListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_add_to_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddToListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id set to that view, and the ids after it are not searched.
    missingId: {
      id = R.id.circle_circle;
      // The generic lookup casts to the variable's type, so a child with this id but another class
      // fails with ClassCastException instead of breaking.
      FrameLayout circleCircle = ViewBindings.findChildViewById(rootView, id);
      if (circleCircle == null) {
        break missingId;
      }

      id = R.id.circle_image;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circle_text;
      TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      id = R.id.listCheckbox;
      ImageButton listCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listCheckbox == null) {
        break missingId;
      }

      id = R.id.listCount;
      TextView listCount = ViewBindings.findChildViewById(rootView, id);
      if (listCount == null) {
        break missingId;
      }

      id = R.id.listName;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; it runs only after all six lookups have
      // passed.
      return new CellAddToListBinding((LinearLayout) rootView, circleCircle, circleImage,
          circleText, listCheckbox, listCount, listName);
    }
    // Reached only by a break. It turns the recorded id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
