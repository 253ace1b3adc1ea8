/*
 * Connects the views of the row_details_dynamic_button layout to typed fields so callers get a
 * root FrameLayout plus a holder, icon, title, subtitle and a call-to-action text over its own
 * background frame. Callers get an instance only through the static factories: either of the
 * inflate overloads inflates the layout and passes the result to bind, or bind is handed a view
 * that is already inflated. bind looks up each of the six views by ID in a fixed order and builds
 * the object only if all of them are found. Otherwise it throws with the name of the first missing
 * ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsDynamicButtonBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out by getRoot. bind casts the given view to
   * FrameLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dynamicButtonCta;

  @NonNull
  public final FrameLayout dynamicButtonCtaBackground;

  @NonNull
  public final LinearLayout dynamicButtonHolder;

  @NonNull
  public final ImageView dynamicButtonIcon;

  @NonNull
  public final TextView dynamicButtonSubtitle;

  @NonNull
  public final TextView dynamicButtonTitle;

  /**
   * Private, so the only way to get a binding is bind, which guarantees that every field passed in
   * here was found and is non-null.
   */
  private RowDetailsDynamicButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dynamicButtonCta, @NonNull FrameLayout dynamicButtonCtaBackground,
      @NonNull LinearLayout dynamicButtonHolder, @NonNull ImageView dynamicButtonIcon,
      @NonNull TextView dynamicButtonSubtitle, @NonNull TextView dynamicButtonTitle) {
    this.rootView = rootView;
    this.dynamicButtonCta = dynamicButtonCta;
    this.dynamicButtonCtaBackground = dynamicButtonCtaBackground;
    this.dynamicButtonHolder = dynamicButtonHolder;
    this.dynamicButtonIcon = dynamicButtonIcon;
    this.dynamicButtonSubtitle = dynamicButtonSubtitle;
    this.dynamicButtonTitle = dynamicButtonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsDynamicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent. Use the three-argument overload when the row will live in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsDynamicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the inflater returns the layout's own root
    // rather than the parent. That root is what bind needs. Attaching, if asked for, is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.row_details_dynamic_button, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsDynamicButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next. Any miss breaks out of this labeled block
    // to the error path below, skipping the constructor.
    missingId: {
      // id is set before every lookup, so after a break it still holds the ID that was not found,
      // and the error message names exactly that view.
      id = R.id.dynamic_button_cta;
      TextView dynamicButtonCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonCta == null) {
        break missingId;
      }

      id = R.id.dynamic_button_cta_background;
      FrameLayout dynamicButtonCtaBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonCtaBackground == null) {
        break missingId;
      }

      id = R.id.dynamic_button_holder;
      LinearLayout dynamicButtonHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonHolder == null) {
        break missingId;
      }

      id = R.id.dynamic_button_icon;
      ImageView dynamicButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonIcon == null) {
        break missingId;
      }

      id = R.id.dynamic_button_subtitle;
      TextView dynamicButtonSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.dynamic_button_title;
      TextView dynamicButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicButtonTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. A view found under one of these IDs with
      // a different widget type would already have failed its cast above.
      return new RowDetailsDynamicButtonBinding((FrameLayout) rootView, dynamicButtonCta,
          dynamicButtonCtaBackground, dynamicButtonHolder, dynamicButtonIcon,
          dynamicButtonSubtitle, dynamicButtonTitle);
    }
    // For example, if dynamic_button_icon is absent, the lookups stop there, id still holds that
    // ID, and the message ends with its full resource name, of the form
    // package:id/dynamic_button_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
