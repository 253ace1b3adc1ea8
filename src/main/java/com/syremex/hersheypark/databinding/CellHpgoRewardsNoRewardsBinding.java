/*
 * Binds the cell_hpgo_rewards_no_rewards layout to typed fields. Its LinearLayout root holds four
 * LinearLayout sections (connect pass, purchase pass, upgrade pass and upgrade ticket), each
 * paired with its own MaterialButton. Each section and its button are exposed as separate fields.
 * inflate hands the layout root to bind, which looks up all eight children in a fixed order,
 * section before button. bind then either returns with every field set or throws naming the first
 * id not found.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

/**
 * The private constructor makes bind the only way to obtain an instance, so all eight public
 * fields are set whenever one exists.
 */
public final class CellHpgoRewardsNoRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rewardsConnectPass;

  @NonNull
  public final MaterialButton rewardsConnectPassButton;

  @NonNull
  public final LinearLayout rewardsPurchasePass;

  @NonNull
  public final MaterialButton rewardsPurchasePassButton;

  @NonNull
  public final LinearLayout rewardsUpgradePass;

  @NonNull
  public final MaterialButton rewardsUpgradePassButton;

  @NonNull
  public final LinearLayout rewardsUpgradeTicket;

  @NonNull
  public final MaterialButton rewardsUpgradeTicketButton;

  /**
   * Arguments arrive in the order bind looks the views up. The four sections share one type and
   * the four buttons another, so swapping two of a kind would compile and silently mis-wire the
   * fields; the order here and at the call site must match.
   */
  private CellHpgoRewardsNoRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rewardsConnectPass, @NonNull MaterialButton rewardsConnectPassButton,
      @NonNull LinearLayout rewardsPurchasePass, @NonNull MaterialButton rewardsPurchasePassButton,
      @NonNull LinearLayout rewardsUpgradePass, @NonNull MaterialButton rewardsUpgradePassButton,
      @NonNull LinearLayout rewardsUpgradeTicket,
      @NonNull MaterialButton rewardsUpgradeTicketButton) {
    this.rootView = rootView;
    this.rewardsConnectPass = rewardsConnectPass;
    this.rewardsConnectPassButton = rewardsConnectPassButton;
    this.rewardsPurchasePass = rewardsPurchasePass;
    this.rewardsPurchasePassButton = rewardsPurchasePassButton;
    this.rewardsUpgradePass = rewardsUpgradePass;
    this.rewardsUpgradePassButton = rewardsUpgradePassButton;
    this.rewardsUpgradeTicket = rewardsUpgradeTicket;
    this.rewardsUpgradeTicketButton = rewardsUpgradeTicketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoRewardsNoRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent-generated LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoRewardsNoRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's own LinearLayout root instead of the
    // parent. A non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_rewards_no_rewards, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoRewardsNoRewardsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // If, for example, the layout lacks rewards_upgrade_pass_button, the first five lookups
    // succeed and id is set to that button's id. The block is then left before the ticket section
    // and its button are looked up.
    missingId: {
      id = R.id.rewards_connect_pass;
      LinearLayout rewardsConnectPass = ViewBindings.findChildViewById(rootView, id);
      if (rewardsConnectPass == null) {
        break missingId;
      }

      id = R.id.rewards_connect_pass_button;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment. A
      // view with this id of another class throws ClassCastException rather than reaching the
      // missing-id path.
      MaterialButton rewardsConnectPassButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsConnectPassButton == null) {
        break missingId;
      }

      id = R.id.rewards_purchase_pass;
      LinearLayout rewardsPurchasePass = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPurchasePass == null) {
        break missingId;
      }

      id = R.id.rewards_purchase_pass_button;
      MaterialButton rewardsPurchasePassButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPurchasePassButton == null) {
        break missingId;
      }

      id = R.id.rewards_upgrade_pass;
      LinearLayout rewardsUpgradePass = ViewBindings.findChildViewById(rootView, id);
      if (rewardsUpgradePass == null) {
        break missingId;
      }

      id = R.id.rewards_upgrade_pass_button;
      MaterialButton rewardsUpgradePassButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsUpgradePassButton == null) {
        break missingId;
      }

      id = R.id.rewards_upgrade_ticket;
      LinearLayout rewardsUpgradeTicket = ViewBindings.findChildViewById(rootView, id);
      if (rewardsUpgradeTicket == null) {
        break missingId;
      }

      id = R.id.rewards_upgrade_ticket_button;
      MaterialButton rewardsUpgradeTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsUpgradeTicketButton == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The cast requires a LinearLayout root;
      // any other class throws ClassCastException.
      return new CellHpgoRewardsNoRewardsBinding((LinearLayout) rootView, rewardsConnectPass,
          rewardsConnectPassButton, rewardsPurchasePass, rewardsPurchasePassButton,
          rewardsUpgradePass, rewardsUpgradePassButton, rewardsUpgradeTicket,
          rewardsUpgradeTicketButton);
    }
    // The numeric id is converted to its package:type/entry resource name so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
