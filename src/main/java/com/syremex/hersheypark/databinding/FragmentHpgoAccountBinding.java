/*
 * Gives typed access to the views of the fragment_hpgo_account layout, whose root is a
 * NestedScrollView. Both inflate methods build the layout and pass its root to bind. Bind looks up
 * eighteen required children by id and calls the private constructor only after every lookup has
 * succeeded. An instance therefore never holds a null view, and an incomplete layout yields an
 * exception instead of a binding. The root is reached through getRoot, and each child through the
 * public final field named like its id.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.CirclesView;

public final class FragmentHpgoAccountBinding implements ViewBinding {
  /**
   * The inflated layout root itself; getRoot returns it, and when inflate attaches, this is the
   * view that was added to the parent.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is set once by the constructor from the view that bind found under the
   * id of the same name, so none can be null and none can be replaced.
   */
  @NonNull
  public final Button accountAccountButton;

  @NonNull
  public final Button accountAddBandButton;

  @NonNull
  public final Button accountAddSeasonPass;

  @NonNull
  public final Button accountAddSummerCard;

  @NonNull
  public final Button accountAddUserButton;

  @NonNull
  public final LinearLayout accountAvatarHolder;

  @NonNull
  public final Button accountDigitalSeasonPassesButton;

  @NonNull
  public final Button accountDigitalSummerCardsButton;

  @NonNull
  public final Button accountFastTrackButton;

  @NonNull
  public final CirclesView accountGroupView;

  @NonNull
  public final Button accountListsButton;

  @NonNull
  public final Button accountManageAlertsButton;

  @NonNull
  public final Button accountPhotosButton;

  @NonNull
  public final Button accountSeasonPassPoints;

  @NonNull
  public final Button accountSeasonPassRewards;

  @NonNull
  public final Button accountStatsButton;

  @NonNull
  public final LinearLayout accountWithSeasonPassesBlock;

  @NonNull
  public final LinearLayout accountWithoutSeasonPassesBlock;

  /**
   * Private so that bind is the only way to build an instance; it stores the views without
   * checking them again, relying on the null checks bind has already made.
   */
  private FragmentHpgoAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull Button accountAccountButton, @NonNull Button accountAddBandButton,
      @NonNull Button accountAddSeasonPass, @NonNull Button accountAddSummerCard,
      @NonNull Button accountAddUserButton, @NonNull LinearLayout accountAvatarHolder,
      @NonNull Button accountDigitalSeasonPassesButton,
      @NonNull Button accountDigitalSummerCardsButton, @NonNull Button accountFastTrackButton,
      @NonNull CirclesView accountGroupView, @NonNull Button accountListsButton,
      @NonNull Button accountManageAlertsButton, @NonNull Button accountPhotosButton,
      @NonNull Button accountSeasonPassPoints, @NonNull Button accountSeasonPassRewards,
      @NonNull Button accountStatsButton, @NonNull LinearLayout accountWithSeasonPassesBlock,
      @NonNull LinearLayout accountWithoutSeasonPassesBlock) {
    this.rootView = rootView;
    this.accountAccountButton = accountAccountButton;
    this.accountAddBandButton = accountAddBandButton;
    this.accountAddSeasonPass = accountAddSeasonPass;
    this.accountAddSummerCard = accountAddSummerCard;
    this.accountAddUserButton = accountAddUserButton;
    this.accountAvatarHolder = accountAvatarHolder;
    this.accountDigitalSeasonPassesButton = accountDigitalSeasonPassesButton;
    this.accountDigitalSummerCardsButton = accountDigitalSummerCardsButton;
    this.accountFastTrackButton = accountFastTrackButton;
    this.accountGroupView = accountGroupView;
    this.accountListsButton = accountListsButton;
    this.accountManageAlertsButton = accountManageAlertsButton;
    this.accountPhotosButton = accountPhotosButton;
    this.accountSeasonPassPoints = accountSeasonPassPoints;
    this.accountSeasonPassRewards = accountSeasonPassRewards;
    this.accountStatsButton = accountStatsButton;
    this.accountWithSeasonPassesBlock = accountWithSeasonPassesBlock;
    this.accountWithoutSeasonPassesBlock = accountWithoutSeasonPassesBlock;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
   * one and stays detached.
   */
  @NonNull
  public static FragmentHpgoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentHpgoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent, and bind receives the view it expects; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_hpgo_account, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the layout params built from parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a missing child ends in NullPointerException naming
   * its id, and a root that is not a NestedScrollView fails the cast at the return with
   * ClassCastException.
   */
  @NonNull
  public static FragmentHpgoAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one id is reported: if
    // accountAddBandButton and accountStatsButton are both absent, the message names
    // accountAddBandButton and the later lookups never run.
    missingId: {
      id = R.id.accountAccountButton;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; its result is cast to the declared variable type on assignment.
      Button accountAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountAccountButton == null) {
        break missingId;
      }

      id = R.id.accountAddBandButton;
      Button accountAddBandButton = ViewBindings.findChildViewById(rootView, id);
      if (accountAddBandButton == null) {
        break missingId;
      }

      id = R.id.accountAddSeasonPass;
      Button accountAddSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (accountAddSeasonPass == null) {
        break missingId;
      }

      id = R.id.accountAddSummerCard;
      Button accountAddSummerCard = ViewBindings.findChildViewById(rootView, id);
      if (accountAddSummerCard == null) {
        break missingId;
      }

      id = R.id.accountAddUserButton;
      Button accountAddUserButton = ViewBindings.findChildViewById(rootView, id);
      if (accountAddUserButton == null) {
        break missingId;
      }

      id = R.id.accountAvatarHolder;
      LinearLayout accountAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatarHolder == null) {
        break missingId;
      }

      id = R.id.accountDigitalSeasonPassesButton;
      Button accountDigitalSeasonPassesButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDigitalSeasonPassesButton == null) {
        break missingId;
      }

      id = R.id.accountDigitalSummerCardsButton;
      Button accountDigitalSummerCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDigitalSummerCardsButton == null) {
        break missingId;
      }

      id = R.id.accountFastTrackButton;
      Button accountFastTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (accountFastTrackButton == null) {
        break missingId;
      }

      id = R.id.accountGroupView;
      // If the view under this id is not a CirclesView, the assignment throws ClassCastException
      // instead of breaking out of the block.
      CirclesView accountGroupView = ViewBindings.findChildViewById(rootView, id);
      if (accountGroupView == null) {
        break missingId;
      }

      id = R.id.accountListsButton;
      Button accountListsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountListsButton == null) {
        break missingId;
      }

      id = R.id.accountManageAlertsButton;
      Button accountManageAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountManageAlertsButton == null) {
        break missingId;
      }

      id = R.id.accountPhotosButton;
      Button accountPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPhotosButton == null) {
        break missingId;
      }

      id = R.id.accountSeasonPassPoints;
      Button accountSeasonPassPoints = ViewBindings.findChildViewById(rootView, id);
      if (accountSeasonPassPoints == null) {
        break missingId;
      }

      id = R.id.accountSeasonPassRewards;
      Button accountSeasonPassRewards = ViewBindings.findChildViewById(rootView, id);
      if (accountSeasonPassRewards == null) {
        break missingId;
      }

      id = R.id.accountStatsButton;
      Button accountStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountStatsButton == null) {
        break missingId;
      }

      id = R.id.accountWithSeasonPassesBlock;
      LinearLayout accountWithSeasonPassesBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountWithSeasonPassesBlock == null) {
        break missingId;
      }

      id = R.id.accountWithoutSeasonPassesBlock;
      LinearLayout accountWithoutSeasonPassesBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountWithoutSeasonPassesBlock == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded.
      return new FragmentHpgoAccountBinding((NestedScrollView) rootView, accountAccountButton,
          accountAddBandButton, accountAddSeasonPass, accountAddSummerCard, accountAddUserButton,
          accountAvatarHolder, accountDigitalSeasonPassesButton, accountDigitalSummerCardsButton,
          accountFastTrackButton, accountGroupView, accountListsButton, accountManageAlertsButton,
          accountPhotosButton, accountSeasonPassPoints, accountSeasonPassRewards,
          accountStatsButton, accountWithSeasonPassesBlock, accountWithoutSeasonPassesBlock);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
