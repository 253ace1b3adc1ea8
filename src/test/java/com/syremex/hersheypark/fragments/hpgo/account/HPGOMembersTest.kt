/*
 * Adds, removes and edits household members on the JAMIE account through the account and profile
 * screens. Each result is checked by fetching the user again with UserHelper.fetchUser, not by
 * reading what the screens show.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HPGOMembersTest : HpgoScreens() {

    /**
     * Fetches the user anew and lists the member names. The first entry, the account holder's, is
     * null in the expected lists.
     */
    private fun serverMembers() = answer<User> { ok, fail -> UserHelper.fetchUser(ok, fail) }.first!!.members.map { it.name }

    private fun account(): HPGOAccount {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.manageHPGO)
        return on()
    }

    private fun profileOf(index: Int): HPGOProfile {
        val members = circles(on<HPGOAccount>().requireView(), R.id.accountGroupView)
        // Waits for four circles in the list before clicking, so the index lands on a circle that
        // has been laid out.
        awaitMain { members.childCount == 4 }
        members.getChildAt(index).performClick()
        return on()
    }

    @Test
    fun aMemberIsAddedThenRemoved() {
        tap(account().requireView(), R.id.accountAddUserButton)
        val add = modal()
        val form = add.view()
        type(form, R.id.editFirstName, "Riley")
        type(form, R.id.editLastName, "Rivera")
        circles(form, R.id.editHeight).getChildAt(0).performClick()
        // Picks the first option among the height circles, then the first one in the heights
        // holder.
        form.findViewById<ViewGroup>(R.id.editHeightsHolder)!!.getChildAt(0).performClick()
        tap(form, R.id.editButton)
        // The form's activity finishing marks the save as done.
        awaitMain { add.isFinishing }
        assertEquals(listOf(null, "Alex Rivera", "Sam Rivera", "Riley Rivera"), serverMembers())

        // Index 2 is the third circle. Deleting it takes the third member out and moves the new
        // member up.
        tap(profileOf(2).requireView(), R.id.profile_deleteButton)
        answerAlert()
        on<HPGOAccount>()
        assertEquals(listOf(null, "Alex Rivera", "Riley Rivera"), serverMembers())
    }

    @Test
    fun aProfileEditReachesTheServer() {
        account()
        val profile = profileOf(1)
        assertEquals("Alex Rivera", profile.requireView().findViewById<android.widget.TextView>(R.id.profile_user_name)!!.text)
        tap(profile.requireView(), R.id.profile_editButton)
        val edit = modal()
        type(edit.view(), R.id.editFirstName, "Alexis")
        edit.view().findViewById<ViewGroup>(R.id.editDietaryHolder)!!.getChildAt(0).performClick()
        tap(edit.view(), R.id.editButton)
        awaitMain { edit.isFinishing }
        // member(12) is the member whose profile was opened at index 1.
        val alex = answer<User> { ok, fail -> UserHelper.fetchUser(ok, fail) }.first!!.member(12)!!
        assertEquals("Alexis Rivera", alex.name)
        assertEquals(listOf(true, true, false), listOf(alex.allergyGluten, alex.allergyNuts, alex.allergyDairy))
    }
}
