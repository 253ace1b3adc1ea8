/*
 * Exercises the sign-in pager and the account lifecycle: a wrong then a right password, and a new
 * account held on a Finish Your Profile screen until it is saved. It also covers the
 * forgot-password link, logging out and deleting an account. signInPager reaches the pager signed
 * out from the account menu item, and child picks one page of the pager by its fragment class.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.R
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.FormField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HPGOSignInTest : HpgoScreens() {

    private fun signInPager(): HPGOSignInCreateAccount {
        start()
        menu(HPGOMenuItem.manageHPGO)
        tap(on<HPGOHome>().requireView(), R.id.hpgo_home_sign_in_button)
        return on()
    }

    /**
     * Searches the pager's child fragments. first throws if no page of that type exists, and
     * requireView throws if its view hasn't been created.
     */
    private fun HPGOSignInCreateAccount.child(type: Class<*>) = childFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneShowsTheAccountsMembers() {
        val form = signInPager().child(HPGOSignIn::class.java)
        type(form, R.id.sign_in_email_address, JAMIE)
        // This password is one character off the stored one, so the server refuses it.
        type(form, R.id.sign_in_password, "Chocolate2")
        tap(form, R.id.sign_in_button)
        assertEquals("Sign In Failed: The email or password you entered is incorrect.", alert())
        answerAlert()

        type(form, R.id.sign_in_password, "Chocolate1")
        tap(form, R.id.sign_in_button)
        val account = on<HPGOAccount>()
        awaitMain { circles(account.requireView(), R.id.accountGroupView).childCount == 4 }
        // one circle a member (their initials), then the add-member circle
        assertEquals(listOf("J", "A", "S"), AppLauncher.texts(circles(account.requireView(), R.id.accountGroupView)))
    }

    @Test
    fun aNewAccountIsCreatedThenHeldOnTheCompleteProfileScreenUntilItIsSaved() {
        val pager = signInPager()
        // register_button belongs to the pager and switches it to the create-account page.
        tap(pager.requireView(), R.id.register_button)
        val form = pager.child(HPGOCreateAccount::class.java)
        type(form, R.id.registerFirstName, "Pat")
        type(form, R.id.registerLastName, "Lee")
        type(form, R.id.registerEmailAddress, "pat.lee@example.com")
        type(form, R.id.registerPassword, "Peppermint9")
        type(form, R.id.registerPasswordRepeat, "Peppermint9")
        val birth = form.findViewById<FormField>(R.id.registerDateOfBirth)!!
        birth.field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 4) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // updateDate's month is zero-based, so 2 appears as 03 in the field. The wait covers the
        // listener writing the value back.
        awaitMain { birth.value == "03/04/1990" }
        tap(form, R.id.registerButton)
        // Creating the account also signs it in, as the stored first name shows.
        on<HPGOCreatedAccount>()
        assertEquals("Pat", UserHelper.user!!.firstName)

        // The new account has no avatar or height yet: the profile must be finished, and back doesn't leave.
        val finish = modal()
        assertEquals("Finish Your Profile", finish.supportActionBar!!.title)
        // A back press must not finish the modal while the profile is incomplete.
        finish.onBackPressedDispatcher.onBackPressed()
        assertFalse(finish.isFinishing)
        val form2 = finish.view()
        // Height circle 1 and its fourth option give the profile the height it lacked.
        circles(form2, R.id.editHeight).getChildAt(1).performClick()
        form2.findViewById<android.view.ViewGroup>(R.id.editHeightsHolder)!!.getChildAt(3).performClick()
        tap(form2, R.id.editButton)
        awaitMain { finish.isFinishing }
        // The server has the profile: signing in again gives a complete one.
        val (user, _) = answer<User> { ok, fail -> UserHelper.signIn("pat.lee@example.com", "Peppermint9", ok, fail) }
        assertTrue(user!!.accountHolderMember.isProfileComplete)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswerAndReturnsToSignIn() {
        val pager = signInPager()
        val link = pager.child(HPGOSignIn::class.java).findViewById<android.widget.TextView>(R.id.sign_in_forgot_password)!!
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).single().onClick(link)
        val forgot = on<HPGOForgotPassword>()
        type(forgot.requireView(), R.id.forgot_email_address, JAMIE)
        tap(forgot.requireView(), R.id.forgot_password_button)
        assertEquals("Check Your Email: If an account exists for $JAMIE, we sent it a link to reset the password.", alert())
        answerAlert()
        // Answering the alert returns to the pager.
        on<HPGOSignInCreateAccount>()
    }

    @Test
    fun logOutFromTheProfileReturnsToSignIn() {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.manageHPGO)
        tap(on<HPGOAccount>().requireView(), R.id.accountAccountButton)
        tap(on<HPGOProfile>().requireView(), R.id.profile_logoutButton)
        // Confirms the log-out question.
        answerAlert()
        on<HPGOSignInCreateAccount>()
        assertFalse(UserHelper.isLoggedIn)
    }

    @Test
    fun deletingTheAccountSignsOutAndTheServerForgetsIt() {
        // Deletion runs on the MORGAN account.
        start(signedInAs = MORGAN)
        menu(HPGOMenuItem.manageHPGO)
        tap(on<HPGOAccount>().requireView(), R.id.accountAccountButton)
        tap(on<HPGOProfile>().requireView(), R.id.profile_deleteAccountButton)
        val delete = on<HPGODeleteAccount>().requireView()
        type(delete, R.id.password_confirmation, "Caramel22")
        tap(delete, R.id.delete_account)
        on<HPGOSignInCreateAccount>()
        assertFalse(UserHelper.isLoggedIn)
        val (_, error) = answer<User> { ok, fail -> UserHelper.signIn(MORGAN, "Caramel22", ok, fail) }
        // After deletion, signing in again yields a BACKEND error instead of a user.
        assertEquals(APIError.APIErrorType.BACKEND, error!!.type)
    }
}
