/*
 * Decides when the review card shows from three preference values: a launch counter and a
 * first-launch time kept by recordLaunch, and a flag that markDontShowAgain sets for good.
 * requestReview and openFeedback both set that flag before leaving the screen, so the card is done
 * once either runs.
 */
package com.syremex.hersheypark.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.Prefs
import java.util.Date

/**
 * The home screen's "enjoying the app?" card. It shows once the app has been launched
 * Index.config.appReview.launchCount times and its first launch is minsSinceFirstLaunch minutes
 * past, until the user answers it or closes it for good.
 */
object AppReviewUtils {
    private const val LAUNCH_COUNT_KEY = "appReviewLaunchCount"
    private const val FIRST_LAUNCH_KEY = "appReviewFirstLaunch"
    private const val DONT_SHOW_AGAIN_KEY = "appReviewDontShowAgain"

    fun recordLaunch() {
        // A stored 0 counts as not yet recorded, so only the first call sets the time and later
        // calls keep it.
        if (Prefs.getLong(FIRST_LAUNCH_KEY) == 0L) {
            Prefs.putLong(FIRST_LAUNCH_KEY, Date().time)
        }
        Prefs.putInt(LAUNCH_COUNT_KEY, Prefs.getInt(LAUNCH_COUNT_KEY, 0) + 1)
    }

    /**
     * False without a review config in the index.
     */
    fun shouldShowReview(): Boolean {
        val config = Info.currentIndex?.config?.appReview ?: return false
        if (Prefs.getBoolean(DONT_SHOW_AGAIN_KEY)) {
            return false
        }

        val firstLaunch = Prefs.getLong(FIRST_LAUNCH_KEY)
        // Counts whole minutes, floored, so 89,999 ms is 1 minute. With launchCount 5 and
        // minsSinceFirstLaunch 1440, five launches with the first 2880 minutes ago show the card,
        // but four launches do not.
        val minutesSinceFirstLaunch = if (firstLaunch == 0L) 0L else (Date().time - firstLaunch) / 60_000
        return Prefs.getInt(LAUNCH_COUNT_KEY, 0) >= config.launchCount &&
                minutesSinceFirstLaunch >= config.minsSinceFirstLaunch
    }

    fun markDontShowAgain() {
        Prefs.putBoolean(DONT_SHOW_AGAIN_KEY, true)
    }

    /**
     * Opens the app's store page, in the store app when there is one; the card is then done.
     */
    fun requestReview(activity: Activity?) {
        // Set before the null check, so the card is done even when no activity is given.
        markDontShowAgain()
        val activity = activity ?: return
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Opens the feedback page (the "feedback" out link) in the web view; the card is then done.
     */
    fun openFeedback(fragment: BaseFragment) {
        markDontShowAgain()
        fragment.webViewOut("feedback")
    }
}
