/*
 * Binds the delete-account layout: a NestedScrollView root holding a MaterialButton and a
 * FormField for the password confirmation. Both inflate overloads inflate the layout and delegate
 * to bind. bind resolves the two children in order and throws, naming the first absent one, rather
 * than returning a partial binding.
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

public final class FragmentHpgoDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton deleteAccount;

  @NonNull
  public final FormField passwordConfirmation;

  private FragmentHpgoDeleteAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton deleteAccount, @NonNull FormField passwordConfirmation) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.passwordConfirmation = passwordConfirmation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. The view is added afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hpgo_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      id = R.id.delete_account;
      MaterialButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.password_confirmation;
      // findChildViewById is generic, so the cast to FormField happens on this assignment. A view
      // of another class under this ID throws ClassCastException instead of breaking out.
      FormField passwordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type raises
      // ClassCastException even when both children exist.
      return new FragmentHpgoDeleteAccountBinding((NestedScrollView) rootView, deleteAccount,
          passwordConfirmation);
    }
    // id still holds the lookup that broke out. With both children gone, delete_account is named,
    // since it is checked before password_confirmation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
