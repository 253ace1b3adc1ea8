/*
 * Binds one filter section row: a LinearLayout root plus a background panel, a button row, an
 * icon, a title, a Toggle and two buttons for reset and show/hide. Callers either inflate the
 * map_and_list_filters_section_row layout, optionally adding it to a parent, or pass an existing
 * tree to bind. Both paths end in bind, which resolves all seven children before the private
 * constructor runs, so a built binding never holds a null field.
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
import com.syremex.hersheypark.views.Toggle;

/**
 * Holds view references only; it sets no listeners and keeps no state beyond the views found at
 * bind time.
 */
public final class MapAndListFiltersSectionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterSectionBg;

  @NonNull
  public final LinearLayout filterSectionButtonRow;

  @NonNull
  public final ImageView filterSectionIcon;

  @NonNull
  public final Button filterSectionReset;

  @NonNull
  public final Button filterSectionShowHide;

  @NonNull
  public final TextView filterSectionTitle;

  @NonNull
  public final Toggle filterSectionToggle;

  private MapAndListFiltersSectionRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterSectionBg, @NonNull LinearLayout filterSectionButtonRow,
      @NonNull ImageView filterSectionIcon, @NonNull Button filterSectionReset,
      @NonNull Button filterSectionShowHide, @NonNull TextView filterSectionTitle,
      @NonNull Toggle filterSectionToggle) {
    this.rootView = rootView;
    this.filterSectionBg = filterSectionBg;
    this.filterSectionButtonRow = filterSectionButtonRow;
    this.filterSectionIcon = filterSectionIcon;
    this.filterSectionReset = filterSectionReset;
    this.filterSectionShowHide = filterSectionShowHide;
    this.filterSectionTitle = filterSectionTitle;
    this.filterSectionToggle = filterSectionToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndListFiltersSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndListFiltersSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the row's own root rather than the parent, which
    // bind needs because it searches under that root.
    View root = inflater.inflate(R.layout.map_and_list_filters_section_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return MapAndListFiltersSectionRowBinding.bind(root);
  }

  @NonNull
  public static MapAndListFiltersSectionRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order. If filter_section_icon is absent, the bg and button row are
      // found first, the break leaves id at the icon's id, and the error names that view.
      id = R.id.filter_section_bg;
      LinearLayout filterSectionBg = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionBg == null) {
        break missingId;
      }

      id = R.id.filter_section_button_row;
      LinearLayout filterSectionButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionButtonRow == null) {
        break missingId;
      }

      id = R.id.filter_section_icon;
      ImageView filterSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionIcon == null) {
        break missingId;
      }

      id = R.id.filter_section_reset;
      Button filterSectionReset = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionReset == null) {
        break missingId;
      }

      id = R.id.filter_section_show_hide;
      Button filterSectionShowHide = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionShowHide == null) {
        break missingId;
      }

      id = R.id.filter_section_title;
      TextView filterSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionTitle == null) {
        break missingId;
      }

      id = R.id.filter_section_toggle;
      Toggle filterSectionToggle = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionToggle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout.
      return new MapAndListFiltersSectionRowBinding((LinearLayout) rootView, filterSectionBg,
          filterSectionButtonRow, filterSectionIcon, filterSectionReset, filterSectionShowHide,
          filterSectionTitle, filterSectionToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
