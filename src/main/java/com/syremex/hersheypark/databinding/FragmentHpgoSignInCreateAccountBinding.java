/*
 * Binds a layout rooted in a NestedScrollView holding a fragment container, sign-in and
 * create-account frames, login and register buttons built as FrameLayouts, and their label
 * TextViews. Both inflate overloads end in bind, which checks seven children in field order and
 * builds the binding only when every one is present. A missing child stops the checks and throws
 * with that child's ID, and getRoot returns the scroll view.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHpgoSignInCreateAccountBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout frameCreateAccount;

    @NonNull
    public final FrameLayout frameSignIn;

    /**
     * Declared as a FrameLayout rather than a Button; its text lives in the separate
     * loginButtonText field, and registerButton follows the same pattern.
     */
    @NonNull
    public final FrameLayout loginButton;

    @NonNull
    public final TextView loginButtonText;

    @NonNull
    public final FrameLayout registerButton;

    @NonNull
    public final TextView registerButtonText;

    /**
     * Five FrameLayout parameters sit side by side, so argument position alone decides which
     * container becomes which field; bind passes them in field order.
     */
    private FragmentHpgoSignInCreateAccountBinding(@NonNull NestedScrollView nestedScrollView,
                                                   @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
                                                   @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4,
                                                   @NonNull TextView textView, @NonNull FrameLayout frameLayout5, @NonNull TextView textView2) {
        this.rootView = nestedScrollView;
        this.fragmentContainer = frameLayout;
        this.frameCreateAccount = frameLayout2;
        this.frameSignIn = frameLayout3;
        this.loginButton = frameLayout4;
        this.loginButtonText = textView;
        this.registerButton = frameLayout5;
        this.registerButtonText = textView2;
    }

    @NonNull
    public static FragmentHpgoSignInCreateAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoSignInCreateAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches, so a parent only lends layout parameters; when
        // attachToParent is true the view is added afterwards and the parent must be non-null.
        View inflate = layoutInflater.inflate(2131558570, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoSignInCreateAccountBinding bind(@NonNull View view) {
        // i is reassigned before each of the seven lookups; if the first six succeed but the
        // register label is missing, i holds the seventh ID when the exception message is built.
        int i = 2131362514;
        // Every result is cast before its null check, so a child found under the right ID but of
        // another class throws ClassCastException instead.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362514);
        if (frameLayout != null) {
            i = 2131362522;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362522);
            if (frameLayout2 != null) {
                i = 2131362523;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362523);
                if (frameLayout3 != null) {
                    i = 2131362661;
                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362661);
                    if (frameLayout4 != null) {
                        i = 2131362662;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362662);
                        if (textView != null) {
                            i = 2131362908;
                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362908);
                            if (frameLayout5 != null) {
                                i = 2131362909;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362909);
                                if (textView2 != null) {
                                    // The root is cast to NestedScrollView only after all seven
                                    // children are found.
                                    return new FragmentHpgoSignInCreateAccountBinding((NestedScrollView) view, frameLayout, frameLayout2, frameLayout3, frameLayout4, textView, frameLayout5, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
