/*
 * Binds the two views of the fragment_hpgo_forgot_password layout, a FormField and a
 * MaterialButton under a NestedScrollView root, into non-null fields. Inflation goes through bind,
 * which finds each view by ID in order and throws a NullPointerException naming the first one not
 * found. As a result, the constructor only ever receives found views.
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

public final class FragmentHpgoForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FormField forgotEmailAddress;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  private FragmentHpgoForgotPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull FormField forgotEmailAddress, @NonNull MaterialButton forgotPasswordButton) {
    this.rootView = rootView;
    this.forgotEmailAddress = forgotEmailAddress;
    this.forgotPasswordButton = forgotPasswordButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens below through addView, so the
    // layout's root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_hpgo_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the current id to the throw below; if both views are absent the error names
    // forgot_email_address, since it is checked first.
    missingId: {
      id = R.id.forgot_email_address;
      FormField forgotEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmailAddress == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root class fails this cast with
      // ClassCastException after both lookups have passed.
      return new FragmentHpgoForgotPasswordBinding((NestedScrollView) rootView, forgotEmailAddress,
          forgotPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
