/*
 * Binds a sign-in layout rooted in a LinearLayout that holds a button, email and password
 * FormFields and a forgot-password TextView. Both inflate overloads end in bind, which looks the
 * four children up in field order and returns a binding only when all exist; otherwise it throws
 * naming the first missing ID.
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
import com.syremex.hersheypark.views.FormField;

public final class FragmentHpgoSignInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton signInButton;

    /**
     * The two FormField fields share a type, so only the constructor argument order, email before
     * the forgot-password text and password last, keeps them apart.
     */
    @NonNull
    public final FormField signInEmailAddress;

    @NonNull
    public final TextView signInForgotPassword;

    @NonNull
    public final FormField signInPassword;

    private FragmentHpgoSignInBinding(@NonNull LinearLayout linearLayout,
                                      @NonNull MaterialButton materialButton, @NonNull FormField formField,
                                      @NonNull TextView textView, @NonNull FormField formField2) {
        this.rootView = linearLayout;
        this.signInButton = materialButton;
        this.signInEmailAddress = formField;
        this.signInForgotPassword = textView;
        this.signInPassword = formField2;
    }

    @NonNull
    public static FragmentHpgoSignInBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHpgoSignInBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so a parent only provides layout parameters; with
        // attachToParent true the view is added manually and the parent must be non-null.
        View inflate = layoutInflater.inflate(2131558569, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHpgoSignInBinding bind(@NonNull View view) {
        // i tracks the current lookup; if the button and email field are found but the
        // forgot-password text is not, the exception names the third ID.
        int i = 2131363035;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131363035);
        if (materialButton != null) {
            i = 2131363036;
            FormField formField = (FormField) ViewBindings.findChildViewById(view, 2131363036);
            if (formField != null) {
                i = 2131363037;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363037);
                if (textView != null) {
                    i = 2131363038;
                    FormField formField2 = (FormField) ViewBindings.findChildViewById(view, 2131363038);
                    if (formField2 != null) {
                        // The root is cast to LinearLayout only once all four children are
                        // non-null.
                        return new FragmentHpgoSignInBinding((LinearLayout) view, materialButton, formField, textView, formField2);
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
