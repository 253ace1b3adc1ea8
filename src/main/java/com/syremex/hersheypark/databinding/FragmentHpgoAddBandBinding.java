/*
 * Gives typed access to the views of the fragment_hpgo_add_band layout, rooted in a
 * NestedScrollView. The inflate methods build the layout and hand its root to bind, which must
 * find all eight required children before the private constructor runs. Otherwise bind throws, so
 * every instance holds non-null views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;
import com.syremex.hersheypark.views.FormField;

public final class FragmentHpgoAddBandBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each field below is set once from the view bind found under the matching id.
   */
  @NonNull
  public final FormField addBandBandId;

  @NonNull
  public final TextView addBandBandIdInfo;

  @NonNull
  public final CirclesView addBandMember;

  @NonNull
  public final MaterialButton addBandSaveButton;

  @NonNull
  public final Button addBandScanBarcode;

  @NonNull
  public final Button addBandScanNFC;

  @NonNull
  public final FormField addBandZipCode;

  @NonNull
  public final LinearLayout editProfileDetails;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private FragmentHpgoAddBandBinding(@NonNull NestedScrollView rootView,
      @NonNull FormField addBandBandId, @NonNull TextView addBandBandIdInfo,
      @NonNull CirclesView addBandMember, @NonNull MaterialButton addBandSaveButton,
      @NonNull Button addBandScanBarcode, @NonNull Button addBandScanNFC,
      @NonNull FormField addBandZipCode, @NonNull LinearLayout editProfileDetails) {
    this.rootView = rootView;
    this.addBandBandId = addBandBandId;
    this.addBandBandIdInfo = addBandBandIdInfo;
    this.addBandMember = addBandMember;
    this.addBandSaveButton = addBandSaveButton;
    this.addBandScanBarcode = addBandScanBarcode;
    this.addBandScanNFC = addBandScanNFC;
    this.addBandZipCode = addBandZipCode;
    this.editProfileDetails = editProfileDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoAddBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoAddBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind needs rather than
    // parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_hpgo_add_band, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoAddBandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order and stop at the first gap: with both addBandMember and
    // editProfileDetails absent, the exception names addBandMember.
    missingId: {
      id = R.id.addBandBandId;
      FormField addBandBandId = ViewBindings.findChildViewById(rootView, id);
      if (addBandBandId == null) {
        break missingId;
      }

      id = R.id.addBandBandIdInfo;
      TextView addBandBandIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (addBandBandIdInfo == null) {
        break missingId;
      }

      id = R.id.addBandMember;
      CirclesView addBandMember = ViewBindings.findChildViewById(rootView, id);
      if (addBandMember == null) {
        break missingId;
      }

      id = R.id.addBandSaveButton;
      // The lookup result is cast to MaterialButton on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      MaterialButton addBandSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addBandSaveButton == null) {
        break missingId;
      }

      id = R.id.addBandScanBarcode;
      Button addBandScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (addBandScanBarcode == null) {
        break missingId;
      }

      id = R.id.addBandScanNFC;
      // addBandScanNFC and addBandScanBarcode are looked up as plain Button, so any Button
      // subclass in the layout satisfies them.
      Button addBandScanNFC = ViewBindings.findChildViewById(rootView, id);
      if (addBandScanNFC == null) {
        break missingId;
      }

      id = R.id.addBandZipCode;
      FormField addBandZipCode = ViewBindings.findChildViewById(rootView, id);
      if (addBandZipCode == null) {
        break missingId;
      }

      id = R.id.editProfileDetails;
      LinearLayout editProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDetails == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentHpgoAddBandBinding((NestedScrollView) rootView, addBandBandId,
          addBandBandIdInfo, addBandMember, addBandSaveButton, addBandScanBarcode, addBandScanNFC,
          addBandZipCode, editProfileDetails);
    }
    // Converts the failed id to its full resource name for the message; the NullPointerException
    // that follows means no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
