/*
 * Tests adding, reassigning and removing wristbands through the HPGO account screens, using the
 * screen helpers inherited from HpgoScreens. Each test signs in and reaches a band screen from the
 * HPGO menu or the account. It drives the form and checks two things: the alert text, and the
 * members' bands as UserHelper.user holds them afterwards. bands() maps each member id to its band
 * ids, so a check compares whole accounts and catches a band that moves to the wrong member.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syremex.hersheypark.AppLauncher
import androidx.test.platform.app.InstrumentationRegistry
import com.syremex.hersheypark.R
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.home.Home
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.ParkTimeZone
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.FormField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HPGOBandsTest : HpgoScreens() {
    // the bands' "today" is the park's day
    @get:Rule
    val zone = ParkTimeZone()

    /**
     * The !! makes a member whose wristbands are null fail the test instead of reading as having
     * no bands.
     */
    private fun bands() = UserHelper.user!!.members.associate { it.id to it.wristbands!!.map { band -> band.id } }

    private fun account(): View {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.manageHPGO)
        return on<HPGOAccount>().requireView()
    }

    /** Fills the add-band form (by default for Sam, the third circle) and saves it. */
    private fun addBand(form: View, zip: String, band: String? = null, member: Int = 2) {
        // A null band leaves the id field as it is, for example filled in by an NFC scan.
        band?.let { type(form, R.id.addBandBandId, it) }
        type(form, R.id.addBandZipCode, zip)
        // Members are chosen by their circle's index in the selection row: 0 is the first circle
        // and 2 the third.
        circles(form, R.id.addBandMember).getChildAt(member).performClick()
        tap(form, R.id.addBandSaveButton)
    }

    @Test
    fun aBandReadByNfcOnTheAddWristbandScreenIsAddedAndShowsOnTheMember() {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.addWristband)
        val form = on<HPGOAddBand>().requireView()
        // Android hands a tag to the resumed activity as a new intent
        val scan = { band: String -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home,
            Intent("android.nfc.action.NDEF_DISCOVERED").putExtra("android.nfc.extra.NDEF_MESSAGES", arrayOf(NdefMessage(NdefRecord.createTextRecord("en", band))))) }
        scan("0011111112")
        // The field groups the ten digits as three, four and three: "0011111112" shows as
        // "001-1111-112".
        assertEquals("001-1111-112", form.findViewById<FormField>(R.id.addBandBandId)!!.value)
        addBand(form, "17033")
        assertEquals("Band Added: Your band has been added.", alert())
        // The user's members are updated after the alert, so the test waits for member 13 to hold
        // exactly the scanned band.
        awaitMain { bands()[13] == listOf("0011111112") }
        answerAlert()
        // then the member's profile
        val profile = on<HPGOProfile>().requireView()
        assertEquals(listOf("Sam Rivera", "1"), listOf(R.id.profile_user_name, R.id.profile_band_count).map { profile.findViewById<TextView>(it)!!.text.toString() })

        // the add-band screen left for the Home tab no longer takes a scan: the band is offered
        menu(HPGOMenuItem.addWristband)
        on<HPGOAddBand>()
        home.bottomNav.binding.home.performClick()
        awaitMain { home.currentBaseFragment is Home }
        scan("0098765432")
        assertEquals("Band Detected: Would you like to add this band to your account?", alert())
    }

    @Test
    fun theServersCodesTakeTheirPaths() {
        tap(account(), R.id.accountAddBandButton)
        val screen = modal()
        val form = screen.view()
        // A snapshot taken before any save, so the later checks can show what did or did not
        // change.
        val before = bands()
        // 1001: the park didn't issue this band with that ZIP code
        addBand(form, "17033", "0099999999")
        assertEquals("Band Error: This band cannot be added. Please check the details and try again.", alert())
        answerAlert()
        // 1003: already on this account (Jamie's, whose band is today's, so the app asks first): nothing changes
        addBand(form, "17033", "0012345678", member = 0)
        assertEquals("Add Band?: Do you want to add this band to the selected member?", alert())
        answerAlert()
        assertEquals("Band Added: Your band has been added.", alert())
        answerAlert()
        assertEquals(before, bands())
        // The modal stays open after these answers, so the same form is used for the next attempt.
        assertFalse(screen.isFinishing)
        // 1002: another account holds it; confirming takes it over
        addBand(form, "17110", "0055555555")
        assertEquals("Band Already Linked: This band is linked to another account. Do you want to move it to yours?", alert())
        answerAlert()
        assertEquals("Band Added: Your band has been added.", alert())
        awaitMain { bands()[13] == listOf("0055555555") }
        // Member 11 keeps the bands it had; only member 13 gains the moved band.
        assertEquals(before[11], bands()[11])
        // Signs in as the other account to confirm that the band left it: its only member ends up
        // with no bands.
        val morgan = answer<User> { ok, fail -> APIClient.signIn(MORGAN, "Caramel22", ok, fail) }.first!!
        assertEquals(emptyList<String>(), morgan.members.single().wristbands!!.map { it.id })
    }

    @Test
    fun aBandIsReassignedThenRemoved() {
        tap(account(), R.id.accountAccountButton)
        tap(on<HPGOProfile>().requireView(), R.id.profile_edit_band_button)
        val list = on<HPGOEditBands>().requireView().findViewById<ViewGroup>(R.id.bands_list)!!
        // Opening a row rebuilds the list, then the row shows its buttons.
        fun open(i: Int): View = list.getChildAt(i).findViewById<View>(R.id.edit_band_main_row)!!.performClick().let { list.getChildAt(i) }
        tap(open(0), R.id.edit_band_reassign_band)
        // The sheet is used only once it is resumed, so its views exist before the member is
        // picked.
        awaitMain { home.supportFragmentManager.findFragmentByTag("reassignBand")?.isResumed == true }
        val sheet = home.supportFragmentManager.findFragmentByTag("reassignBand") as HPGOReassignBand
        circles(sheet.requireView(), R.id.member_selection).getChildAt(1).performClick()
        tap(sheet.requireView(), R.id.reassign_band_save_button)
        assertEquals("Band Reassigned: The band now belongs to the selected member.", alert())
        answerAlert()
        // Every member's bands are compared, so a wrong new owner or a change to anyone else fails
        // the check.
        assertEquals(mapOf(11 to listOf("0012345670"), 12 to listOf("0012345679"), 13 to listOf("0012345678")), bands())

        tap(open(0), R.id.edit_band_remove_band)
        // Answers the confirmation that removing a band asks for.
        answerAlert()
        assertEquals("Bands Updated: Your bands have been updated.", alert())
        assertEquals(listOf("J", "Jamie Rivera", "0 bands", "This member has no bands."), AppLauncher.texts(screen.requireView()))
        assertEquals(emptyList<String>(), bands()[11])
    }
}
