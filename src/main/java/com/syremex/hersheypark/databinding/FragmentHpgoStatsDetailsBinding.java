/*
 * Binds a stats detail layout whose root is a NestedScrollView holding twenty-one required
 * children: a date separator, best-score texts and holder, three image-title-subtitle groups, a
 * tip area, a photo with its button and holder, and position and riders holders. Both inflate
 * overloads hand the inflated root to bind, which searches for each child in the order the fields
 * are declared and builds the binding only when all of them are found. A missing child ends the
 * search with a NullPointerException naming its ID, and the root is exposed twice, through getRoot
 * and as statsDetailsScrollView.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentHpgoStatsDetailsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView statDateSeparator;

    @NonNull
    public final TextView statDetailBestScoreDate;

    @NonNull
    public final LinearLayout statDetailBestScoreHolder;

    @NonNull
    public final TextView statDetailBestScoreScore;

    /**
     * Primary, secondary and tertiary groups each bind an image, a subtitle and a title, looked up
     * in that order within each group, so a missing subtitle is reported before a missing title of
     * the same group.
     */
    @NonNull
    public final ImageView statDetailPrimaryImage;

    @NonNull
    public final TextView statDetailPrimarySubtitle;

    @NonNull
    public final TextView statDetailPrimaryTitle;

    @NonNull
    public final ImageView statDetailSecondaryImage;

    @NonNull
    public final TextView statDetailSecondarySubtitle;

    @NonNull
    public final TextView statDetailSecondaryTitle;

    @NonNull
    public final ImageView statDetailTertiaryImage;

    @NonNull
    public final TextView statDetailTertiarySubtitle;

    @NonNull
    public final TextView statDetailTertiaryTitle;

    @NonNull
    public final LinearLayout statDetailTipHolder;

    /**
     * Declared as plain View: bind stores the found view without a cast, so any widget carrying
     * this ID satisfies the check, while every other child must also match its declared class.
     */
    @NonNull
    public final View statDetailTipIcon;

    @NonNull
    public final TextView statDetailTipsText;

    @NonNull
    public final ImageView statDetailsPhoto;

    @NonNull
    public final MaterialButton statDetailsPhotoButton;

    @NonNull
    public final ConstraintLayout statDetailsPhotoHolder;

    @NonNull
    public final LinearLayout statDetailsPositionHolder;

    @NonNull
    public final LinearLayout statRiders;

    /**
     * Holds the same NestedScrollView as rootView; bind passes the cast root for both parameters,
     * so calls on this field act on the layout root itself.
     */
    @NonNull
    public final NestedScrollView statsDetailsScrollView;

    /**
     * Private and only called from bind, which supplies twenty-three arguments by position;
     * because neighbours often share a type, such as runs of TextViews and LinearLayouts,
     * reordering parameters would still compile yet swap fields silently.
     */
    private FragmentHpgoStatsDetailsBinding(@NonNull NestedScrollView nestedScrollView,
                                            @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout,
                                            @NonNull TextView textView3, @NonNull ImageView imageView, @NonNull TextView textView4,
                                            @NonNull TextView textView5, @NonNull ImageView imageView2, @NonNull TextView textView6,
                                            @NonNull TextView textView7, @NonNull ImageView imageView3, @NonNull TextView textView8,
                                            @NonNull TextView textView9, @NonNull LinearLayout linearLayout2, @NonNull View view,
                                            @NonNull TextView textView10, @NonNull ImageView imageView4, @NonNull MaterialButton materialButton,
                                            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout3,
                                            @NonNull LinearLayout linearLayout4, @NonNull NestedScrollView nestedScrollView2) {
        // Fields are assigned straight from arguments with no checks here; the non-null guarantee
        // comes from the null checks bind runs before calling this.
        this.rootView = nestedScrollView;
        this.statDateSeparator = textView;
        this.statDetailBestScoreDate = textView2;
        this.statDetailBestScoreHolder = linearLayout;
        this.statDetailBestScoreScore = textView3;
        this.statDetailPrimaryImage = imageView;
        this.statDetailPrimarySubtitle = textView4;
        this.statDetailPrimaryTitle = textView5;
        this.statDetailSecondaryImage = imageView2;
        this.statDetailSecondarySubtitle = textView6;
        this.statDetailSecondaryTitle = textView7;
        this.statDetailTertiaryImage = imageView3;
        this.statDetailTertiarySubtitle = textView8;
        this.statDetailTertiaryTitle = textView9;
        this.statDetailTipHolder = linearLayout2;
        this.statDetailTipIcon = view;
        this.statDetailTipsText = textView10;
        this.statDetailsPhoto = imageView4;
        this.statDetailsPhotoButton = materialButton;
        this.statDetailsPhotoHolder = constraintLayout;
        this.statDetailsPositionHolder = linearLayout3;
        this.statRiders = linearLayout4;
        this.statsDetailsScrollView = nestedScrollView2;
    }

    @NonNull
    public static FragmentHpgoStatsDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout parameters
        // generated by a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoStatsDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only lends layout parameters; when
        // attachToParent is true the view is added manually and the parent must be non-null.
        // Either way the result goes through bind and can throw if the layout lacks a child.
        View inflate = layoutInflater.inflate(2131558571, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoStatsDetailsBinding bind(@NonNull View view) {
        // i is reassigned just before every lookup, so when a null check fails it still holds the
        // ID that failed; for example, if the first four children are found but the primary image
        // is missing, the exception names the fifth ID, not the first.
        int i = 2131363083;
        // Each result is cast before its null check, so a child with the right ID but a different
        // class throws ClassCastException instead of the missing-view message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363083);
        if (textView != null) {
            i = 2131363084;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363084);
            if (textView2 != null) {
                i = 2131363085;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363085);
                if (linearLayout != null) {
                    i = 2131363086;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363086);
                    if (textView3 != null) {
                        i = 2131363088;
                        // Each image-title-subtitle group starts with its image; because the
                        // checks are nested, no later lookup runs once an earlier one fails.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363088);
                        if (imageView != null) {
                            i = 2131363089;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363089);
                            if (textView4 != null) {
                                i = 2131363090;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363090);
                                if (textView5 != null) {
                                    i = 2131363091;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131363091);
                                    if (imageView2 != null) {
                                        i = 2131363092;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363092);
                                        if (textView6 != null) {
                                            i = 2131363093;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363093);
                                            if (textView7 != null) {
                                                i = 2131363094;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131363094);
                                                if (imageView3 != null) {
                                                    i = 2131363095;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131363095);
                                                    if (textView8 != null) {
                                                        i = 2131363096;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131363096);
                                                        if (textView9 != null) {
                                                            i = 2131363097;
                                                            // The tip area is looked up as holder, then icon,
                                                            // then text.
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363097);
                                                            if (linearLayout2 != null) {
                                                                i = 2131363098;
                                                                // Kept as View with no cast, the only lookup in this
                                                                // method without one.
                                                                View tipIcon = ViewBindings.findChildViewById(view, 2131363098);
                                                                if (tipIcon != null) {
                                                                    i = 2131363099;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131363099);
                                                                    if (textView10 != null) {
                                                                        i = 2131363100;
                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131363100);
                                                                        if (imageView4 != null) {
                                                                            i = 2131363101;
                                                                            // The photo group is looked up as image, button,
                                                                            // then holder; this holder is a ConstraintLayout
                                                                            // while the other holders in the layout are
                                                                            // LinearLayouts.
                                                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131363101);
                                                                            if (materialButton != null) {
                                                                                i = 2131363102;
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363102);
                                                                                if (constraintLayout != null) {
                                                                                    i = 2131363103;
                                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363103);
                                                                                    if (linearLayout3 != null) {
                                                                                        i = 2131363109;
                                                                                        // Last required child; once it is found the method
                                                                                        // returns, so i is not updated again.
                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363109);
                                                                                        if (linearLayout4 != null) {
                                                                                            // The root cast happens only after all twenty-one
                                                                                            // children are found, and the same reference is
                                                                                            // passed as both the first and the last constructor
                                                                                            // argument.
                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                            return new FragmentHpgoStatsDetailsBinding(nestedScrollView, textView, textView2, linearLayout, textView3, imageView, textView4, textView5, imageView2, textView6, textView7, imageView3, textView8, textView9, linearLayout2, tipIcon, textView10, imageView4, materialButton, constraintLayout, linearLayout3, linearLayout4, nestedScrollView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the chain; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows the View return type of the ViewBinding contract to NestedScrollView; the object
     * returned is the same one held by statsDetailsScrollView.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
