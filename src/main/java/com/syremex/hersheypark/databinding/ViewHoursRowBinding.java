/*
 * Holds typed references to the four views of the hours row layout, reached either by inflating
 * that layout or by binding a view that already holds it. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and throws with the missing view's
 * resource name, so a binding object exists only when every field is set.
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

public final class ViewHoursRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final Button hoursInfo;

  @NonNull
  public final TextView hoursSubtitle;

  @NonNull
  public final TextView hoursTitle;

  @NonNull
  public static ViewHoursRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoursRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the parent's layout params for the root, while false
    // keeps the root unattached. The addView below attaches it only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_hours_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewHoursRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView hoursIcon,
      @NonNull Button hoursInfo, @NonNull TextView hoursSubtitle, @NonNull TextView hoursTitle) {
    this.rootView = rootView;
    this.hoursIcon = hoursIcon;
    this.hoursInfo = hoursInfo;
    this.hoursSubtitle = hoursSubtitle;
    this.hoursTitle = hoursTitle;
  }

  @NonNull
  public static ViewHoursRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.hours_info;
      Button hoursInfo = ViewBindings.findChildViewById(rootView, id);
      if (hoursInfo == null) {
        break missingId;
      }

      id = R.id.hours_subtitle;
      TextView hoursSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursSubtitle == null) {
        break missingId;
      }

      id = R.id.hours_title;
      TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of another type fails
      // here with a ClassCastException.
      return new ViewHoursRowBinding((LinearLayout) rootView, hoursIcon, hoursInfo, hoursSubtitle,
          hoursTitle);
    }
    // id still holds the id that broke the block. For example, when the icon is found but the
    // button is not, it is R.id.hours_info, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
