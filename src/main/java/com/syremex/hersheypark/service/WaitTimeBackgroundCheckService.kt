/*
 * Runs one background wait time check each time the repeating alarm starts it. It holds a partial
 * wake lock for up to 30 seconds, drops invalid alerts and forces a status sync. In the sync
 * callback it reschedules or cancels the alarm and releases the lock.
 */
package com.syremex.hersheypark.service

import android.app.IntentService
import android.content.Intent
import android.os.PowerManager
import com.syremex.hersheypark.utils.logDebug

class WaitTimeBackgroundCheckService : IntentService(TAG) {

    companion object {
        private const val TAG = "WaitTimeBackgroundCheckService"
        private const val WAKE_LOCK_TAG = "hersheypark:WakeLock"
        private const val WAKE_LOCK_TIMEOUT_MS = 30000
    }

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onHandleIntent(intent: Intent?) {
        logDebug("Acquiring wake lock")
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG).also {
            // The timeout releases the lock on its own if the sync callback never runs.
            it.acquire(WAKE_LOCK_TIMEOUT_MS.toLong())
        }

        logDebug("About to check wait times in the background")
        NewAnalytics.Builder.create("wait_times_refresh").addString("type", "background").logEvent()
        WaitTimeAlertManager.removeInvalidAlerts()
        Info.forceStatusSync {
            WaitTimeAlertManager.updateBackgroundService()

            // The lock may already have expired by its timeout, hence the isHeld check; errors
            // from release are ignored.
            if (wakeLock!!.isHeld) {
                try {
                    logDebug("Releasing wake lock")
                    wakeLock!!.release()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
