/*
 * Binds the cell_hpgo_rewards_reward layout to typed fields. Its LinearLayout root holds four
 * TextViews describing a reward, a status ImageView, a separator View, and a call-to-action
 * LinearLayout with a TextView label. inflate produces the root and passes it to bind. bind
 * resolves the eight children in declaration order and either returns a fully populated binding or
 * throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellHpgoRewardsRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rewardAvailabilityAndDates;

  @NonNull
  public final TextView rewardDescription;

  /**
   * This field is typed as a plain View, so whatever class the layout uses for it is accepted;
   * only the presence of its id is required.
   */
  @NonNull
  public final View rewardSeparator;

  @NonNull
  public final ImageView rewardStatus;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardTrigger;

  /**
   * This container and rewardsCtaLabel are bound as separate fields, so the label can be changed
   * without looking it up inside the container.
   */
  @NonNull
  public final LinearLayout rewardsCta;

  @NonNull
  public final TextView rewardsCtaLabel;

  /**
   * Five of the arguments are TextViews, so a reordering among them would still compile. They must
   * follow the same order as the lookups in bind and the call that passes them.
   */
  private CellHpgoRewardsRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rewardAvailabilityAndDates, @NonNull TextView rewardDescription,
      @NonNull View rewardSeparator, @NonNull ImageView rewardStatus,
      @NonNull TextView rewardTitle, @NonNull TextView rewardTrigger,
      @NonNull LinearLayout rewardsCta, @NonNull TextView rewardsCtaLabel) {
    this.rootView = rootView;
    this.rewardAvailabilityAndDates = rewardAvailabilityAndDates;
    this.rewardDescription = rewardDescription;
    this.rewardSeparator = rewardSeparator;
    this.rewardStatus = rewardStatus;
    this.rewardTitle = rewardTitle;
    this.rewardTrigger = rewardTrigger;
    this.rewardsCta = rewardsCta;
    this.rewardsCtaLabel = rewardsCtaLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoRewardsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoRewardsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's LinearLayout root rather than the parent. A
    // non-null parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_rewards_reward, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoRewardsRewardBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // For example, with rewardTitle absent, the first four lookups succeed, id is set to
    // R.id.rewardTitle, and the lookups for rewardTrigger, rewardsCta and rewardsCtaLabel never
    // run.
    missingId: {
      id = R.id.rewardAvailabilityAndDates;
      TextView rewardAvailabilityAndDates = ViewBindings.findChildViewById(rootView, id);
      if (rewardAvailabilityAndDates == null) {
        break missingId;
      }

      id = R.id.rewardDescription;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.rewardSeparator;
      // Because the target type is View, no ClassCastException can arise here; only a missing id
      // fails this step.
      View rewardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rewardSeparator == null) {
        break missingId;
      }

      id = R.id.rewardStatus;
      // The result is cast to ImageView on assignment, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      ImageView rewardStatus = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatus == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.rewardTrigger;
      TextView rewardTrigger = ViewBindings.findChildViewById(rootView, id);
      if (rewardTrigger == null) {
        break missingId;
      }

      id = R.id.rewardsCta;
      LinearLayout rewardsCta = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCta == null) {
        break missingId;
      }

      id = R.id.rewardsCtaLabel;
      TextView rewardsCtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCtaLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new CellHpgoRewardsRewardBinding((LinearLayout) rootView, rewardAvailabilityAndDates,
          rewardDescription, rewardSeparator, rewardStatus, rewardTitle, rewardTrigger, rewardsCta,
          rewardsCtaLabel);
    }
    // getResourceName converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
