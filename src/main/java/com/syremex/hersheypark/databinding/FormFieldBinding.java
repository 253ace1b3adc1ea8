/*
 * Gives typed access to the form_field layout, a FrameLayout root holding an ImageButton and an
 * EditText. The inflate overloads build the layout and pass its root to bind, which requires both
 * children and throws naming the first one that is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FormFieldBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageButton formFieldButton;

  @NonNull public final EditText formFieldField;

  /**
   * Called only from bind once both child lookups have succeeded.
   */
  private FormFieldBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageButton formFieldButton, @NonNull final EditText formFieldField) {
    this.rootView = rootView;
    this.formFieldButton = formFieldButton;
    this.formFieldField = formFieldField;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static FormFieldBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FormFieldBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; when attachToParent is true it must be
    // non-null, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FormFieldBinding bind(@NonNull final View rootView) {
    // Retains the id of the current lookup so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.form_field_button;
      final ImageButton formFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (formFieldButton == null) {
        break missingId;
      }

      id = R.id.form_field_field;
      final EditText formFieldField = ViewBindings.findChildViewById(rootView, id);
      if (formFieldField == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FormFieldBinding((FrameLayout) rootView, formFieldButton, formFieldField);
    }
    // Example: if form_field_button exists but form_field_field does not, the message ends with
    // package:id/form_field_field.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
