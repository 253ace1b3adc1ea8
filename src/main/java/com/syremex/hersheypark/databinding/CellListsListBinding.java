/*
 * Wraps the cell_lists_list layout, whose FrameLayout root contains one required CircleTabButton
 * child. inflate creates the tree and bind locates the button, and any later access goes through
 * the two final fields.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.hpgo.CircleTabButton;

public final class CellListsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleTabButton circleButton;

  private CellListsListBinding(@NonNull FrameLayout rootView,
      @NonNull CircleTabButton circleButton) {
    this.rootView = rootView;
    this.circleButton = circleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root element are not applied to the new view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached below when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_lists_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The resource ID is circle_button, while the field uses the camel-case form circleButton.
      id = R.id.circle_button;
      CircleTabButton circleButton = ViewBindings.findChildViewById(rootView, id);
      if (circleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a FrameLayout.
      return new CellListsListBinding((FrameLayout) rootView, circleButton);
    }
    // This line is reached only when the button lookup failed, so the message names circle_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
