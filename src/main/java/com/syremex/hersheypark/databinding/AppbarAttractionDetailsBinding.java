/*
 * Binds the appbar_attraction_details layout: a LinearLayout root holding a bookmark ImageButton
 * and title and subtitle TextViews. Unlike the activity bindings in this package, its root is a
 * LinearLayout rather than a CoordinatorLayout or FrameLayout. bind resolves the three views by id
 * and hands them to the private constructor, or throws naming the first one that is absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class AppbarAttractionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton attractionDetailsAppBarBookmark;

  @NonNull
  public final TextView attractionDetailsAppBarSubtitle;

  @NonNull
  public final TextView attractionDetailsAppBarTitle;

  private AppbarAttractionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton attractionDetailsAppBarBookmark,
      @NonNull TextView attractionDetailsAppBarSubtitle,
      @NonNull TextView attractionDetailsAppBarTitle) {
    this.rootView = rootView;
    this.attractionDetailsAppBarBookmark = attractionDetailsAppBarBookmark;
    this.attractionDetailsAppBarSubtitle = attractionDetailsAppBarSubtitle;
    this.attractionDetailsAppBarTitle = attractionDetailsAppBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that contains the three views; this is the view a caller adds to a
    // parent.
    return rootView;
  }

  @NonNull
  public static AppbarAttractionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied as layout
    // params. Use the three-argument form when adding this layout to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarAttractionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_attraction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarAttractionDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id still holding its resource id.
    int id;
    missingId: {
      // Lookups run in the order bookmark, subtitle, title. If bookmark and title are both
      // missing, the exception names attraction_details_app_bar_bookmark because that check comes
      // first.
      id = R.id.attraction_details_app_bar_bookmark;
      ImageButton attractionDetailsAppBarBookmark = ViewBindings.findChildViewById(rootView, id);
      if (attractionDetailsAppBarBookmark == null) {
        break missingId;
      }

      id = R.id.attraction_details_app_bar_subtitle;
      TextView attractionDetailsAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionDetailsAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.attraction_details_app_bar_title;
      TextView attractionDetailsAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionDetailsAppBarTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The three views are passed in constructor order:
      // bookmark, subtitle, title.
      return new AppbarAttractionDetailsBinding((LinearLayout) rootView,
          attractionDetailsAppBarBookmark, attractionDetailsAppBarSubtitle,
          attractionDetailsAppBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
