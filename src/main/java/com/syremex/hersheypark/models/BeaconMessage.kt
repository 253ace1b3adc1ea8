/*
 * Holds a message with an action and throttles it: the time it was last shown is stored in Prefs
 * under a per-id key, and it shows again only after more whole hours than frequency.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.utils.logDebug
import java.util.Date

class BeaconMessage {
    var id = 0
    var name = ""
    var description = ""
    var action: Action? = null
    var frequency = 0

    val prefsKey get() = "beaconMessageStatus-${id}"

    val shouldShowMessage: Boolean get() {
        val shownAtLong = Prefs.getLong(prefsKey)
        // Integer division floors, so 90 minutes gives 1 hour, and with frequency 1 that is not
        // greater, so the message stays hidden.
        val numberOfHours = (Date().time - shownAtLong) / 1000 / 3600
        return if (numberOfHours > frequency) {
            logDebug("Frequency: $frequency, number of hours passed $numberOfHours. Should show message with id $id and title $name")
            true
        } else {
            logDebug("Not showing beacon message. Frequency: $frequency, number of hours passed $numberOfHours.")
            false
        }
    }

    fun setAsShown() {
        Prefs.putLong(prefsKey, Date().time)
    }
}
