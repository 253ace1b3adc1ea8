/*
 * Gives typed access to the views of the fragment_hpgo_add_edit_profile layout, whose root is a
 * NestedScrollView. Either inflate method builds the layout and passes the root to bind, which
 * looks up twenty required children by id in a fixed order. Only when all are found does it call
 * the private constructor, so every instance has each field set to a non-null view. Any gap ends
 * in an exception naming the first missing id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;
import com.syremex.hersheypark.views.FormField;

public final class FragmentHpgoAddEditProfileBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; getRoot hands it out, and inflate adds it to the parent
   * when asked.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below holds the view bind found under the id of the same name and is fixed
   * for the life of the binding.
   */
  @NonNull
  public final LinearLayout editAccountInformation;

  @NonNull
  public final TextView editAccountInformationTitle;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final FormField editDateOfBirth;

  @NonNull
  public final LinearLayout editDietaryHolder;

  @NonNull
  public final FormField editEmailAddress;

  @NonNull
  public final FormField editFirstName;

  @NonNull
  public final CirclesView editHeight;

  @NonNull
  public final LinearLayout editHeightsHolder;

  @NonNull
  public final FormField editLastName;

  @NonNull
  public final ImageButton editLegalGuardian;

  @NonNull
  public final LinearLayout editLegalGuardianHolder;

  @NonNull
  public final FormField editPassword;

  @NonNull
  public final FormField editPasswordRepeat;

  @NonNull
  public final LinearLayout editProfileDetails;

  @NonNull
  public final TextView editProfileDetailsTitle;

  @NonNull
  public final FormField editSeasonPass;

  @NonNull
  public final FormField editSummerCard;

  @NonNull
  public final TextView editViewTitle;

  @NonNull
  public final LinearLayout finishProfileIntro;

  /**
   * Private, so the only route to an instance is bind, which has already null-checked every
   * argument.
   */
  private FragmentHpgoAddEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout editAccountInformation,
      @NonNull TextView editAccountInformationTitle, @NonNull MaterialButton editButton,
      @NonNull FormField editDateOfBirth, @NonNull LinearLayout editDietaryHolder,
      @NonNull FormField editEmailAddress, @NonNull FormField editFirstName,
      @NonNull CirclesView editHeight, @NonNull LinearLayout editHeightsHolder,
      @NonNull FormField editLastName, @NonNull ImageButton editLegalGuardian,
      @NonNull LinearLayout editLegalGuardianHolder, @NonNull FormField editPassword,
      @NonNull FormField editPasswordRepeat, @NonNull LinearLayout editProfileDetails,
      @NonNull TextView editProfileDetailsTitle, @NonNull FormField editSeasonPass,
      @NonNull FormField editSummerCard, @NonNull TextView editViewTitle,
      @NonNull LinearLayout finishProfileIntro) {
    this.rootView = rootView;
    this.editAccountInformation = editAccountInformation;
    this.editAccountInformationTitle = editAccountInformationTitle;
    this.editButton = editButton;
    this.editDateOfBirth = editDateOfBirth;
    this.editDietaryHolder = editDietaryHolder;
    this.editEmailAddress = editEmailAddress;
    this.editFirstName = editFirstName;
    this.editHeight = editHeight;
    this.editHeightsHolder = editHeightsHolder;
    this.editLastName = editLastName;
    this.editLegalGuardian = editLegalGuardian;
    this.editLegalGuardianHolder = editLegalGuardianHolder;
    this.editPassword = editPassword;
    this.editPasswordRepeat = editPasswordRepeat;
    this.editProfileDetails = editProfileDetails;
    this.editProfileDetailsTitle = editProfileDetailsTitle;
    this.editSeasonPass = editSeasonPass;
    this.editSummerCard = editSummerCard;
    this.editViewTitle = editViewTitle;
    this.finishProfileIntro = finishProfileIntro;
  }

  /**
   * Returns the root as a NestedScrollView rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentHpgoAddEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentHpgoAddEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root instead of
    // parent, which is what bind must receive; parent, if given, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_hpgo_add_edit_profile, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, adds the root with the params built above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a NestedScrollView; otherwise a missing child raises
   * NullPointerException, or the final cast raises ClassCastException.
   */
  @NonNull
  public static FragmentHpgoAddEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The twenty lookups run top to bottom and stop at the first failure, so the message names the
    // earliest missing id: with editButton and editViewTitle both gone, it names editButton.
    missingId: {
      id = R.id.editAccountInformation;
      // findChildViewById searches only the descendants of rootView and yields null when none
      // carries the id.
      LinearLayout editAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (editAccountInformation == null) {
        break missingId;
      }

      id = R.id.editAccountInformationTitle;
      TextView editAccountInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAccountInformationTitle == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editDateOfBirth;
      FormField editDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editDietaryHolder;
      LinearLayout editDietaryHolder = ViewBindings.findChildViewById(rootView, id);
      if (editDietaryHolder == null) {
        break missingId;
      }

      id = R.id.editEmailAddress;
      FormField editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      FormField editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editHeight;
      CirclesView editHeight = ViewBindings.findChildViewById(rootView, id);
      if (editHeight == null) {
        break missingId;
      }

      id = R.id.editHeightsHolder;
      LinearLayout editHeightsHolder = ViewBindings.findChildViewById(rootView, id);
      if (editHeightsHolder == null) {
        break missingId;
      }

      id = R.id.editLastName;
      FormField editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.editLegalGuardian;
      // editLegalGuardian is typed as ImageButton, so a view of another class under this id fails
      // the assignment with ClassCastException rather than the missing-view message.
      ImageButton editLegalGuardian = ViewBindings.findChildViewById(rootView, id);
      if (editLegalGuardian == null) {
        break missingId;
      }

      id = R.id.editLegalGuardianHolder;
      LinearLayout editLegalGuardianHolder = ViewBindings.findChildViewById(rootView, id);
      if (editLegalGuardianHolder == null) {
        break missingId;
      }

      id = R.id.editPassword;
      FormField editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPasswordRepeat;
      FormField editPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.editProfileDetails;
      // R.id.editProfileDetails is also looked up by the add-band binding; because each search is
      // limited to its own rootView, the two layouts do not interfere.
      LinearLayout editProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDetails == null) {
        break missingId;
      }

      id = R.id.editProfileDetailsTitle;
      TextView editProfileDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDetailsTitle == null) {
        break missingId;
      }

      id = R.id.editSeasonPass;
      FormField editSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (editSeasonPass == null) {
        break missingId;
      }

      id = R.id.editSummerCard;
      FormField editSummerCard = ViewBindings.findChildViewById(rootView, id);
      if (editSummerCard == null) {
        break missingId;
      }

      id = R.id.editViewTitle;
      TextView editViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (editViewTitle == null) {
        break missingId;
      }

      id = R.id.finishProfileIntro;
      LinearLayout finishProfileIntro = ViewBindings.findChildViewById(rootView, id);
      if (finishProfileIntro == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have returned a view.
      return new FragmentHpgoAddEditProfileBinding((NestedScrollView) rootView,
          editAccountInformation, editAccountInformationTitle, editButton, editDateOfBirth,
          editDietaryHolder, editEmailAddress, editFirstName, editHeight, editHeightsHolder,
          editLastName, editLegalGuardian, editLegalGuardianHolder, editPassword,
          editPasswordRepeat, editProfileDetails, editProfileDetailsTitle, editSeasonPass,
          editSummerCard, editViewTitle, finishProfileIntro);
    }
    // The failed id is turned into its full package, type and entry name, so the message points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps callers from ever getting a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
