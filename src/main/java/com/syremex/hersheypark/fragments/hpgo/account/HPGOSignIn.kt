/*
 * Collects an email and password, checks them locally, then signs in through UserHelper. Progress
 * and results go through the parent fragment when that parent is a BaseFragment. onViewCreated
 * sets the two fields up as email and masked password input, wires the button to attemptSignIn,
 * and builds a forgot-password sentence whose trailing link forwards to the parent's
 * forgotPassword. The success and error callbacks receive the parent and context captured at the
 * moment of the attempt rather than the fragment itself.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoSignInBinding
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addLink
import com.syremex.hersheypark.extensions.forgotPassword
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.isValidEmailAddress
import com.syremex.hersheypark.extensions.loggedIn
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts

class HPGOSignIn: Fragment() {
    private val binding by FragmentViewBindingDelegate(
        FragmentHpgoSignInBinding::class.java, this
    )

    /**
     * Builds the localized forgot-password text, then a space, then a styled, tappable reset link.
     */
    private fun setupForgotPasswordLink() {
        val font = binding.signInForgotPassword.context.let {
            ResourcesCompat.getFont(it, R.font.unica_one)
        }

        // Bold variant of the Unica One font, applied only to the link part.
        val typeface = Typeface.create(font, Typeface.BOLD)

        val message = SpannableStringBuilder(R.string.forgot_your_password.localized()).apply {
            append(" ")
            val spans = listOf(
                CustomTypefaceSpan(typeface),
                UnderlineSpan()
            )
            // Both spans go with the link text so that it is drawn in the bold typeface and
            // underlined.
            addLink(R.string.reset_password.localized(), spans) { onForgotPasswordClicked(this@HPGOSignIn) }
        }

        binding.signInForgotPassword.apply {
            // Without LinkMovementMethod the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()

            setText(message, TextView.BufferType.SPANNABLE)
        }
    }

    fun attemptSignIn() {
        val email = binding.signInEmailAddress.value
        val password = binding.signInPassword.value
        val context = binding.signInEmailAddress.context
        // Null when this page is not hosted in a BaseFragment. The loading message, hideLoading
        // and loggedIn steps are then skipped, but errors are still shown.
        val parent: BaseFragment? = parentFragment as? BaseFragment

        // Checks run in order: empty fields first, then email format. Each failure shows an alert
        // and returns before any loading message or sign-in call.
        if (email.isEmpty() || password.isEmpty()) {
            Alerts.showResourceAlert(
                context,
                R.string.missing_credentials,
                R.string.email_and_password_are_required
            )

            return
        }

        if (!email.isValidEmailAddress()) {
            Alerts.showResourceAlert(
                context,
                R.string.invalid_email_address,
                R.string.that_does_not_appear_to_be_a_valid_email_address
            )

            return
        }

        // Both result callbacks call hideLoading on this same parent once the request finishes.
        parent?.showMessage(R.string.signing_in)
        view?.hideKeyboard()

        UserHelper.signIn(
            email, password, { onLoginSuccess(parent, it) },
            { onLoginError(parent, context, it) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_hpgo_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The email variation marks the field as an email address for the keyboard.
        binding.signInEmailAddress.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.signInPassword.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The transformation masks the typed characters in the field.
        binding.signInPassword.field.transformationMethod = PasswordTransformationMethod()
        binding.signInButton.setOnClickListener { onSignInClicked(this, it) }
        setupForgotPasswordLink()
    }

    companion object {
        private fun onSignInClicked(
            hpgoSignIn: HPGOSignIn,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            hpgoSignIn.attemptSignIn()
        }

        private fun onForgotPasswordClicked(hpgoSignIn: HPGOSignIn) {
            (hpgoSignIn.parentFragment as? BaseFragment)?.forgotPassword()
        }

        private fun onLoginSuccess(
            parent: BaseFragment?,
            @Suppress("UNUSED_PARAMETER") user: User
        ) {
            parent?.hideLoading()
            // The returned user is ignored; the parent's loggedIn carries the flow on.
            parent?.loggedIn()
        }

        /**
         * Loading is hidden before the error is shown, and the error is shown even when there is
         * no parent.
         */
        private fun onLoginError(parent: BaseFragment?, context: Context, error: APIError) {
            parent?.hideLoading()
            error.show(context)
        }
    }
}
