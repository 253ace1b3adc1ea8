/*
 * Binds a member-selection layout rooted in a LinearLayout holding a CirclesView, a close button,
 * an intro text and a title text. Both inflate overloads finish in bind, which checks the four
 * children in field order and builds the binding only when every one is found, otherwise throwing
 * with the first absent ID. getRoot hands back the bound LinearLayout.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.views.CirclesView;

public final class FragmentHpgoSelectMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first; its result is cast to CirclesView, so a child with this ID but another
     * class fails with ClassCastException before the null check.
     */
    @NonNull
    public final CirclesView memberSelection;

    @NonNull
    public final MaterialButton selectMemberClose;

    @NonNull
    public final TextView selectMemberIntro;

    @NonNull
    public final TextView selectMemberTitle;

    private FragmentHpgoSelectMemberBinding(@NonNull LinearLayout linearLayout,
                                            @NonNull CirclesView circlesView, @NonNull MaterialButton materialButton,
                                            @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.memberSelection = circlesView;
        this.selectMemberClose = materialButton;
        this.selectMemberIntro = textView;
        this.selectMemberTitle = textView2;
    }

    @NonNull
    public static FragmentHpgoSelectMemberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoSelectMemberBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters because the inflater is told not
        // to attach; the view is added afterwards when attachToParent is true, which needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(2131558568, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoSelectMemberBinding bind(@NonNull View view) {
        // i follows the lookup in progress; if the circles view is found but the button is
        // missing, i holds the second ID when the exception is built.
        int i = 2131362709;
        CirclesView circlesView = (CirclesView) ViewBindings.findChildViewById(view, 2131362709);
        if (circlesView != null) {
            i = 2131363017;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131363017);
            if (materialButton != null) {
                i = 2131363018;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363018);
                if (textView != null) {
                    i = 2131363019;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363019);
                    if (textView2 != null) {
                        // The root is cast to LinearLayout only after all four children are found.
                        return new FragmentHpgoSelectMemberBinding((LinearLayout) view, circlesView, materialButton, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
