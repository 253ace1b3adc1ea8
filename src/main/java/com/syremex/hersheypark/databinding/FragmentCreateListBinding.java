/*
 * Gives typed access to the fragment_create_list layout, whose NestedScrollView root holds a
 * create button and a FormField. The inflate overloads build the layout and pass its root to bind.
 * bind finds both children by id, in order, and either returns the populated instance or throws
 * naming the first one missing.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.FormField;

public final class FragmentCreateListBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final MaterialButton createListButton;

  /**
   * Typed as the custom FormField view, so a plain EditText under this id would not satisfy the
   * lookup in bind.
   */
  @NonNull public final FormField listName;

  /**
   * Reached only from bind after both lookups returned non-null views.
   */
  private FragmentCreateListBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton createListButton, @NonNull final FormField listName) {
    this.rootView = rootView;
    this.createListButton = createListButton;
    this.listName = listName;
  }

  @Override
  @NonNull public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull public static FragmentCreateListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentCreateListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies LayoutParams at inflation; attaching it is left to attachToParent,
    // which requires a non-null parent when true.
    final View root = inflater.inflate(R.layout.fragment_create_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentCreateListBinding bind(@NonNull final View rootView) {
    // Keeps the id of the current lookup so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.create_list_button;
      final MaterialButton createListButton = ViewBindings.findChildViewById(rootView, id);
      if (createListButton == null) {
        break missingId;
      }

      id = R.id.list_name;
      // Assigning to FormField throws ClassCastException if the view found under list_name is some
      // other type.
      final FormField listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or the cast throws ClassCastException.
      return new FragmentCreateListBinding((NestedScrollView) rootView, createListButton, listName);
    }
    // Example: if create_list_button is absent, id still equals R.id.create_list_button, the
    // list_name lookup is skipped, and the message ends with package:id/create_list_button.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
