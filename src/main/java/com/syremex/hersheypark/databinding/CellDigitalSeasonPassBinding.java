/*
 * Binds the cell_digital_season_pass layout. Each inflate overload turns the layout into views and
 * hands the root to bind. bind uses the LinearLayout root itself as digitalPassMainHolder, looks
 * up nineteen child views by resource id in a fixed order, and passes them all to the private
 * constructor, which only stores them. The binding holds no other state: callers reach views
 * through the public final fields and reach the root through getRoot. If any lookup comes back
 * empty, bind stops at the first one and throws a NullPointerException naming that id, so a partly
 * filled binding is never built.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.BasicRow;

/**
 * Gives callers typed references to the cell's views so they need no findViewById of their own;
 * every field is non-null once construction succeeds, because bind checks each one before calling
 * the constructor.
 */
public final class CellDigitalSeasonPassBinding implements ViewBinding {
  /**
   * The view inflated from the layout, or the view passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout digitalPassMainHolder;

  @NonNull
  public final LinearLayout noSeasonPassButtonsHolder;

  /**
   * The lookup result is cast on assignment, so the view with this id must be a BasicRow or
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final BasicRow noSeasonPassBuyButton;

  @NonNull
  public final BasicRow noSeasonPassConnectButton;

  @NonNull
  public final ConstraintLayout noSeasonPassHeader;

  @NonNull
  public final ImageView noSeasonPassHeaderAvatar;

  @NonNull
  public final ImageView noSeasonPassHeaderBackground;

  @NonNull
  public final View noSeasonPassHeaderTopGradient;

  @NonNull
  public final TextView seasonPassBarCodeId;

  @NonNull
  public final FrameLayout seasonPassBarcodeHolder;

  @NonNull
  public final ImageView seasonPassBarcodeImage;

  @NonNull
  public final LinearLayout seasonPassCenterBar;

  @NonNull
  public final TextView seasonPassMemberName;

  @NonNull
  public final ImageView seasonPassMemberPicture;

  @NonNull
  public final TextView seasonPassNoPhoto;

  @NonNull
  public final LinearLayout seasonPassNoPhotoStack;

  @NonNull
  public final MaterialButton seasonPassNoPhotoUpload;

  @NonNull
  public final TextView seasonPassPassName;

  @NonNull
  public final TextView seasonPassStatus;

  @NonNull
  public final MaterialButton seasonPassViewProfileButton;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor just stores the references.
   */
  private CellDigitalSeasonPassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout digitalPassMainHolder,
      @NonNull LinearLayout noSeasonPassButtonsHolder, @NonNull BasicRow noSeasonPassBuyButton,
      @NonNull BasicRow noSeasonPassConnectButton, @NonNull ConstraintLayout noSeasonPassHeader,
      @NonNull ImageView noSeasonPassHeaderAvatar,
      @NonNull ImageView noSeasonPassHeaderBackground, @NonNull View noSeasonPassHeaderTopGradient,
      @NonNull TextView seasonPassBarCodeId, @NonNull FrameLayout seasonPassBarcodeHolder,
      @NonNull ImageView seasonPassBarcodeImage, @NonNull LinearLayout seasonPassCenterBar,
      @NonNull TextView seasonPassMemberName, @NonNull ImageView seasonPassMemberPicture,
      @NonNull TextView seasonPassNoPhoto, @NonNull LinearLayout seasonPassNoPhotoStack,
      @NonNull MaterialButton seasonPassNoPhotoUpload, @NonNull TextView seasonPassPassName,
      @NonNull TextView seasonPassStatus,
      @NonNull MaterialButton seasonPassViewProfileButton) {
    this.rootView = rootView;
    this.digitalPassMainHolder = digitalPassMainHolder;
    this.noSeasonPassButtonsHolder = noSeasonPassButtonsHolder;
    this.noSeasonPassBuyButton = noSeasonPassBuyButton;
    this.noSeasonPassConnectButton = noSeasonPassConnectButton;
    this.noSeasonPassHeader = noSeasonPassHeader;
    this.noSeasonPassHeaderAvatar = noSeasonPassHeaderAvatar;
    this.noSeasonPassHeaderBackground = noSeasonPassHeaderBackground;
    this.noSeasonPassHeaderTopGradient = noSeasonPassHeaderTopGradient;
    this.seasonPassBarCodeId = seasonPassBarCodeId;
    this.seasonPassBarcodeHolder = seasonPassBarcodeHolder;
    this.seasonPassBarcodeImage = seasonPassBarcodeImage;
    this.seasonPassCenterBar = seasonPassCenterBar;
    this.seasonPassMemberName = seasonPassMemberName;
    this.seasonPassMemberPicture = seasonPassMemberPicture;
    this.seasonPassNoPhoto = seasonPassNoPhoto;
    this.seasonPassNoPhotoStack = seasonPassNoPhotoStack;
    this.seasonPassNoPhotoUpload = seasonPassNoPhotoUpload;
    this.seasonPassPassName = seasonPassPassName;
    this.seasonPassStatus = seasonPassStatus;
    this.seasonPassViewProfileButton = seasonPassViewProfileButton;
  }

  /**
   * The type is LinearLayout because bind casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static CellDigitalSeasonPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static CellDigitalSeasonPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets LayoutInflater build layout params
    // from the parent without adding the view. The add below then happens only on request, and
    // bind always receives the inflated root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.cell_digital_season_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout, such as one recycled by a list adapter; the
   * root must be a LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static CellDigitalSeasonPassBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw below; only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      // The main holder is the root itself, so it needs no lookup or null check.
      LinearLayout digitalPassMainHolder = (LinearLayout) rootView;

      id = R.id.no_season_pass_buttons_holder;
      // findChildViewById searches beneath the root for the id and returns null when nothing
      // matches; the assignment casts the result to the declared widget type.
      LinearLayout noSeasonPassButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassButtonsHolder == null) {
        break missingId;
      }

      id = R.id.no_season_pass_buy_button;
      BasicRow noSeasonPassBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassBuyButton == null) {
        break missingId;
      }

      id = R.id.no_season_pass_connect_button;
      BasicRow noSeasonPassConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassConnectButton == null) {
        break missingId;
      }

      id = R.id.no_season_pass_header;
      ConstraintLayout noSeasonPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassHeader == null) {
        break missingId;
      }

      id = R.id.no_season_pass_header_avatar;
      ImageView noSeasonPassHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.no_season_pass_header_background;
      ImageView noSeasonPassHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassHeaderBackground == null) {
        break missingId;
      }

      id = R.id.no_season_pass_header_top_gradient;
      View noSeasonPassHeaderTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (noSeasonPassHeaderTopGradient == null) {
        break missingId;
      }

      id = R.id.season_pass_bar_code_id;
      TextView seasonPassBarCodeId = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassBarCodeId == null) {
        break missingId;
      }

      id = R.id.season_pass_barcode_holder;
      FrameLayout seasonPassBarcodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassBarcodeHolder == null) {
        break missingId;
      }

      id = R.id.season_pass_barcode_image;
      ImageView seasonPassBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassBarcodeImage == null) {
        break missingId;
      }

      id = R.id.season_pass_center_bar;
      LinearLayout seasonPassCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassCenterBar == null) {
        break missingId;
      }

      id = R.id.season_pass_member_name;
      TextView seasonPassMemberName = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassMemberName == null) {
        break missingId;
      }

      id = R.id.season_pass_member_picture;
      ImageView seasonPassMemberPicture = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassMemberPicture == null) {
        break missingId;
      }

      id = R.id.season_pass_no_photo;
      TextView seasonPassNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassNoPhoto == null) {
        break missingId;
      }

      id = R.id.season_pass_no_photo_stack;
      LinearLayout seasonPassNoPhotoStack = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassNoPhotoStack == null) {
        break missingId;
      }

      id = R.id.season_pass_no_photo_upload;
      MaterialButton seasonPassNoPhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassNoPhotoUpload == null) {
        break missingId;
      }

      id = R.id.season_pass_pass_name;
      TextView seasonPassPassName = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassPassName == null) {
        break missingId;
      }

      id = R.id.season_pass_status;
      TextView seasonPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassStatus == null) {
        break missingId;
      }

      id = R.id.season_pass_view_profile_button;
      MaterialButton seasonPassViewProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassViewProfileButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already passed as
      // digitalPassMainHolder.
      return new CellDigitalSeasonPassBinding((LinearLayout) rootView, digitalPassMainHolder,
          noSeasonPassButtonsHolder, noSeasonPassBuyButton, noSeasonPassConnectButton,
          noSeasonPassHeader, noSeasonPassHeaderAvatar, noSeasonPassHeaderBackground,
          noSeasonPassHeaderTopGradient, seasonPassBarCodeId, seasonPassBarcodeHolder,
          seasonPassBarcodeImage, seasonPassCenterBar, seasonPassMemberName, seasonPassMemberPicture,
          seasonPassNoPhoto, seasonPassNoPhotoStack, seasonPassNoPhotoUpload, seasonPassPassName,
          seasonPassStatus, seasonPassViewProfileButton);
    }
    // Turns the failing numeric id into its package-qualified resource name for the message. For
    // example, if the connect row is absent, the first three lookups succeed, id is
    // R.id.no_season_pass_connect_button, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported here, before any field can be read, rather than leaving a null
    // in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
