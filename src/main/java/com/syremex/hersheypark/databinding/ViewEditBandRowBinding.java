/*
 * Binds the band edit row layout, a LinearLayout root with a main row, an expansion area, a button
 * holder, two separators, an arrow image, date and id text views, and reassign and remove buttons.
 * inflate reads the layout and hands its root to bind. bind resolves all ten children by id and
 * returns a holder only when every lookup succeeds; otherwise it throws naming the first id not
 * found. The holder stores only view references and has no behaviour beyond getRoot.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class ViewEditBandRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editBandArrow;

  /**
   * Typed as LinearLayout. The lookup result is cast on assignment in bind, so a view of another
   * type with this id throws ClassCastException there rather than being reported as missing.
   */
  @NonNull
  public final LinearLayout editBandButtonHolder;

  @NonNull
  public final View editBandButtonSeparator;

  @NonNull
  public final TextView editBandDate;

  @NonNull
  public final LinearLayout editBandExpansion;

  @NonNull
  public final TextView editBandId;

  @NonNull
  public final LinearLayout editBandMainRow;

  @NonNull
  public final View editBandMainRowSeparator;

  @NonNull
  public final Button editBandReassignBand;

  @NonNull
  public final Button editBandRemoveBand;

  private ViewEditBandRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView editBandArrow,
      @NonNull LinearLayout editBandButtonHolder, @NonNull View editBandButtonSeparator,
      @NonNull TextView editBandDate, @NonNull LinearLayout editBandExpansion,
      @NonNull TextView editBandId, @NonNull LinearLayout editBandMainRow,
      @NonNull View editBandMainRowSeparator, @NonNull Button editBandReassignBand,
      @NonNull Button editBandRemoveBand) {
    this.rootView = rootView;
    this.editBandArrow = editBandArrow;
    this.editBandButtonHolder = editBandButtonHolder;
    this.editBandButtonSeparator = editBandButtonSeparator;
    this.editBandDate = editBandDate;
    this.editBandExpansion = editBandExpansion;
    this.editBandId = editBandId;
    this.editBandMainRow = editBandMainRow;
    this.editBandMainRowSeparator = editBandMainRowSeparator;
    this.editBandReassignBand = editBandReassignBand;
    this.editBandRemoveBand = editBandRemoveBand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditBandRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditBandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row's root, which bind needs; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_edit_band_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditBandRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in the order written, and each one stores its id before searching. For
    // example, if only the date is absent, the arrow, holder and separator are found first, and id
    // holds edit_band_date when the break jumps out.
    missingId: {
      id = R.id.edit_band_arrow;
      ImageView editBandArrow = ViewBindings.findChildViewById(rootView, id);
      if (editBandArrow == null) {
        break missingId;
      }

      id = R.id.edit_band_button_holder;
      LinearLayout editBandButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (editBandButtonHolder == null) {
        break missingId;
      }

      id = R.id.edit_band_button_separator;
      View editBandButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editBandButtonSeparator == null) {
        break missingId;
      }

      id = R.id.edit_band_date;
      TextView editBandDate = ViewBindings.findChildViewById(rootView, id);
      if (editBandDate == null) {
        break missingId;
      }

      id = R.id.edit_band_expansion;
      LinearLayout editBandExpansion = ViewBindings.findChildViewById(rootView, id);
      if (editBandExpansion == null) {
        break missingId;
      }

      id = R.id.edit_band_id;
      TextView editBandId = ViewBindings.findChildViewById(rootView, id);
      if (editBandId == null) {
        break missingId;
      }

      // The main row and the expansion are both found below the root, so neither may be the root
      // itself; each needs its own id match.
      id = R.id.edit_band_main_row;
      LinearLayout editBandMainRow = ViewBindings.findChildViewById(rootView, id);
      if (editBandMainRow == null) {
        break missingId;
      }

      id = R.id.edit_band_main_row_separator;
      View editBandMainRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editBandMainRowSeparator == null) {
        break missingId;
      }

      id = R.id.edit_band_reassign_band;
      Button editBandReassignBand = ViewBindings.findChildViewById(rootView, id);
      if (editBandReassignBand == null) {
        break missingId;
      }

      id = R.id.edit_band_remove_band;
      Button editBandRemoveBand = ViewBindings.findChildViewById(rootView, id);
      if (editBandRemoveBand == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after all ten children
      // were found.
      return new ViewEditBandRowBinding((LinearLayout) rootView, editBandArrow,
          editBandButtonHolder, editBandButtonSeparator, editBandDate, editBandExpansion, editBandId,
          editBandMainRow, editBandMainRowSeparator, editBandReassignBand, editBandRemoveBand);
    }
    // getResourceName turns the failed int id into its resource name for the message, so the
    // exception identifies which one of the ten children was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
