/*
 * Binds the activity_home layout, whose CoordinatorLayout root holds an app bar, a toolbar, a
 * FragmentContainerView, and two views of the app's own types, BottomNavigation and
 * SystemNavBarCover. inflate produces the tree, and bind locates the five children by id in a set
 * order. bind either throws on the first one missing or passes them all to the private
 * constructor. Callers then use the public final fields to set up these views, for example the
 * toolbar and the bottom navigation.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.BottomNavigation;
import com.syremex.hersheypark.views.SystemNavBarCover;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigation homeBottomNav;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final SystemNavBarCover systemNavigationBarCover;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigation homeBottomNav,
      @NonNull Toolbar homeToolbar, @NonNull FragmentContainerView navHostContainer,
      @NonNull SystemNavBarCover systemNavigationBarCover) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.homeBottomNav = homeBottomNav;
    this.homeToolbar = homeToolbar;
    this.navHostContainer = navHostContainer;
    this.systemNavigationBarCover = systemNavigationBarCover;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params for the root can be generated. Attaching is done
    // afterwards with addView so that bind runs on the inflated root, since inflating with
    // attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_nav;
      // The lookup is typed to BottomNavigation, so the view with id home_bottom_nav must be that
      // class or a subclass, or the assignment throws ClassCastException.
      BottomNavigation homeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomNav == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.system_navigation_bar_cover;
      SystemNavBarCover systemNavigationBarCover = ViewBindings.findChildViewById(rootView, id);
      if (systemNavigationBarCover == null) {
        break missingId;
      }

      return new ActivityHomeBinding((CoordinatorLayout) rootView, appBarLayout, homeBottomNav,
          homeToolbar, navHostContainer, systemNavigationBarCover);
    }
    // For instance, if only system_navigation_bar_cover is absent, the four earlier lookups
    // succeed and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
