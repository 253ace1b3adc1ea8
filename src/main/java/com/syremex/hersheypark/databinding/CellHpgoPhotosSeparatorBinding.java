/*
 * Binds the cell_hpgo_photos_separator layout, a LinearLayout root with a single TextView child,
 * to typed fields. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up that one child and either returns the binding or throws, naming the missing id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellHpgoPhotosSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView separatorDate;

  private CellHpgoPhotosSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView separatorDate) {
    this.rootView = rootView;
    this.separatorDate = separatorDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoPhotosSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoPhotosSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. The
    // parent, when given, only supplies LayoutParams and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cell_hpgo_photos_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoPhotosSeparatorBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // With only one required view, this block either returns after finding separatorDate or is
    // left with id set to R.id.separatorDate.
    missingId: {
      id = R.id.separatorDate;
      TextView separatorDate = ViewBindings.findChildViewById(rootView, id);
      if (separatorDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new CellHpgoPhotosSeparatorBinding((LinearLayout) rootView, separatorDate);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
