/*
 * Builds typed references to the views of the fragment_explore_details layout so callers can reach
 * them without their own id lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind resolves twenty child views by id, takes the root itself as exploreRoot, and
 * hands everything to the private constructor. Every field is final and set once there, so a
 * binding is a fixed snapshot of one view tree. If any of the twenty ids cannot be found, bind
 * throws instead of returning a partly filled binding.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;
import com.syremex.hersheypark.views.SliderView;

public final class FragmentExploreDetailsBinding implements ViewBinding {
  /**
   * Set from the same object as exploreRoot, so getRoot() and exploreRoot return one view and code
   * may use either.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout exploreCalendarHolder;

  @NonNull
  public final Button exploreDetailsAboutReadMore;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout places under this id;
   * the same holds for the other View fields here.
   */
  @NonNull
  public final View exploreDetailsAboutReadMoreUnderline;

  @NonNull
  public final TextView exploreDetailsAboutText;

  @NonNull
  public final TextView exploreDetailsAboutTitle;

  @NonNull
  public final MaterialButton exploreDetailsMusicPlayer;

  @NonNull
  public final SliderView exploreDetailsSlider;

  @NonNull
  public final MaterialButton exploreDetailsViewInMap;

  @NonNull
  public final View exploreHeaderBgColor;

  @NonNull
  public final ImageView exploreHeaderBgImage;

  @NonNull
  public final View exploreHeaderDivider;

  @NonNull
  public final ImageView exploreHeaderLogo;

  @NonNull
  public final View exploreHeaderOpenCloseIcon;

  @NonNull
  public final TextView exploreHeaderSubtitle;

  @NonNull
  public final TextView exploreHeaderTitle;

  /**
   * Not found by id: bind casts the root view itself into this field, because the child lookup
   * only searches beneath the root.
   */
  @NonNull
  public final NestedScrollView exploreRoot;

  @NonNull
  public final LinearLayout headerBottomBar;

  @NonNull
  public final MaterialButton headerDirectionsButton;

  @NonNull
  public final LinearLayout linksBox;

  @NonNull
  public final TextView linksBoxHeader;

  @NonNull
  public final LinearLayout linksHolder;

  /**
   * Private, so the only way to get an instance is through bind, which checks every looked-up
   * argument for null before calling it.
   */
  private FragmentExploreDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout exploreCalendarHolder, @NonNull Button exploreDetailsAboutReadMore,
      @NonNull View exploreDetailsAboutReadMoreUnderline,
      @NonNull TextView exploreDetailsAboutText, @NonNull TextView exploreDetailsAboutTitle,
      @NonNull MaterialButton exploreDetailsMusicPlayer, @NonNull SliderView exploreDetailsSlider,
      @NonNull MaterialButton exploreDetailsViewInMap, @NonNull View exploreHeaderBgColor,
      @NonNull ImageView exploreHeaderBgImage, @NonNull View exploreHeaderDivider,
      @NonNull ImageView exploreHeaderLogo, @NonNull View exploreHeaderOpenCloseIcon,
      @NonNull TextView exploreHeaderSubtitle, @NonNull TextView exploreHeaderTitle,
      @NonNull NestedScrollView exploreRoot, @NonNull LinearLayout headerBottomBar,
      @NonNull MaterialButton headerDirectionsButton, @NonNull LinearLayout linksBox,
      @NonNull TextView linksBoxHeader, @NonNull LinearLayout linksHolder) {
    this.rootView = rootView;
    this.exploreCalendarHolder = exploreCalendarHolder;
    this.exploreDetailsAboutReadMore = exploreDetailsAboutReadMore;
    this.exploreDetailsAboutReadMoreUnderline = exploreDetailsAboutReadMoreUnderline;
    this.exploreDetailsAboutText = exploreDetailsAboutText;
    this.exploreDetailsAboutTitle = exploreDetailsAboutTitle;
    this.exploreDetailsMusicPlayer = exploreDetailsMusicPlayer;
    this.exploreDetailsSlider = exploreDetailsSlider;
    this.exploreDetailsViewInMap = exploreDetailsViewInMap;
    this.exploreHeaderBgColor = exploreHeaderBgColor;
    this.exploreHeaderBgImage = exploreHeaderBgImage;
    this.exploreHeaderDivider = exploreHeaderDivider;
    this.exploreHeaderLogo = exploreHeaderLogo;
    this.exploreHeaderOpenCloseIcon = exploreHeaderOpenCloseIcon;
    this.exploreHeaderSubtitle = exploreHeaderSubtitle;
    this.exploreHeaderTitle = exploreHeaderTitle;
    this.exploreRoot = exploreRoot;
    this.headerBottomBar = headerBottomBar;
    this.headerDirectionsButton = headerDirectionsButton;
    this.linksBox = linksBox;
    this.linksBoxHeader = linksBoxHeader;
    this.linksHolder = linksHolder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view bind was given; for the inflate overloads this is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentExploreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the XML layout_
    // attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params suited to the parent
    // while leaving the actual attach to the next step, so both overloads share one path into
    // bind.
    View root = inflater.inflate(R.layout.fragment_explore_details, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it naming the
    // missing view for the message below.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and falling through to
    // the throw; lookups run in this fixed order, so only the first missing id is reported.
    missingId: {
      id = R.id.explore_calendar_holder;
      // findChildViewById searches the root's descendants and returns null when nothing has this
      // id; a view that exists but has another type fails the generic cast with ClassCastException
      // rather than reaching the null check.
      LinearLayout exploreCalendarHolder = ViewBindings.findChildViewById(rootView, id);
      if (exploreCalendarHolder == null) {
        break missingId;
      }

      id = R.id.explore_details_about_read_more;
      Button exploreDetailsAboutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsAboutReadMore == null) {
        break missingId;
      }

      id = R.id.explore_details_about_read_more_underline;
      View exploreDetailsAboutReadMoreUnderline = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsAboutReadMoreUnderline == null) {
        break missingId;
      }

      id = R.id.explore_details_about_text;
      TextView exploreDetailsAboutText = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsAboutText == null) {
        break missingId;
      }

      id = R.id.explore_details_about_title;
      TextView exploreDetailsAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsAboutTitle == null) {
        break missingId;
      }

      id = R.id.explore_details_music_player;
      MaterialButton exploreDetailsMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsMusicPlayer == null) {
        break missingId;
      }

      id = R.id.explore_details_slider;
      SliderView exploreDetailsSlider = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsSlider == null) {
        break missingId;
      }

      id = R.id.explore_details_view_in_map;
      MaterialButton exploreDetailsViewInMap = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailsViewInMap == null) {
        break missingId;
      }

      id = R.id.explore_header_bg_color;
      View exploreHeaderBgColor = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderBgColor == null) {
        break missingId;
      }

      id = R.id.explore_header_bg_image;
      ImageView exploreHeaderBgImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderBgImage == null) {
        break missingId;
      }

      id = R.id.explore_header_divider;
      View exploreHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderDivider == null) {
        break missingId;
      }

      id = R.id.explore_header_logo;
      ImageView exploreHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderLogo == null) {
        break missingId;
      }

      id = R.id.explore_header_open_close_icon;
      View exploreHeaderOpenCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderOpenCloseIcon == null) {
        break missingId;
      }

      id = R.id.explore_header_subtitle;
      TextView exploreHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.explore_header_title;
      TextView exploreHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderTitle == null) {
        break missingId;
      }

      // No lookup or null check: the root is the parameter itself, and the cast throws
      // ClassCastException if it is not a NestedScrollView, before the remaining lookups run.
      NestedScrollView exploreRoot = (NestedScrollView) rootView;

      id = R.id.header_bottom_bar;
      LinearLayout headerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomBar == null) {
        break missingId;
      }

      id = R.id.header_directions_button;
      MaterialButton headerDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (headerDirectionsButton == null) {
        break missingId;
      }

      id = R.id.links_box;
      LinearLayout linksBox = ViewBindings.findChildViewById(rootView, id);
      if (linksBox == null) {
        break missingId;
      }

      id = R.id.links_box_header;
      TextView linksBoxHeader = ViewBindings.findChildViewById(rootView, id);
      if (linksBoxHeader == null) {
        break missingId;
      }

      id = R.id.links_holder;
      LinearLayout linksHolder = ViewBindings.findChildViewById(rootView, id);
      if (linksHolder == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is cast again here, so rootView
      // and exploreRoot end up as the same object.
      return new FragmentExploreDetailsBinding((NestedScrollView) rootView,
          exploreCalendarHolder, exploreDetailsAboutReadMore, exploreDetailsAboutReadMoreUnderline,
          exploreDetailsAboutText, exploreDetailsAboutTitle, exploreDetailsMusicPlayer,
          exploreDetailsSlider, exploreDetailsViewInMap, exploreHeaderBgColor, exploreHeaderBgImage,
          exploreHeaderDivider, exploreHeaderLogo, exploreHeaderOpenCloseIcon,
          exploreHeaderSubtitle, exploreHeaderTitle, exploreRoot, headerBottomBar,
          headerDirectionsButton, linksBox, linksBoxHeader, linksHolder);
    }
    // getResourceName gives the full package:type/entry name, so a missing slider, for example,
    // leaves id at R.id.explore_details_slider and the message ends in id/explore_details_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
