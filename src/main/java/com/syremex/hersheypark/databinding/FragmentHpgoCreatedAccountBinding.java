/*
 * Wraps the inflated account-created layout, a NestedScrollView root holding three
 * MaterialButtons, and exposes those buttons as final fields. Callers get an instance by inflating
 * through an inflate overload or by passing an already inflated root to bind. Both paths end in
 * bind, which resolves every child before the private constructor runs, so a returned binding
 * never holds a null view.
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

public final class FragmentHpgoCreatedAccountBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so callers get the same view the children
   * were found under.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addAnotherProfile;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final MaterialButton scanWristband;

  private FragmentHpgoCreatedAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addAnotherProfile, @NonNull MaterialButton doneButton,
      @NonNull MaterialButton scanWristband) {
    this.rootView = rootView;
    this.addAnotherProfile = addAnotherProfile;
    this.doneButton = doneButton;
    this.scanWristband = scanWristband;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoCreatedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoCreatedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the parent only
    // supplies layout parameters. The attach happens just below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_hpgo_created_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoCreatedAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    // Each lookup sets id before it can break, so when the block exits by break, id always names
    // the lookup that failed.
    missingId: {
      id = R.id.add_another_profile;
      MaterialButton addAnotherProfile = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherProfile == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.scan_wristband;
      MaterialButton scanWristband = ViewBindings.findChildViewById(rootView, id);
      if (scanWristband == null) {
        break missingId;
      }

      return new FragmentHpgoCreatedAccountBinding((NestedScrollView) rootView, addAnotherProfile,
          doneButton, scanWristband);
    }
    // Reached only through a break, so id holds the first failed lookup. If done_button and
    // scan_wristband are both absent, done_button is reported, because it is checked first.
    // getResourceName turns the ID into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
