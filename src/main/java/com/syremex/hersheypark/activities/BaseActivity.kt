/*
 * Base class whose lifecycle hooks switch app-wide services on and off in pairs: location updates,
 * NFC foreground dispatch and the in-app alert receiver start in onResume and stop in onPause, and
 * onResume starts a data sync whose timer onPause stops. onCreate first checks that the shared
 * index is loaded when the subclass needs it; if not, it restores the index from cache or restarts
 * at the splash screen. Permission results are passed on to the location and push managers, and a
 * loading overlay is added over the content view on demand.
 */
package com.syremex.hersheypark.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.databinding.LoadingViewBinding
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NFCHelper
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.service.PushManager
import com.syremex.hersheypark.utils.Alerts

/**
 * The app's activities share this: screen tracking, the loading overlay, location and notification
 * permissions, NFC foreground dispatch, data sync while resumed, and in-app alerts.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The screen name tracked on resume; null tracks nothing.
     */
    abstract val analyticsName: String?

    open val toolbar: Toolbar?
        get() = null

    /**
     * When true, a missing index (the process was restarted on this screen) is restored from the
     * cache, or the app starts over at the splash screen.
     */
    open val isEssentialDataRequired: Boolean
        get() = true

    /**
     * Non-null only while an overlay is showing; fadeOutLoading clears it as the fade begins.
     */
    private var loadingBinding: LoadingViewBinding? = null

    /**
     * Ordered broadcast of alerts (show times and wait times). Registered above the manifest's
     * NotificationFallback while resumed, so the alert shows in the app and no notification is
     * posted.
     */
    private val inAppAlertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Alerts.showTextAlert(this@BaseActivity, intent.getStringExtra("title") ?: "", intent.getStringExtra("message") ?: "")
            // Stops lower-priority receivers of the ordered broadcast from handling the same alert
            // as well.
            abortBroadcast()
        }
    }

    open fun resetViewModels() {}

    open fun navigateUpWithController(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before the fragments are restored, since they read the index; without it no
        // state is restored and the app starts over at the splash screen.
        val essentialDataMissing = isEssentialDataRequired && Info.currentIndex == null
        // Short-circuits, so the cache is read only when the index is both required and missing.
        // For example, a missing index whose restore fails passes null to super.onCreate and takes
        // the splash branch below.
        val restoredFromCache = essentialDataMissing && Info.restoreAllFromCache()
        super.onCreate(if (essentialDataMissing && !restoredFromCache) null else savedInstanceState)
        if (restoredFromCache) {
            // The view models start over on the restored data.
            resetViewModels()
        } else if (essentialDataMissing) {
            // Clearing the task leaves no earlier screens without data to navigate back into.
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsName?.let { NewAnalytics.trackScreen(this, it) }
        NewPositionManager.startLocationUpdates(this)
        // One permission request at a time: while the location prompt is open, the notification
        // prompt waits for its answer.
        if (NewPositionManager.hasLocationPermission(this)) {
            PushManager.requestPermissionIfNeeded(this)
        }
        NFCHelper.enableNfcForeground(this, NfcAdapter.getDefaultAdapter(this))
        val filter = IntentFilter(NOTIFICATION_OR_INAPP_ALERT)
        // A priority of 1 puts this receiver ahead of any receiver left at the default priority of
        // 0 in ordered delivery.
        filter.priority = 1
        // Not exported, so only broadcasts from within the app reach it. It must stay paired with
        // the unregister in onPause, which throws for a receiver that is not registered.
        ContextCompat.registerReceiver(this, inAppAlertReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        Info.syncIfInitialized()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(inAppAlertReceiver)
        NFCHelper.disableNfcForeground(this, NfcAdapter.getDefaultAdapter(this))
        NewPositionManager.stopLocationUpdates()
        Info.stopTimer()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls, including those in NFC
        // handling, see the newest intent.
        setIntent(intent)
        NFCHelper.handleIntent(this, intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissions.forEachIndexed { i, permission ->
            val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
            when (permission) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> NewPositionManager.onBackgroundPermissionResult(this, granted)
            }
        }
        // Request code 5 is NewPositionManager's location request.
        if (requestCode == 5) {
            // Only the first result counts here, and an empty array reads as denied. The push
            // prompt is asked next, now that the location prompt has closed.
            NewPositionManager.onLocationPermissionResult(this, grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            PushManager.requestPermissionIfNeeded(this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // A subclass's navigation controller gets the first chance; the default returns false and
        // the normal up behaviour runs.
        return navigateUpWithController() || super.onSupportNavigateUp()
    }

    /**
     * Covers the screen with the loading view and the given message until fadeOutLoading.
     */
    fun showLoading(message: Int) {
        val binding = loadingBinding ?: LoadingViewBinding.inflate(layoutInflater).also {
            // Clickable, so touches stop at the overlay and do not reach the views underneath.
            it.root.isClickable = true
            findViewById<ViewGroup>(android.R.id.content)?.addView(
                it.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            loadingBinding = it
        }
        binding.loadingText.setText(message)
        // Cancelling any running animation and resetting alpha makes a reused overlay fully
        // visible at once.
        binding.root.animate().cancel()
        binding.root.alpha = 1f
    }

    fun fadeOutLoading() {
        val binding = loadingBinding ?: return
        // Cleared before the fade, so a showLoading call during the 300 ms fade inflates a fresh
        // overlay while this one finishes fading and removes itself.
        loadingBinding = null
        binding.root.animate().alpha(0f).setDuration(300).withEndAction {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
    }

    companion object {
        const val NOTIFICATION_OR_INAPP_ALERT = "com.syremex.hersheypark.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT"
    }
}
