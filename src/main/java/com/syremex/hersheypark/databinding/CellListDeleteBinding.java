/*
 * Binds the list delete cell, a FrameLayout root holding one MaterialButton. The inflate overloads
 * build the tree and call bind. bind looks the button up by its resource id and throws, naming the
 * resource, when it is absent.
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

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class CellListDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton listDeleteButton;

  private CellListDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton listDeleteButton) {
    this.rootView = rootView;
    this.listDeleteButton = listDeleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only shapes layout params; the add below makes attachment
    // optional.
    View root = inflater.inflate(R.layout.cell_list_delete, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is list_delete_button, while the field is listDeleteButton. Renaming
      // either one alone breaks the lookup or the callers.
      id = R.id.list_delete_button;
      MaterialButton listDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (listDeleteButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CellListDeleteBinding((FrameLayout) rootView, listDeleteButton);
    }
    // Reached only when the button was not found; id still holds its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
