/*
 * Binds the fragment_hpgo_menu layout, rooted at a RelativeLayout, into six typed fields. These
 * include a nested RelativeLayout bar, two plain View fields and a SystemNavBarCover. Both inflate
 * overloads end in bind, which looks up the six children by ID in a fixed order. Only when all are
 * found does it call the private constructor; otherwise it throws a NullPointerException naming
 * the first missing ID. The object holds no state beyond these final references.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.SystemNavBarCover;

public final class FragmentHpgoMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomBarBackground;

  @NonNull
  public final ImageView closeCircle;

  @NonNull
  public final LinearLayout hpgoMenuHolder;

  @NonNull
  public final SystemNavBarCover systemNavigationBarCover;

  /**
   * Also a plain View, so its lookup likewise accepts any view class.
   */
  @NonNull
  public final View touchOutside;

  private FragmentHpgoMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull View bottomBarBackground,
      @NonNull ImageView closeCircle, @NonNull LinearLayout hpgoMenuHolder,
      @NonNull SystemNavBarCover systemNavigationBarCover, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarBackground = bottomBarBackground;
    this.closeCircle = closeCircle;
    this.hpgoMenuHolder = hpgoMenuHolder;
    this.systemNavigationBarCover = systemNavigationBarCover;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the outer RelativeLayout, a different object from bottomBar, which is a child
    // RelativeLayout found by ID.
    return rootView;
  }

  @NonNull
  public static FragmentHpgoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root; with true it would return the
    // parent, which bind would then wrongly search as the root.
    View root = inflater.inflate(R.layout.fragment_hpgo_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoMenuBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order; the first null leaves this block with id still set to that view's
    // ID.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_background;
      View bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.close_circle;
      ImageView closeCircle = ViewBindings.findChildViewById(rootView, id);
      if (closeCircle == null) {
        break missingId;
      }

      id = R.id.hpgo_menu_holder;
      LinearLayout hpgoMenuHolder = ViewBindings.findChildViewById(rootView, id);
      if (hpgoMenuHolder == null) {
        break missingId;
      }

      id = R.id.system_navigation_bar_cover;
      // The lookup casts to the SystemNavBarCover class, so a different view type under this ID
      // throws ClassCastException instead of returning null.
      SystemNavBarCover systemNavigationBarCover = ViewBindings.findChildViewById(rootView, id);
      if (systemNavigationBarCover == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all six lookups succeed.
      return new FragmentHpgoMenuBinding((RelativeLayout) rootView, bottomBar, bottomBarBackground,
          closeCircle, hpgoMenuHolder, systemNavigationBarCover, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
