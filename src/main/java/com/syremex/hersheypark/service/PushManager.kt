/*
 * Sets up Braze push and in-app messaging once, when the object is first accessed. After that it
 * serves activities: it asks for the notification permission, routes a tapped notification's link
 * to the home screen's current fragment, and attaches or detaches in-app messages. The init block
 * reads App.appContext and App.instance, so both must be ready before first use.
 * permissionRequested lives only in memory, so the permission prompt is requested at most once per
 * process.
 */
package com.syremex.hersheypark.service

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.activities.SplashActivity
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.resourceEntryName
import com.syremex.hersheypark.models.Action
import com.syremex.hersheypark.utils.MyLog

object PushManager {
    private var permissionRequested = false

    init {
        BrazeLogger.setLogLevel(Log.VERBOSE)

        // Braze opens push deep links itself and places HomeActivity beneath them in the back
        // stack. Firebase registration uses the sender id from resources.
        val configuration = BrazeConfig.Builder()
            .setApiKey(R.string.brazeApiKey.localized())
            .setCustomEndpoint(R.string.brazeEndpoint.localized())
            .setSessionTimeout(60)
            .setHandlePushDeepLinksAutomatically(true)
            .setGreatNetworkDataFlushInterval(10)
            .setLargeNotificationIcon(R.drawable.ic_launcher_round.resourceEntryName)
            .setSmallNotificationIcon(R.drawable.ic_notification.resourceEntryName)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(R.string.sharedFirebaseSenderId.localized())
            .setPushDeepLinkBackStackActivityEnabled(true)
            .setPushDeepLinkBackStackActivityClass(HomeActivity::class.java)
            .setDefaultNotificationChannelName(R.string.notification_channel_name.localized())
            .setDefaultNotificationChannelDescription(R.string.notification_channel_description.localized())
            .build()

        // Configure Braze
        Braze.configure(App.appContext, configuration)
        // Subscribe the in-app message manager to Braze in-app message events
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(App.appContext)
        // Register the Braze lifecycle listener with the splash screen in its activity set
        val events: MutableSet<Class<*>> = HashSet()
        events.add(SplashActivity::class.java)
        // The listener is registered on the application, so Braze receives lifecycle callbacks for
        // every activity started from here on.
        App.instance.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(events)
        )
    }

    /**
     * The flag is set before asking. Request code 9 is what the activity's permission-result
     * callback receives.
     */
    private fun requestNotificationPermission(activity: Activity) {
        permissionRequested = true
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
            9
        )
    }


    private fun onPermissionGranted() {
        // Notifications are already allowed; nothing else to do
    }

    /**
     * Runs the block immediately, with no confirmation step in between.
     */
    private fun runOnConfirm(block: () -> Unit) {
        block()
    }

    fun requestPermissionIfNeeded(activity: Activity) {
        // After one request, later calls return here even if the user denied.
        if (permissionRequested) {
            return
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) onward. Below
        // that, no prompt is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionStatus = ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted()
            } else {
                // Both branches end in the same system request; the rationale check only decides
                // whether runOnConfirm wraps it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.POST_NOTIFICATIONS)) {
                    // Request the permission once confirmed
                    runOnConfirm {
                        requestNotificationPermission(activity)
                    }
                } else {
                    permissionRequested = true
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        9
                    )
                }
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * Returns true only when the intent's data maps to an Action and the activity is a
     * HomeActivity with a current fragment. Otherwise the intent's data is kept and false is
     * returned.
     */
    fun handleNotificationIntent(activity: BaseActivity, intent: Intent): Boolean {
        val data = intent.data
        val action = data?.let { uri ->
            Action.fromUri(uri)
        }

        if (action != null) {
            val fragment = (activity as? HomeActivity)?.currentBaseFragment
            if (fragment != null) {
                // Cleared so the link isn't performed again each time Home starts with this intent.
                intent.data = null
                action.perform(fragment, null, "notification")
                // The full URI string is logged as the action parameter.
                val event = NewAnalytics.Builder.create("tapped_notification")
                event.addString("action", data.toString())
                    .logEvent()
                return true
            }
        }
        return false
    }

    /**
     * disableInAppMessages detaches the same activity from Braze's in-app message manager.
     */
    fun enableInAppMessages(activity: Activity) {
        MyLog.debug("Push: enabling in app messages!")
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    fun disableInAppMessages(activity: Activity) {
        MyLog.debug("Push: disabling in app messages!")
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
    }
}
