/*
 * Connects the row_details_read_more layout to a binding with a title, body text, a Button and an
 * underline view under a LinearLayout root. inflate inflates and hands the view to bind. bind
 * looks up the four children in order and constructs the binding only if every one is present,
 * otherwise throwing with the resource name of the first missing ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class RowDetailsReadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the framework Button, so bind's cast accepts Button and its subclasses. Any other
   * widget under read_more_button throws ClassCastException.
   */
  @NonNull
  public final Button readMoreButton;

  @NonNull
  public final TextView readMoreText;

  @NonNull
  public final TextView readMoreTitle;

  @NonNull
  public final View readMoreUnderline;

  private RowDetailsReadMoreBinding(@NonNull LinearLayout rootView, @NonNull Button readMoreButton,
      @NonNull TextView readMoreText, @NonNull TextView readMoreTitle,
      @NonNull View readMoreUnderline) {
    this.rootView = rootView;
    this.readMoreButton = readMoreButton;
    this.readMoreText = readMoreText;
    this.readMoreTitle = readMoreTitle;
    this.readMoreUnderline = readMoreUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's root for bind. A requested attach is done
    // afterwards through parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.row_details_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsReadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all four lookups share one error path: each miss breaks out with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.read_more_button;
      Button readMoreButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.read_more_text;
      TextView readMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      id = R.id.read_more_title;
      TextView readMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreTitle == null) {
        break missingId;
      }

      id = R.id.read_more_underline;
      // Like the other decorative views in these layouts, the underline is taken as plain View
      // without a cast, so only its absence can fail.
      View readMoreUnderline = ViewBindings.findChildViewById(rootView, id);
      if (readMoreUnderline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found. So a wrong root
      // type is reported as ClassCastException, not as a missing view.
      return new RowDetailsReadMoreBinding((LinearLayout) rootView, readMoreButton, readMoreText,
          readMoreTitle, readMoreUnderline);
    }
    // Because the button is checked first, a layout missing every child reports read_more_button,
    // in the form package:id/read_more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
