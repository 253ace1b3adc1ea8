/*
 * Sends a password-reset request for an entered email address. The button checks the address,
 * hides the keyboard, shows a wait message and calls APIClient.forgotPassword. On success, the
 * server's title and message are shown, and pressing OK navigates back up. On failure, the API
 * exception shows itself.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoForgotPasswordBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.isValidEmailAddress
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.utils.Alerts

class HPGOForgotPassword : HPGOBaseFragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoForgotPasswordBinding::class.java, this)
    private val binding: FragmentHpgoForgotPasswordBinding by bindingDelegate

    override fun getScreenName(): String {
        return "HPGO Forgot Password"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hpgo_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the email keyboard and email input variation for the text field inside the custom
        // input view.
        binding.forgotEmailAddress.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.forgotPasswordButton.setOnClickListener {
            resetPassword()
        }
    }

    fun resetPassword() {
        val emailAddress = binding.forgotEmailAddress.value
        // An empty or malformed address shows an alert and stops here, so no request is sent.
        if (emailAddress.isEmpty() || !emailAddress.isValidEmailAddress()) {
            Alerts.showResourceAlert(
                context,
                R.string.hpgo_forgot_password_invalid_email_title,
                R.string.hpgo_forgot_password_invalid_email_message
            )
            return
        }

        // dismiss keyboard
        view?.let { it.hideKeyboard() }

        // Both callbacks call hideLoading to end this wait state before showing their alert.
        showMessage(R.string.please_wait)

        // The success callback gets the alert title and text from the API instead of using local
        // string resources.
        APIClient.forgotPassword(emailAddress, { title, message ->
            hideLoading()
            Alerts.showTextAlertWithButton(context, title, message, R.string.ok.localized()) {
                // The screen is left only after the user taps OK, not as soon as the request
                // succeeds.
                findNavController().navigateUp()
            }
        },  { apiException ->
            hideLoading()
            // The failure callback lets the APIClient exception present its own error in this
            // context.
            apiException.show(context)
        })
    }
}
