/*
 * Binds the fragment_hpgo_home layout into typed non-null fields: a FrameLayout root holding a
 * sign-in button, a ViewPager and a SpringDotsIndicator. inflate creates the tree and hands it to
 * bind. bind finds the three children by ID in that order and either builds the binding or throws
 * a NullPointerException naming the first absent one.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class FragmentHpgoHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton hpgoHomeSignInButton;

  @NonNull
  public final ViewPager hpgoHomeViewPager;

  @NonNull
  public final SpringDotsIndicator hpgoHomeViewPagerIndicator;

  private FragmentHpgoHomeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton hpgoHomeSignInButton, @NonNull ViewPager hpgoHomeViewPager,
      @NonNull SpringDotsIndicator hpgoHomeViewPagerIndicator) {
    this.rootView = rootView;
    this.hpgoHomeSignInButton = hpgoHomeSignInButton;
    this.hpgoHomeViewPager = hpgoHomeViewPager;
    this.hpgoHomeViewPagerIndicator = hpgoHomeViewPagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hpgo_home, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always names the view being searched for when a break exits
    // the block.
    int id;
    missingId: {
      id = R.id.hpgo_home_sign_in_button;
      MaterialButton hpgoHomeSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (hpgoHomeSignInButton == null) {
        break missingId;
      }

      id = R.id.hpgo_home_view_pager;
      ViewPager hpgoHomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hpgoHomeViewPager == null) {
        break missingId;
      }

      id = R.id.hpgo_home_view_pager_indicator;
      // The indicator is only found here; nothing in this binding links it to the pager.
      SpringDotsIndicator hpgoHomeViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hpgoHomeViewPagerIndicator == null) {
        break missingId;
      }

      return new FragmentHpgoHomeBinding((FrameLayout) rootView, hpgoHomeSignInButton,
          hpgoHomeViewPager, hpgoHomeViewPagerIndicator);
    }
    // getResourceName turns the numeric id into its package-qualified name, for example one ending
    // in id/hpgo_home_view_pager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
