/*
 * Binds the dining plans layout: a NestedScrollView root with a learn-more Button, two
 * MaterialButtons for dining offers, a purchase container, a header ConstraintLayout and
 * FrameLayout, and an underline View. bind looks up seven children by ID and takes the scroll view
 * from the root itself, so diningPlansScrollView and getRoot return the same object. Both inflate
 * overloads end in bind, which throws on the first missing child instead of returning a partial
 * binding.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentHpgoDiningPlansBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button diningPlansAboutLearnMore;

  @NonNull
  public final MaterialButton diningPlansAllDayDiningDeal;

  @NonNull
  public final MaterialButton diningPlansAllSummerDiningPlan;

  @NonNull
  public final LinearLayout diningPlansPurchase;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child with this ID.
   */
  @NonNull
  public final NestedScrollView diningPlansScrollView;

  @NonNull
  public final ConstraintLayout headerBackground;

  @NonNull
  public final FrameLayout headerFrameLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View readMoreUnderline;

  private FragmentHpgoDiningPlansBinding(@NonNull NestedScrollView rootView,
      @NonNull Button diningPlansAboutLearnMore,
      @NonNull MaterialButton diningPlansAllDayDiningDeal,
      @NonNull MaterialButton diningPlansAllSummerDiningPlan,
      @NonNull LinearLayout diningPlansPurchase, @NonNull NestedScrollView diningPlansScrollView,
      @NonNull ConstraintLayout headerBackground, @NonNull FrameLayout headerFrameLayout,
      @NonNull View readMoreUnderline) {
    this.rootView = rootView;
    this.diningPlansAboutLearnMore = diningPlansAboutLearnMore;
    this.diningPlansAllDayDiningDeal = diningPlansAllDayDiningDeal;
    this.diningPlansAllSummerDiningPlan = diningPlansAllSummerDiningPlan;
    this.diningPlansPurchase = diningPlansPurchase;
    this.diningPlansScrollView = diningPlansScrollView;
    this.headerBackground = headerBackground;
    this.headerFrameLayout = headerFrameLayout;
    this.readMoreUnderline = readMoreUnderline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoDiningPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoDiningPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached below when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hpgo_dining_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoDiningPlansBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      id = R.id.dining_plans_about_learn_more;
      // findChildViewById is generic, so the declared Button type is enforced by a cast on this
      // assignment. A view of an unrelated class under this ID raises ClassCastException rather
      // than breaking out.
      Button diningPlansAboutLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (diningPlansAboutLearnMore == null) {
        break missingId;
      }

      // Checks run in declaration order. If both this button and header_frame_layout are missing,
      // the message names dining_plans_all_day_dining_deal.
      id = R.id.dining_plans_all_day_dining_deal;
      MaterialButton diningPlansAllDayDiningDeal = ViewBindings.findChildViewById(rootView, id);
      if (diningPlansAllDayDiningDeal == null) {
        break missingId;
      }

      id = R.id.dining_plans_all_summer_dining_plan;
      MaterialButton diningPlansAllSummerDiningPlan = ViewBindings.findChildViewById(rootView, id);
      if (diningPlansAllSummerDiningPlan == null) {
        break missingId;
      }

      id = R.id.dining_plans_purchase;
      LinearLayout diningPlansPurchase = ViewBindings.findChildViewById(rootView, id);
      if (diningPlansPurchase == null) {
        break missingId;
      }

      // No lookup here: the scroll view is the root, and findChildViewById searches only below the
      // root, so it could not find the root by its own ID. id is not reassigned, and no break can
      // happen between here and the next assignment.
      NestedScrollView diningPlansScrollView = (NestedScrollView) rootView;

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

      id = R.id.read_more_underline;
      View readMoreUnderline = ViewBindings.findChildViewById(rootView, id);
      if (readMoreUnderline == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts need the layout root to
      // be a NestedScrollView.
      return new FragmentHpgoDiningPlansBinding((NestedScrollView) rootView,
          diningPlansAboutLearnMore, diningPlansAllDayDiningDeal, diningPlansAllSummerDiningPlan,
          diningPlansPurchase, diningPlansScrollView, headerBackground, headerFrameLayout,
          readMoreUnderline);
    }
    // id holds the last ID assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
