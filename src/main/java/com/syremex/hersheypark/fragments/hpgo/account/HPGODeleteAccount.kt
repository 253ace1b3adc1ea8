/*
 * Deletes the signed-in account once the user types the account password. The delete button calls
 * deleteAccount, which checks the input and the token and then calls APIClient. Only a successful
 * answer reaches onAccountDeleted, which logs out and swaps the HPGO root. A failure leaves the
 * user on this screen with the error shown.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoDeleteAccountBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.hpgoChangeRootFragment
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.UserHelper

/**
 * Deletes the signed-in account after the user confirms it with the account password; the app
 * then logs out and returns to the sign-in pager, as a logout from the profile does.
 */
class HPGODeleteAccount : HPGOBaseFragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoDeleteAccountBinding::class.java, this)
    private val binding: FragmentHpgoDeleteAccountBinding by bindingDelegate

    override fun getScreenName(): String {
        return "HPGO Delete Account"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hpgo_delete_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The password input type and the transformation method together mask what is typed in the
        // confirmation field.
        binding.passwordConfirmation.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.passwordConfirmation.field.transformationMethod = PasswordTransformationMethod()
        binding.deleteAccount.setOnClickListener {
            deleteAccount()
        }
    }

    /**
     * Public, so code other than the button can start the same flow; the same checks apply either
     * way.
     */
    fun deleteAccount() {
        val password = binding.passwordConfirmation.value
        // Nothing is sent without the password; the field takes focus instead.
        if (password.isEmpty()) {
            binding.passwordConfirmation.field.requestFocus()
            return
        }
        // Without a signed-in token there is no account to delete, so the call ends quietly and
        // shows no message.
        val authToken = UserHelper.authToken ?: return

        // The keyboard is hidden before the wait message appears, so it doesn't cover the message.
        view?.hideKeyboard()
        showMessage(R.string.please_wait)

        // hideLoading runs on both outcomes, so neither the success path nor the failure path
        // leaves the wait state showing.
        APIClient.deleteAccount(password, authToken, {
            hideLoading()
            onAccountDeleted()
        }, { error ->
            hideLoading()
            // The error is shown with the fragment's current context; the entered password stays
            // in the field so the user can try again.
            error.show(context)
        })
    }

    private fun onAccountDeleted() {
        // Logs out before swapping the root to the sign-in pager, so the new root starts without a
        // user.
        UserHelper.logout()

        hpgoChangeRootFragment(R.id.signInPager)
    }
}
