/*
 * Checks how NFC tags holding a band number are handled. home turns on NFC in the package manager
 * and adapter shadows, syncs and builds Home, which enables foreground dispatch. tag wraps NDEF
 * records in the intent Android delivers. addBandOpenedBy finds the GenericFragmentActivity that
 * Home started and builds it. The tests cover a band offered from Home, one sent straight to an
 * open add-band screen, and the dialog shown to a signed-out user.
 */
package com.syremex.hersheypark.service

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.answer
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

@RunWith(RobolectricTestRunner::class)
class NFCHelperTest {
    @get:Rule
    val park = ParkServerRule()

    /** Home as Splash opens it, on a device with NFC. */
    private fun home(): ActivityController<HomeActivity> {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Both flags are set before Home is built, so it starts on a device that reports NFC.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        syncAll()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
    }

    /** The add-band screen the activity opened (past any permission prompt it started before), as Android creates it. */
    private fun addBandOpenedBy(activity: HomeActivity): ActivityController<GenericFragmentActivity> {
        // Idling first means Home's pending starts have happened before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Started intents are taken one by one, skipping any others, until the
        // GenericFragmentActivity one. If the queue runs out first, generateSequence ends and
        // first throws.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == GenericFragmentActivity::class.java.name }
        return Robolectric.buildActivity(GenericFragmentActivity::class.java, intent).setup()
    }

    /** What Android delivers to the foreground activity for a tag holding these NDEF records. */
    private fun tag(vararg records: NdefRecord) =
        Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(records)))

    @Test
    fun aBandReadFromATextRecordIsOfferedAndReachesTheAddBandScreen() {
        answer<User> { ok, fail -> UserHelper.signIn("jamie.rivera@example.com", "Chocolate1", ok, fail) }
        val controller = home()
        val home = controller.get()
        // Foreground dispatch is enabled for Home, so tag intents go to it.
        assertSame(home, shadowOf(NfcAdapter.getDefaultAdapter(home)).enabledActivity)

        // newIntent hands the tag to the resumed Home, which answers with the offer dialog.
        controller.newIntent(tag(NdefRecord.createTextRecord("en", "0011111111")))
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.nfc_band_detected_title), shadowOf(offer).title)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val addBand = addBandOpenedBy(home).get()
        // The ten digits read are shown split three, four and three, so 0011111111 appears as
        // 001-1111-111.
        awaitMain { AppLauncher.texts(addBand.window.decorView).contains("001-1111-111") }
    }

    @Test
    fun theOpenAddBandScreenGetsTheBandAndOnceClosedASignedOutUserIsToldItIsNotLinked() {
        answer<User> { ok, fail -> UserHelper.signIn("jamie.rivera@example.com", "Chocolate1", ok, fail) }
        val home = home()
        // The add-band screen is opened before any tag, so the tag goes to that screen instead of
        // to Home.
        BaseFragment.addBand(home.get())
        val addBand = addBandOpenedBy(home.get())
        // Only the text record counts, in either encoding (here UTF-16 with its language code).
        val utf16 = byteArrayOf(0x82.toByte(), 'e'.code.toByte(), 'n'.code.toByte()) + "0011111112".toByteArray(Charsets.UTF_16)
        // The MIME record comes first and holds other digits. Only 001-1111-112 appearing shows it
        // was skipped in favour of the text record.
        addBand.newIntent(tag(NdefRecord.createMime("text/plain", "0055555555".toByteArray()), NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), utf16)))
        awaitMain { AppLauncher.texts(addBand.get().window.decorView).contains("001-1111-112") }
        // No dialog is shown: the open screen takes the band without an offer.
        assertNull(ShadowDialog.getLatestDialog())

        // With the screen gone, tags reach Home again, and after logout Home answers with the
        // not-linked dialog instead of the offer.
        addBand.pause().stop().destroy()
        UserHelper.logout()
        home.newIntent(tag(NdefRecord.createTextRecord("en", "0011111111")))
        assertEquals(home.get().getString(R.string.band_not_linked_title), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title)
    }
}
