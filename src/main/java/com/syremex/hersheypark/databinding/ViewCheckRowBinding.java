/*
 * Binds the check row layout: a LinearLayout root holding a checkbox button, an icon, a radio
 * button and a text view. inflate reads the layout and passes its root to bind. bind resolves the
 * four children one after another and returns the holder only when every one is present.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewCheckRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton checkRowCheckbox;

  @NonNull
  public final ImageView checkRowIcon;

  @NonNull
  public final ImageButton checkRowRadio;

  @NonNull
  public final TextView checkRowText;

  private ViewCheckRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton checkRowCheckbox, @NonNull ImageView checkRowIcon,
      @NonNull ImageButton checkRowRadio, @NonNull TextView checkRowText) {
    this.rootView = rootView;
    this.checkRowCheckbox = checkRowCheckbox;
    this.checkRowIcon = checkRowIcon;
    this.checkRowRadio = checkRowRadio;
    this.checkRowText = checkRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row's root rather than the parent; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_check_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup stores its id first, so after a break id names the view that was missing. The
    // lookups stop at the first absence, so if both checkbox and radio are gone, only the checkbox
    // is reported.
    missingId: {
      id = R.id.check_row_checkbox;
      ImageButton checkRowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkRowCheckbox == null) {
        break missingId;
      }

      id = R.id.check_row_icon;
      ImageView checkRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkRowIcon == null) {
        break missingId;
      }

      id = R.id.check_row_radio;
      ImageButton checkRowRadio = ViewBindings.findChildViewById(rootView, id);
      if (checkRowRadio == null) {
        break missingId;
      }

      id = R.id.check_row_text;
      TextView checkRowText = ViewBindings.findChildViewById(rootView, id);
      if (checkRowText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast even after all four
      // children were found.
      return new ViewCheckRowBinding((LinearLayout) rootView, checkRowCheckbox, checkRowIcon,
          checkRowRadio, checkRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
