/*
 * Sign-up form hosted in a parent fragment. onViewCreated sets the input types and the date
 * picker, and the register button runs attemptRegister. That method checks the fields in a fixed
 * order and, once all pass, sends them through UserHelper.register. The result arrives in one of
 * two companion callbacks, which receive the parent and context captured at the start. When the
 * parent is a BaseFragment, showMessage is called on it before the request and hideLoading in
 * either callback.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoCreateAccountBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.asUSDate
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.isValidEmailAddress
import com.syremex.hersheypark.extensions.signedUp
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import java.util.Calendar

/**
 * Create-account form shown inside the sign-in / create-account pager, which owns the loading
 * indicator and the post-sign-up flow, in the same way as [HPGOSignIn].
 */
class HPGOCreateAccount: Fragment() {
    /**
     * Reads the view created in onCreateView; attemptRegister depends on it, so it must only run
     * while that view exists.
     */
    private val binding by FragmentViewBindingDelegate(
        FragmentHpgoCreateAccountBinding::class.java, this
    )

    /**
     * The picked date of birth; null until the user picks one.
     */
    private var birthDate: Calendar? = null

    fun attemptRegister() {
        // Email and names are trimmed but passwords are not, so surrounding spaces count as part
        // of a password.
        val email = binding.registerEmailAddress.value.trim()
        val password = binding.registerPassword.value
        val passwordRepeat = binding.registerPasswordRepeat.value
        val firstName = binding.registerFirstName.value.trim()
        val lastName = binding.registerLastName.value.trim()
        val context = binding.registerEmailAddress.context
        // Null when the form is not hosted by a BaseFragment; then no message is shown, but
        // registration still runs.
        val parent: BaseFragment? = parentFragment as? BaseFragment

        // Checks run in this order and stop at the first failure, showing only that alert. For
        // example, a blank first name together with a blank email gives only the name alert.
        if (firstName.isEmpty() || lastName.isEmpty()) {
            Alerts.showResourceAlert(
                context,
                R.string.profile_name_required_title,
                R.string.profile_name_required_message
            )

            return
        }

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

        // Compared exactly, so passwords that differ only in spacing or case do not match.
        if (password != passwordRepeat) {
            Alerts.showResourceAlert(
                context,
                R.string.profile_passwords_mismatch_title,
                R.string.profile_passwords_mismatch_message
            )

            return
        }

        // dob is null when no date was picked or when asDBFormat gives null.
        val dob = birthDate?.asDBFormat
        if (dob == null) {
            Alerts.showResourceAlert(
                context,
                R.string.profile_birth_date_required_title,
                R.string.profile_birth_date_required_message
            )

            return
        }

        // The same field names the profile update sends for the account holder.
        val vars = mapOf(
            "email" to email,
            "first_name" to firstName,
            "last_name" to lastName,
            "date_of_birth" to dob,
            "password" to password,
            "repeat_password" to passwordRepeat,
            "newsletter" to if (binding.registerNews.isSelected) "1" else "0"
        )

        // The newsletter value above is "1" or "0" from the toggle's selected state. The message
        // is shown here, before the request.
        parent?.showMessage(R.string.signing_in)
        // view is null once the fragment's view is gone, and then the keyboard is left alone.
        view?.hideKeyboard()

        // The callbacks use the values captured above rather than reading the binding again.
        UserHelper.register(
            vars, { onRegisterSuccess(parent, it) },
            { onRegisterError(parent, context, it) }
        )
    }

    /**
     * The date picker starts at the picked date, or 13 years ago if none is set; the field itself
     * takes no typing.
     */
    private fun setupDateField() {
        val launchDatePicker = {
            activity?.let { activity ->
                val dob = birthDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, -13) }

                SupportedDatePickerDialog(activity, R.style.DatePickerDialogTheme, object: SupportedDatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        // A fresh Calendar keeps the current time of day; only year, month and day
                        // are replaced. Calendar and the picker both count months from 0, so month
                        // passes through unchanged.
                        birthDate = Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        }
                        // The field shows the date as formatted by asUSDate; the empty fallback
                        // applies only if that gives null.
                        binding.registerDateOfBirth.value = birthDate?.asUSDate ?: ""
                    }
                }, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH)).show()
            }
        }

        binding.registerDateOfBirth.field.run {
            // Not focusable in either mode, so taps never raise the keyboard and only open the
            // picker.
            isFocusable = false
            isClickable = true
            isLongClickable = false
            isFocusableInTouchMode = false
            setOnClickListener { launchDatePicker() }
        }
        // The field's button opens the same picker.
        binding.registerDateOfBirth.onButtonClick = { launchDatePicker() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_hpgo_create_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.registerEmailAddress.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.registerFirstName.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        binding.registerLastName.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        // Both password fields are masked through a transformation method as well as the password
        // input type.
        listOf(binding.registerPassword, binding.registerPasswordRepeat).forEach {
            it.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            it.field.transformationMethod = PasswordTransformationMethod()
        }
        setupDateField()
        binding.registerButton.setOnClickListener { onRegisterClicked(this, it) }
    }

    companion object {
        /**
         * These companion helpers take the fragment or parent as arguments rather than reaching
         * into an instance.
         */
        private fun onRegisterClicked(
            hpgoCreateAccount: HPGOCreateAccount,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            hpgoCreateAccount.attemptRegister()
        }

        private fun onRegisterSuccess(
            parent: BaseFragment?,
            @Suppress("UNUSED_PARAMETER") user: User
        ) {
            // Hides the parent's message before the signed-up step runs.
            parent?.hideLoading()
            // The new account is signed in; the pager moves on to the created-account screen.
            parent?.signedUp()
        }

        private fun onRegisterError(parent: BaseFragment?, context: Context, error: APIError) {
            parent?.hideLoading()
            // The error is shown in the context captured when registration started.
            error.show(context)
        }
    }
}
