package com.google.android.youtube.player;

import android.content.Context;

/**
 * Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil (the standalone player lives in the
 * YouTube app, which isn't here, and the API is no longer published): the player service is never available,
 * so the app's own fallback runs.
 */
public final class YouTubeApiServiceUtil {
    private YouTubeApiServiceUtil() {
    }

    /**
     * The context is ignored here.
     */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
