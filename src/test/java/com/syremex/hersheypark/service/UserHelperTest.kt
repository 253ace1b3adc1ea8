/*
 * Robolectric test of UserHelper sign-in against the server that the park rule provides. answer
 * runs a call with success and failure callbacks and returns what each received as a pair. A wrong
 * password must give a backend error and leave no session. The right password must set the
 * helper's token, user and members and store the user in Prefs, and that token then serves
 * fetchUser. Last, the user is cloned on four threads to check that dates survive concurrent
 * copying.
 */
package com.syremex.hersheypark.service

import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class UserHelperTest {
    @get:Rule
    val park = ParkServerRule()

    @Test
    fun signInWithAWrongPasswordGivesTheServersErrorAndWithTheRightOneStoresTheUser() {
        val (nobody, error) = answer<User> { ok, fail -> UserHelper.signIn(EMAIL, "not-the-password", ok, fail) }
        assertNull(nobody)
        // error!! fails the test if the failure callback was never called.
        assertEquals(APIError.APIErrorType.BACKEND, error!!.type)
        assertEquals("Sign In Failed", error.title)
        // A failed sign-in must not leave the helper logged in.
        assertFalse(UserHelper.isLoggedIn)

        val (user, _) = answer<User> { ok, fail -> UserHelper.signIn(EMAIL, PASSWORD, ok, fail) }
        assertTrue(UserHelper.isLoggedIn)
        assertEquals(user!!.authToken, UserHelper.authToken)
        // The signed-in user is persisted under the key "user".
        assertEquals(EMAIL, Prefs.getObject("user", User::class.java)!!.email)
        assertEquals(listOf(11, 12, 13), UserHelper.user!!.members.map { it.id })
        assertEquals("0012345678", UserHelper.accountHolderMember!!.wristbandId)

        // The token it was given works for the calls that need one.
        assertEquals("Rivera", answer<User> { ok, fail -> UserHelper.fetchUser(ok, fail) }.first!!.lastName)

        // Answers are read on the network's threads, several at once: each keeps its own dates.
        val pool = Executors.newFixedThreadPool(4)
        // invokeAll blocks until all 400 clones finish, and get() rethrows any exception a clone
        // raised.
        val copies = pool.invokeAll((1..400).map { Callable { user.clone() } }).map { it.get() }
        pool.shutdown()
        for (copy in copies) {
            // Pairing the two dates lets one assertion cover both.
            assertEquals(user.dateOfBirth to user.created, copy.dateOfBirth to copy.created)
            assertEquals(user.members.map { it.created }, copy.members.map { it.created })
        }
    }

    companion object {
        /**
         * These credentials match the account the rule's server accepts, since the right password
         * signs in.
         */
        const val EMAIL = "jamie.rivera@example.com"
        const val PASSWORD = "Chocolate1"
    }
}
