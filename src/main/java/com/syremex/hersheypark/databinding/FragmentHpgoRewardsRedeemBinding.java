/*
 * Builds typed references to the fragment_hpgo_rewards_redeem layout: a barcode image, a card
 * container, a close image, the member's name and picture, and the reward name, pass id and pass
 * type texts. inflate creates the tree and hands its ConstraintLayout root to bind, which looks up
 * each of the eight views by id and passes them to the private constructor. A view that is
 * missing, or whose class does not match its field, makes binding fail before any object is
 * created.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

/**
 * Every field is final and set once from bind, so the object reflects the tree it was bound from
 * for as long as it lives.
 */
public final class FragmentHpgoRewardsRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeView;

  @NonNull
  public final LinearLayout rewardCard;

  @NonNull
  public final ImageView rewardClose;

  @NonNull
  public final TextView rewardMemberName;

  @NonNull
  public final ImageView rewardMemberPicture;

  @NonNull
  public final TextView rewardName;

  @NonNull
  public final TextView rewardPassId;

  @NonNull
  public final TextView rewardPassType;

  /**
   * Private, so instances come only from bind. Five ImageView and TextView parameters sit next to
   * each other, so the argument order in bind must follow this list or views end up on the wrong
   * fields without any compiler error.
   */
  private FragmentHpgoRewardsRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeView, @NonNull LinearLayout rewardCard,
      @NonNull ImageView rewardClose, @NonNull TextView rewardMemberName,
      @NonNull ImageView rewardMemberPicture, @NonNull TextView rewardName,
      @NonNull TextView rewardPassId, @NonNull TextView rewardPassType) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.rewardCard = rewardCard;
    this.rewardClose = rewardClose;
    this.rewardMemberName = rewardMemberName;
    this.rewardMemberPicture = rewardMemberPicture;
    this.rewardName = rewardName;
    this.rewardPassId = rewardPassId;
    this.rewardPassType = rewardPassType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params. A true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_hpgo_rewards_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoRewardsRedeemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first; a null result breaks out to the throw with that id, and
    // only a complete set reaches the constructor call.
    missingId: {
      id = R.id.barcode_view;
      // The generic lookup result is cast to ImageView here, so a view with this id but another
      // class raises ClassCastException instead of the missing-view error.
      ImageView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.reward_card;
      LinearLayout rewardCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }

      id = R.id.reward_close;
      ImageView rewardClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardClose == null) {
        break missingId;
      }

      id = R.id.reward_member_name;
      TextView rewardMemberName = ViewBindings.findChildViewById(rootView, id);
      if (rewardMemberName == null) {
        break missingId;
      }

      id = R.id.reward_member_picture;
      ImageView rewardMemberPicture = ViewBindings.findChildViewById(rootView, id);
      if (rewardMemberPicture == null) {
        break missingId;
      }

      id = R.id.reward_name;
      TextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.reward_pass_id;
      TextView rewardPassId = ViewBindings.findChildViewById(rootView, id);
      if (rewardPassId == null) {
        break missingId;
      }

      id = R.id.reward_pass_type;
      TextView rewardPassType = ViewBindings.findChildViewById(rootView, id);
      if (rewardPassType == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails this cast.
      return new FragmentHpgoRewardsRedeemBinding((ConstraintLayout) rootView, barcodeView,
          rewardCard, rewardClose, rewardMemberName, rewardMemberPicture, rewardName, rewardPassId,
          rewardPassType);
    }
    // Reports only the first id in lookup order that was not found, as its resource name; ids
    // checked after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
