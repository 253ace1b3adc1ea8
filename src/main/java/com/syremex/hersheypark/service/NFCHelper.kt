/*
 * Routes NFC intents that carry a wristband ID in an NDEF text record to a registered listener or
 * to a dialog. handleIntent gets the ID from extractWristbandId. It then passes the ID to the
 * screen stored by setListener, if that screen is still alive. Otherwise it shows either an
 * add-band dialog for a logged-in user or a not-linked dialog that opens the manage screen.
 * enableNfcForeground and disableNfcForeground turn foreground dispatch on and off. While dispatch
 * is on, tags scanned with the activity in front come back to that same activity as intents, which
 * it can pass to handleIntent. Only one listener is held at a time, and each setListener call
 * replaces the previous one.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import androidx.fragment.app.Fragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.isValidWristband
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.NFCHelperUtil
import java.lang.ref.WeakReference

object NFCHelper {
    /**
     * The reference is weak, so a screen that never unregisters can still be collected. Once it is
     * collected, get() returns null and the dialogs are used instead.
     */
    private var listenerRef: WeakReference<NFCListener>? = null

    fun handleIntent(activity: Activity, intent: Intent) {
        if (!"android.nfc.action.NDEF_DISCOVERED".equals(intent.getAction())) return
        // The result is null for tags without a text record that passes isValidWristband, and then
        // nothing happens.
        val wristbandID = extractWristbandId(intent)
        if (wristbandID == null) return

        // A registered listener takes priority and suppresses both dialogs; a listening screen
        // whose view is gone (closed, or left in a back stack) no longer counts.
        val listener = listenerRef?.get()?.takeIf { it !is Fragment || it.view != null }
        if (listener != null) {
            listener.onTagRead(wristbandID)
            return
        }

        if (UserHelper.isLoggedIn) {
            Alerts.showResourceDialog(
                activity,
                R.string.nfc_band_detected_title,
                R.string.nfc_band_detected_msg,
                onPositive = { BaseFragment.addBand(activity, bandId = wristbandID) }
            )
            return
        }
        // A user who is not logged in sees nothing unless the activity is HomeActivity, because
        // the dialog's positive action needs its bottom navigation.
        val homeActivity = (if (activity is HomeActivity) activity else null) ?: return
        Alerts.showResourceDialog(
            activity,
            R.string.band_not_linked_title,
            R.string.band_not_linked_msg,
            onPositive = { homeActivity.bottomNav.selectHpgo(HPGOMenuItem.manageHPGO) }
        )
    }

    fun extractWristbandId(intent: Intent): String? {
        if (!"android.nfc.action.NDEF_DISCOVERED".equals(intent.getAction())) return null
        // Every parcelable is cast to NdefMessage. Messages and then their records are scanned in
        // order, and the first valid text payload is returned.
        val rawMsgs = intent.getParcelableArrayExtra("android.nfc.extra.NDEF_MESSAGES")
        if (rawMsgs == null) return null
        for (msg in rawMsgs.map { it as NdefMessage }) {
            for (record in msg.getRecords()) {
                val payload = NFCHelperUtil.readTextRecord(record)
                if (payload != null && payload.isValidWristband()) return payload
            }
        }
        return null
    }

    fun setListener(listener: NFCListener) {
        this.listenerRef = WeakReference<NFCListener>(listener)
    }

    fun enableNfcForeground(activity: Activity?, adapter: NfcAdapter?) {
        if (activity == null || adapter == null) return
        // The intent targets the current activity class with SINGLE_TOP, so a scan delivers a new
        // intent to the existing instance instead of starting another one. FLAG_MUTABLE lets the
        // system add the tag extras.
        val intent = Intent(activity.getApplicationContext(), activity.javaClass)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE)
        val techList = arrayOfNulls<Array<String?>>(0)
        // A single filter matches NDEF_DISCOVERED, the DEFAULT category and text/plain. The tech
        // list is empty.
        val filters = arrayOf<IntentFilter?>(IntentFilter())
        val ndef = filters[0]
        if (ndef != null) {
            ndef.addAction("android.nfc.action.NDEF_DISCOVERED")
        }
        if (ndef != null) {
            ndef.addCategory("android.intent.category.DEFAULT")
        }
        try {
            if (ndef != null) {
                ndef.addDataType("text/plain")
            }
            adapter.enableForegroundDispatch(activity, pendingIntent, filters, techList)
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            // addDataType throws only for a malformed MIME string, and that exception is rethrown
            // as unchecked.
            throw RuntimeException("Check your mime type.")
        }
    }

    fun disableNfcForeground(activity: Activity?, adapter: NfcAdapter?) {
        if (activity == null || adapter == null) return
        // Both null checks make this a no-op when the adapter or activity is missing, for example
        // on devices without NFC.
        adapter.disableForegroundDispatch(activity)
    }
}
