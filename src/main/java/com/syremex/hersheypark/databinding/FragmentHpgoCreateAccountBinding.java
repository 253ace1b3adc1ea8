/*
 * Gives typed access to the views of the fragment_hpgo_create_account layout, whose root is a
 * LinearLayout rather than a scroll view. The inflate methods build the layout and pass the root
 * to bind. Bind must find all nine required children, in order, before the private constructor
 * runs. A gap throws, so no instance holds a null view.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.FormField;
import com.syremex.hersheypark.views.Toggle;

public final class FragmentHpgoCreateAccountBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and returned by getRoot; it is typed LinearLayout, so bind's
   * cast fails with ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields below are assigned once, each from the child bind located under the id of the same
   * name.
   */
  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final FormField registerDateOfBirth;

  @NonNull
  public final TextView registerDobRequirement;

  @NonNull
  public final FormField registerEmailAddress;

  @NonNull
  public final FormField registerFirstName;

  @NonNull
  public final FormField registerLastName;

  @NonNull
  public final Toggle registerNews;

  @NonNull
  public final FormField registerPassword;

  @NonNull
  public final FormField registerPasswordRepeat;

  /**
   * Only bind reaches this private constructor, after every lookup has succeeded.
   */
  private FragmentHpgoCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton registerButton, @NonNull FormField registerDateOfBirth,
      @NonNull TextView registerDobRequirement, @NonNull FormField registerEmailAddress,
      @NonNull FormField registerFirstName, @NonNull FormField registerLastName,
      @NonNull Toggle registerNews, @NonNull FormField registerPassword,
      @NonNull FormField registerPasswordRepeat) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.registerDateOfBirth = registerDateOfBirth;
    this.registerDobRequirement = registerDobRequirement;
    this.registerEmailAddress = registerEmailAddress;
    this.registerFirstName = registerFirstName;
    this.registerLastName = registerLastName;
    this.registerNews = registerNews;
    this.registerPassword = registerPassword;
    this.registerPasswordRepeat = registerPasswordRepeat;
  }

  /**
   * Returns the root typed as LinearLayout instead of ViewBinding's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root, not parent, for bind to use;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_hpgo_create_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order and stop at the first miss: if registerNews and registerPassword
    // are both absent, the exception names registerNews.
    missingId: {
      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerDateOfBirth;
      FormField registerDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (registerDateOfBirth == null) {
        break missingId;
      }

      id = R.id.registerDobRequirement;
      // registerDobRequirement is looked up as TextView, so any TextView subclass under this id
      // also passes the typed lookup.
      TextView registerDobRequirement = ViewBindings.findChildViewById(rootView, id);
      if (registerDobRequirement == null) {
        break missingId;
      }

      id = R.id.registerEmailAddress;
      FormField registerEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailAddress == null) {
        break missingId;
      }

      id = R.id.registerFirstName;
      FormField registerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.registerLastName;
      FormField registerLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLastName == null) {
        break missingId;
      }

      id = R.id.registerNews;
      // registerNews is typed as Toggle, so a view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-view path.
      Toggle registerNews = ViewBindings.findChildViewById(rootView, id);
      if (registerNews == null) {
        break missingId;
      }

      id = R.id.registerPassword;
      FormField registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.registerPasswordRepeat;
      FormField registerPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRepeat == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new FragmentHpgoCreateAccountBinding((LinearLayout) rootView, registerButton,
          registerDateOfBirth, registerDobRequirement, registerEmailAddress, registerFirstName,
          registerLastName, registerNews, registerPassword, registerPasswordRepeat);
    }
    // The id left by the failed lookup is converted to its full resource name for the message, and
    // throwing ensures no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
