/*
 * Builds typed references to the views of the fragment_hpgo_profile layout. inflate creates the
 * view tree and hands its root to bind. bind looks up 37 child views by id, one after another, and
 * passes them with the root to the private constructor, which stores each in a final field.
 * Callers then read views through the public fields instead of searching the tree again. bind can
 * also be called on a view that was already inflated. The first id that is not found stops binding
 * with an exception that names that id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

/**
 * Holds no state beyond the view references, all assigned once in the constructor, so one instance
 * stays tied to the single view tree it was bound from.
 */
public final class FragmentHpgoProfileBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind casts the incoming view to
   * NestedScrollView, so a layout with a different root type fails with ClassCastException before
   * this field is set.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is filled from the matching lookup in bind, and bind builds the object only
   * after every lookup returned non-null, so none of these fields is null once construction
   * finishes.
   */
  @NonNull
  public final ImageView headerAvatar;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  /**
   * Typed as plain View, like the separator fields, so callers get only the base View API on it,
   * such as visibility, without a cast.
   */
  @NonNull
  public final View headerGradientOverlay;

  @NonNull
  public final Button profileAddBandButton;

  @NonNull
  public final TextView profileAllergiesText;

  @NonNull
  public final ImageView profileAllergyDairyFree;

  @NonNull
  public final ImageView profileAllergyGlutenFree;

  @NonNull
  public final ImageView profileAllergyNutFree;

  @NonNull
  public final LinearLayout profileBandButtons;

  @NonNull
  public final View profileBandButtonsSeparator;

  @NonNull
  public final TextView profileBandCount;

  @NonNull
  public final TextView profileCreationDate;

  @NonNull
  public final TextView profileDateOfBirth;

  @NonNull
  public final LinearLayout profileDateOfBirthRow;

  @NonNull
  public final Button profileDeleteAccountButton;

  /**
   * The delete, edit and logout controls are typed MaterialButton while the other buttons are
   * plain Button; if a view's class changes in the layout, the field type must change with it or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton profileDeleteButton;

  @NonNull
  public final Button profileEditBandButton;

  @NonNull
  public final MaterialButton profileEditButton;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final Button profileFastTrackButton;

  @NonNull
  public final ImageView profileHeightImage;

  @NonNull
  public final TextView profileHeightLabel;

  @NonNull
  public final MaterialButton profileLogoutButton;

  @NonNull
  public final Button profilePhotosButton;

  @NonNull
  public final LinearLayout profileSeasonPassButtons;

  @NonNull
  public final Button profileSeasonPassDigitalPass;

  @NonNull
  public final Button profileSeasonPassLoyalty;

  @NonNull
  public final View profileSeasonPassLoyaltySeparator;

  @NonNull
  public final TextView profileSeasonPassNone;

  @NonNull
  public final Button profileSeasonPassRewards;

  @NonNull
  public final View profileSeasonPassRewardsSeparator;

  @NonNull
  public final LinearLayout profileSeasonPassRow;

  @NonNull
  public final Button profileStatsButton;

  @NonNull
  public final Button profileSummerCardButton;

  @NonNull
  public final LinearLayout profileSummerCardRow;

  @NonNull
  public final TextView profileUserName;

  /**
   * Private, so instances come only from bind. Many parameters share a type: there are several
   * TextView, Button, LinearLayout and View parameters. Swapping two of them in the call from bind
   * would still compile and would silently attach fields to the wrong views, so the argument order
   * there must follow this parameter list.
   */
  private FragmentHpgoProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView headerAvatar, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull View headerGradientOverlay,
      @NonNull Button profileAddBandButton, @NonNull TextView profileAllergiesText,
      @NonNull ImageView profileAllergyDairyFree, @NonNull ImageView profileAllergyGlutenFree,
      @NonNull ImageView profileAllergyNutFree, @NonNull LinearLayout profileBandButtons,
      @NonNull View profileBandButtonsSeparator, @NonNull TextView profileBandCount,
      @NonNull TextView profileCreationDate, @NonNull TextView profileDateOfBirth,
      @NonNull LinearLayout profileDateOfBirthRow, @NonNull Button profileDeleteAccountButton,
      @NonNull MaterialButton profileDeleteButton, @NonNull Button profileEditBandButton,
      @NonNull MaterialButton profileEditButton, @NonNull TextView profileEmail,
      @NonNull Button profileFastTrackButton, @NonNull ImageView profileHeightImage,
      @NonNull TextView profileHeightLabel, @NonNull MaterialButton profileLogoutButton,
      @NonNull Button profilePhotosButton, @NonNull LinearLayout profileSeasonPassButtons,
      @NonNull Button profileSeasonPassDigitalPass, @NonNull Button profileSeasonPassLoyalty,
      @NonNull View profileSeasonPassLoyaltySeparator, @NonNull TextView profileSeasonPassNone,
      @NonNull Button profileSeasonPassRewards, @NonNull View profileSeasonPassRewardsSeparator,
      @NonNull LinearLayout profileSeasonPassRow, @NonNull Button profileStatsButton,
      @NonNull Button profileSummerCardButton, @NonNull LinearLayout profileSummerCardRow,
      @NonNull TextView profileUserName) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.headerGradientOverlay = headerGradientOverlay;
    this.profileAddBandButton = profileAddBandButton;
    this.profileAllergiesText = profileAllergiesText;
    this.profileAllergyDairyFree = profileAllergyDairyFree;
    this.profileAllergyGlutenFree = profileAllergyGlutenFree;
    this.profileAllergyNutFree = profileAllergyNutFree;
    this.profileBandButtons = profileBandButtons;
    this.profileBandButtonsSeparator = profileBandButtonsSeparator;
    this.profileBandCount = profileBandCount;
    this.profileCreationDate = profileCreationDate;
    this.profileDateOfBirth = profileDateOfBirth;
    this.profileDateOfBirthRow = profileDateOfBirthRow;
    this.profileDeleteAccountButton = profileDeleteAccountButton;
    this.profileDeleteButton = profileDeleteButton;
    this.profileEditBandButton = profileEditBandButton;
    this.profileEditButton = profileEditButton;
    this.profileEmail = profileEmail;
    this.profileFastTrackButton = profileFastTrackButton;
    this.profileHeightImage = profileHeightImage;
    this.profileHeightLabel = profileHeightLabel;
    this.profileLogoutButton = profileLogoutButton;
    this.profilePhotosButton = profilePhotosButton;
    this.profileSeasonPassButtons = profileSeasonPassButtons;
    this.profileSeasonPassDigitalPass = profileSeasonPassDigitalPass;
    this.profileSeasonPassLoyalty = profileSeasonPassLoyalty;
    this.profileSeasonPassLoyaltySeparator = profileSeasonPassLoyaltySeparator;
    this.profileSeasonPassNone = profileSeasonPassNone;
    this.profileSeasonPassRewards = profileSeasonPassRewards;
    this.profileSeasonPassRewardsSeparator = profileSeasonPassRewardsSeparator;
    this.profileSeasonPassRow = profileSeasonPassRow;
    this.profileStatsButton = profileStatsButton;
    this.profileSummerCardButton = profileSummerCardButton;
    this.profileSummerCardRow = profileSummerCardRow;
    this.profileUserName = profileUserName;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use the scroll
   * container's methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentHpgoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attachToParent is true. The parent, when
   * given, still supplies layout params during inflation, and attaching is done by the explicit
   * addView below. Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentHpgoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hpgo_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a required view is missing, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order. The labeled block lets any failed lookup jump straight to
   * the throw at the end, while a complete set returns from inside the block. Only the first
   * missing id is reported; ids after it are never looked up.
   */
  @NonNull
  public static FragmentHpgoProfileBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that after a break it still holds the id of the view that
    // was not found, for the error message.
    int id;
    missingId: {
      id = R.id.header_avatar;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast to the type of the local variable, so a view that has the right id but a different
      // class fails here with ClassCastException, not with the missing-view exception.
      ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.header_background;
      ConstraintLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_frame_layout;
      FrameLayout headerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFrameLayout == null) {
        break missingId;
      }

      id = R.id.header_gradient_overlay;
      View headerGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerGradientOverlay == null) {
        break missingId;
      }

      id = R.id.profile_add_band_button;
      Button profileAddBandButton = ViewBindings.findChildViewById(rootView, id);
      if (profileAddBandButton == null) {
        break missingId;
      }

      id = R.id.profile_allergies_text;
      TextView profileAllergiesText = ViewBindings.findChildViewById(rootView, id);
      if (profileAllergiesText == null) {
        break missingId;
      }

      id = R.id.profile_allergy_dairy_free;
      ImageView profileAllergyDairyFree = ViewBindings.findChildViewById(rootView, id);
      if (profileAllergyDairyFree == null) {
        break missingId;
      }

      id = R.id.profile_allergy_gluten_free;
      ImageView profileAllergyGlutenFree = ViewBindings.findChildViewById(rootView, id);
      if (profileAllergyGlutenFree == null) {
        break missingId;
      }

      id = R.id.profile_allergy_nut_free;
      ImageView profileAllergyNutFree = ViewBindings.findChildViewById(rootView, id);
      if (profileAllergyNutFree == null) {
        break missingId;
      }

      id = R.id.profile_band_buttons;
      LinearLayout profileBandButtons = ViewBindings.findChildViewById(rootView, id);
      if (profileBandButtons == null) {
        break missingId;
      }

      id = R.id.profile_band_buttons_separator;
      View profileBandButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileBandButtonsSeparator == null) {
        break missingId;
      }

      id = R.id.profile_band_count;
      TextView profileBandCount = ViewBindings.findChildViewById(rootView, id);
      if (profileBandCount == null) {
        break missingId;
      }

      id = R.id.profile_creation_date;
      TextView profileCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (profileCreationDate == null) {
        break missingId;
      }

      id = R.id.profile_date_of_birth;
      TextView profileDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (profileDateOfBirth == null) {
        break missingId;
      }

      id = R.id.profile_date_of_birth_row;
      LinearLayout profileDateOfBirthRow = ViewBindings.findChildViewById(rootView, id);
      if (profileDateOfBirthRow == null) {
        break missingId;
      }

      // Two distinct ids, profile_deleteAccountButton and profile_deleteButton, are bound here,
      // the first to a Button and the second to a MaterialButton; keep them apart when editing the
      // layout.
      id = R.id.profile_deleteAccountButton;
      Button profileDeleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteAccountButton == null) {
        break missingId;
      }

      id = R.id.profile_deleteButton;
      MaterialButton profileDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_band_button;
      Button profileEditBandButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBandButton == null) {
        break missingId;
      }

      id = R.id.profile_editButton;
      MaterialButton profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_fast_track_button;
      Button profileFastTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFastTrackButton == null) {
        break missingId;
      }

      id = R.id.profile_height_image;
      ImageView profileHeightImage = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightImage == null) {
        break missingId;
      }

      id = R.id.profile_height_label;
      TextView profileHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightLabel == null) {
        break missingId;
      }

      id = R.id.profile_logoutButton;
      MaterialButton profileLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.profile_photos_button;
      Button profilePhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosButton == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_buttons;
      LinearLayout profileSeasonPassButtons = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassButtons == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_digital_pass;
      Button profileSeasonPassDigitalPass = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassDigitalPass == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_loyalty;
      Button profileSeasonPassLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassLoyalty == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_loyalty_separator;
      View profileSeasonPassLoyaltySeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassLoyaltySeparator == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_none;
      TextView profileSeasonPassNone = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassNone == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_rewards;
      Button profileSeasonPassRewards = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassRewards == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_rewards_separator;
      View profileSeasonPassRewardsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassRewardsSeparator == null) {
        break missingId;
      }

      id = R.id.profile_season_pass_row;
      LinearLayout profileSeasonPassRow = ViewBindings.findChildViewById(rootView, id);
      if (profileSeasonPassRow == null) {
        break missingId;
      }

      id = R.id.profile_stats_button;
      Button profileStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsButton == null) {
        break missingId;
      }

      id = R.id.profile_summer_card_button;
      Button profileSummerCardButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSummerCardButton == null) {
        break missingId;
      }

      id = R.id.profile_summer_card_row;
      LinearLayout profileSummerCardRow = ViewBindings.findChildViewById(rootView, id);
      if (profileSummerCardRow == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout's root element is a
      // NestedScrollView.
      return new FragmentHpgoProfileBinding((NestedScrollView) rootView, headerAvatar,
          headerBackground, headerFrameLayout, headerGradientOverlay, profileAddBandButton,
          profileAllergiesText, profileAllergyDairyFree, profileAllergyGlutenFree,
          profileAllergyNutFree, profileBandButtons, profileBandButtonsSeparator, profileBandCount,
          profileCreationDate, profileDateOfBirth, profileDateOfBirthRow, profileDeleteAccountButton,
          profileDeleteButton, profileEditBandButton, profileEditButton, profileEmail,
          profileFastTrackButton, profileHeightImage, profileHeightLabel, profileLogoutButton,
          profilePhotosButton, profileSeasonPassButtons, profileSeasonPassDigitalPass,
          profileSeasonPassLoyalty, profileSeasonPassLoyaltySeparator, profileSeasonPassNone,
          profileSeasonPassRewards, profileSeasonPassRewardsSeparator, profileSeasonPassRow,
          profileStatsButton, profileSummerCardButton, profileSummerCardRow, profileUserName);
    }
    // Reached only through a break. For example, a layout without profile_email passes every
    // earlier check, breaks at that lookup, and reports the full resource name of that id.
    // getResourceName throws Resources.NotFoundException instead if rootView's resources do not
    // know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
