/*
 * Connects the bottom_navigation layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds ten children by id and stores them, with the root, in
 * a new instance whose fields never change. bind throws rather than return an object that lacks a
 * view, and the root must be a RelativeLayout.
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
import com.syremex.hersheypark.views.BottomNavigationButton;

public final class BottomNavigationBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationButton home;

  @NonNull
  public final BottomNavigationButton hours;

  @NonNull
  public final BottomNavigationButton hpgo;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout mainButtons;

  @NonNull
  public final BottomNavigationButton map;

  @NonNull
  public final BottomNavigationButton more;

  @NonNull
  public final View selectedTab;

  @NonNull
  public final View tabBarBackground;

  @NonNull
  public final ImageView tabBarCircleButton;

  /**
   * Private, so each instance comes out of bind after all ten lookups have succeeded.
   */
  private BottomNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationButton home, @NonNull BottomNavigationButton hours,
      @NonNull BottomNavigationButton hpgo, @NonNull View line,
      @NonNull LinearLayout mainButtons, @NonNull BottomNavigationButton map,
      @NonNull BottomNavigationButton more, @NonNull View selectedTab,
      @NonNull View tabBarBackground, @NonNull ImageView tabBarCircleButton) {
    this.rootView = rootView;
    this.home = home;
    this.hours = hours;
    this.hpgo = hpgo;
    this.line = line;
    this.mainButtons = mainButtons;
    this.map = map;
    this.more = more;
    this.selectedTab = selectedTab;
    this.tabBarBackground = tabBarBackground;
    this.tabBarCircleButton = tabBarCircleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only shapes the root's layout params.
    // Attaching happens through the explicit addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, which skips the return.
    // Lookups run in field order, so if both home and map are absent, the error names home.
    missingId: {
      id = R.id.home;
      BottomNavigationButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.hours;
      BottomNavigationButton hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hpgo;
      BottomNavigationButton hpgo = ViewBindings.findChildViewById(rootView, id);
      if (hpgo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_buttons;
      LinearLayout mainButtons = ViewBindings.findChildViewById(rootView, id);
      if (mainButtons == null) {
        break missingId;
      }

      id = R.id.map;
      BottomNavigationButton map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.more;
      BottomNavigationButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.selectedTab;
      View selectedTab = ViewBindings.findChildViewById(rootView, id);
      if (selectedTab == null) {
        break missingId;
      }

      id = R.id.tab_bar_background;
      View tabBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBarBackground == null) {
        break missingId;
      }

      id = R.id.tab_bar_circle_button;
      ImageView tabBarCircleButton = ViewBindings.findChildViewById(rootView, id);
      if (tabBarCircleButton == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, and it throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new BottomNavigationBinding((RelativeLayout) rootView, home, hours, hpgo, line,
          mainButtons, map, more, selectedTab, tabBarBackground, tabBarCircleButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
