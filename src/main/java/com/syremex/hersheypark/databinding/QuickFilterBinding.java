/*
 * Binds one quick filter from the quick_filter layout: a RelativeLayout root with a close
 * ImageButton, a divider View, an icon, a FrameLayout tab and a text label. Both inflate overloads
 * end in bind, which resolves the five children in field order. It builds the binding only once
 * all are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class QuickFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton quickFilterClose;

  @NonNull
  public final View quickFilterDivider;

  @NonNull
  public final ImageView quickFilterIcon;

  @NonNull
  public final FrameLayout quickFilterTab;

  @NonNull
  public final TextView quickFilterText;

  private QuickFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton quickFilterClose, @NonNull View quickFilterDivider,
      @NonNull ImageView quickFilterIcon, @NonNull FrameLayout quickFilterTab,
      @NonNull TextView quickFilterText) {
    this.rootView = rootView;
    this.quickFilterClose = quickFilterClose;
    this.quickFilterDivider = quickFilterDivider;
    this.quickFilterIcon = quickFilterIcon;
    this.quickFilterTab = quickFilterTab;
    this.quickFilterText = quickFilterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, giving a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root rather than the parent; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.quick_filter, parent, false);
    if (attachToParent) {
      // attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return QuickFilterBinding.bind(root);
  }

  @NonNull
  public static QuickFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Each found view is held in a local until the constructor call, so nothing is stored if a
      // later lookup fails. For example, a missing quick_filter_tab discards the close, divider
      // and icon already found.
      id = R.id.quick_filter_close;
      ImageButton quickFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterClose == null) {
        break missingId;
      }

      id = R.id.quick_filter_divider;
      View quickFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterDivider == null) {
        break missingId;
      }

      id = R.id.quick_filter_icon;
      ImageView quickFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterIcon == null) {
        break missingId;
      }

      id = R.id.quick_filter_tab;
      FrameLayout quickFilterTab = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterTab == null) {
        break missingId;
      }

      id = R.id.quick_filter_text;
      TextView quickFilterText = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new QuickFilterBinding((RelativeLayout) rootView, quickFilterClose, quickFilterDivider,
          quickFilterIcon, quickFilterTab, quickFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
