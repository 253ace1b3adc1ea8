/*
 * Opens a YouTube video in the standalone YouTube player when the device's YouTube API service
 * reports success; any other result shows an error alert and logs that result.
 */
package com.syremex.hersheypark.utils

import android.app.Activity
import android.content.Context

import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.syremex.hersheypark.R

object NavigationUtils {
    fun openYouTubeVideo(context: Context, id: String) {
        // Only an Activity can launch the player intent, so any other Context makes the call
        // return silently.
        val activity = context as? Activity ?: return

        val result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context)

        if (result == YouTubeInitializationResult.SUCCESS) {
            val intent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", id, 0, true, false)
            activity.startActivity(intent)
        } else {
            Alerts.showResourceAlert(context, R.string.youtube_error_title, R.string.youtube_error_text)
            logWarningArgs("Failed to open youtube video", result)
        }
    }
}
