/*
 * Binds the activity_gallery layout: a CoordinatorLayout root with an app bar, a toolbar, a
 * RecyclerView, a counter TextView, a close Button and a buy-full-version MaterialButton.
 * Construction runs inflate, then bind, then the private constructor. Because bind resolves every
 * view before any binding exists, a binding is either complete or not created at all. The fields
 * are final and public, so callers reach the views directly without calling findViewById again.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buyFullVersion;

  @NonNull
  public final Button galleryClose;

  @NonNull
  public final TextView galleryCounter;

  @NonNull
  public final RecyclerView galleryRV;

  @NonNull
  public final Toolbar genericToolbar;

  private ActivityGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buyFullVersion,
      @NonNull Button galleryClose, @NonNull TextView galleryCounter,
      @NonNull RecyclerView galleryRV, @NonNull Toolbar genericToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buyFullVersion = buyFullVersion;
    this.galleryClose = galleryClose;
    this.galleryCounter = galleryCounter;
    this.galleryRV = galleryRV;
    this.genericToolbar = genericToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply layout params for the
    // root. The root is added by hand just below, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      // Views are searched for below rootView by id. A view with the right id but an incompatible
      // class fails at this typed assignment with ClassCastException rather than returning null.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buy_full_version;
      MaterialButton buyFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (buyFullVersion == null) {
        break missingId;
      }

      id = R.id.gallery_close;
      Button galleryClose = ViewBindings.findChildViewById(rootView, id);
      if (galleryClose == null) {
        break missingId;
      }

      id = R.id.gallery_counter;
      TextView galleryCounter = ViewBindings.findChildViewById(rootView, id);
      if (galleryCounter == null) {
        break missingId;
      }

      id = R.id.gallery_r_v;
      RecyclerView galleryRV = ViewBindings.findChildViewById(rootView, id);
      if (galleryRV == null) {
        break missingId;
      }

      id = R.id.generic_toolbar;
      Toolbar genericToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genericToolbar == null) {
        break missingId;
      }

      // All six views were found by this point. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityGalleryBinding((CoordinatorLayout) rootView, appBarLayout, buyFullVersion,
          galleryClose, galleryCounter, galleryRV, genericToolbar);
    }
    // This line is reached only through a break. For example, a layout that has app_bar_layout,
    // buy_full_version and gallery_close but lacks gallery_counter reports gallery_counter's
    // resource name, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
