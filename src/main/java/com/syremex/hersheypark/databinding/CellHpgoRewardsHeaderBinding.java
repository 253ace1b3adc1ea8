/*
 * Binds the cell_hpgo_rewards_header layout to typed fields. The layout's ConstraintLayout root
 * holds an avatar ImageView, a FrameLayout and two TextViews. inflate hands the layout root to
 * bind, which resolves the children in order and throws on the first one missing. The root is
 * exposed twice, through getRoot and as headerBackground. Both refer to one view, so changes made
 * through either are visible through the other.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellHpgoRewardsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerAvatar;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than through a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  @NonNull
  public final TextView rewardsMemberSubtitle;

  @NonNull
  public final TextView rewardsMemberTitle;

  /**
   * Arguments follow the lookup order in bind. The two TextViews share a type, so swapping
   * subtitle and title would still compile.
   */
  private CellHpgoRewardsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerAvatar, @NonNull ConstraintLayout headerBackground,
      @NonNull FrameLayout headerFrameLayout, @NonNull TextView rewardsMemberSubtitle,
      @NonNull TextView rewardsMemberTitle) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.rewardsMemberSubtitle = rewardsMemberSubtitle;
    this.rewardsMemberTitle = rewardsMemberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoRewardsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoRewardsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the ConstraintLayout root it casts below. A non-null
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_rewards_header, parent, false);
    // attachToParent true requires a non-null parent; otherwise the next call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoRewardsHeaderBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // Only header_avatar, header_frame_layout, rewards_member_subtitle and rewards_member_title
    // can break out of this block. The background step reads no id, so id never names it.
    missingId: {
      id = R.id.header_avatar;
      // The result is cast to ImageView on assignment; a view of another class with this id throws
      // ClassCastException rather than taking the missing-id path.
      ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      // The root view itself serves as the header background.
      ConstraintLayout headerBackground = (ConstraintLayout) rootView;

      id = R.id.header_frame_layout;
      FrameLayout headerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFrameLayout == null) {
        break missingId;
      }

      id = R.id.rewards_member_subtitle;
      TextView rewardsMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.rewards_member_title;
      TextView rewardsMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMemberTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same rootView cast to ConstraintLayout. A root of
      // another class has already failed at the headerBackground cast above.
      return new CellHpgoRewardsHeaderBinding((ConstraintLayout) rootView, headerAvatar, headerBackground, headerFrameLayout, rewardsMemberSubtitle, rewardsMemberTitle);
    }
    // For example, when only rewards_member_title is absent, the first three lookups succeed and
    // this message names rewards_member_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
