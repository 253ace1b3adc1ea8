/*
 * Binds the edit-bands layout: a NestedScrollView root with a bands list, an empty-state panel and
 * title, a MemberCircle avatar, a member name, a band count and a with-bands container. bind takes
 * alertsScrollView from the root itself and looks up the other seven children in order. It builds
 * the binding only when all seven are present and otherwise throws with the first missing ID. The
 * inflate overloads inflate the layout and delegate to bind.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.hpgo.MemberCircle;

public final class FragmentHpgoEditBandsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView and getRoot, since bind casts the root instead of looking
   * it up.
   */
  @NonNull
  public final NestedScrollView alertsScrollView;

  @NonNull
  public final LinearLayout bandsList;

  /**
   * emptyState and withBands are separate required containers, so a layout must contain both even
   * though only one may be relevant at a time.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final MemberCircle memberAvatar;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView numberOfBands;

  @NonNull
  public final LinearLayout withBands;

  private FragmentHpgoEditBandsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView alertsScrollView, @NonNull LinearLayout bandsList,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateTitle,
      @NonNull MemberCircle memberAvatar, @NonNull TextView memberName,
      @NonNull TextView numberOfBands, @NonNull LinearLayout withBands) {
    this.rootView = rootView;
    this.alertsScrollView = alertsScrollView;
    this.bandsList = bandsList;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.memberAvatar = memberAvatar;
    this.memberName = memberName;
    this.numberOfBands = numberOfBands;
    this.withBands = withBands;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoEditBandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoEditBandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters. The explicit addView
    // below runs only when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_hpgo_edit_bands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoEditBandsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      // Runs first and leaves id unset. The cast cannot break out of the block, and every break
      // follows an id assignment, so id is definitely assigned wherever the block is left by
      // break.
      NestedScrollView alertsScrollView = (NestedScrollView) rootView;

      id = R.id.bands_list;
      LinearLayout bandsList = ViewBindings.findChildViewById(rootView, id);
      if (bandsList == null) {
        break missingId;
      }

      // Lookup order sets which ID the message reports. If empty_state and member_name are both
      // gone, empty_state is named.
      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.member_avatar;
      // findChildViewById is generic, so the cast to MemberCircle happens on this assignment. A
      // view of another class under member_avatar throws ClassCastException instead of breaking
      // out.
      MemberCircle memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.number_of_bands;
      TextView numberOfBands = ViewBindings.findChildViewById(rootView, id);
      if (numberOfBands == null) {
        break missingId;
      }

      id = R.id.with_bands;
      LinearLayout withBands = ViewBindings.findChildViewById(rootView, id);
      if (withBands == null) {
        break missingId;
      }

      // The root cast here repeats the one used for alertsScrollView, so both fields point to the
      // same NestedScrollView.
      return new FragmentHpgoEditBandsBinding((NestedScrollView) rootView, alertsScrollView, bandsList, emptyState, emptyStateTitle, memberAvatar, memberName, numberOfBands, withBands);
    }
    // Converts the ID of the failed lookup to package:type/entry text for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
