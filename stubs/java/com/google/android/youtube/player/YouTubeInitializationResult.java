package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's YouTubeInitializationResult: whether the player can be used. */
public enum YouTubeInitializationResult {
    SUCCESS,
    /**
     * Only two of the real enum's many values.
     */
    SERVICE_MISSING;

    /**
     * Nothing here can install or update the YouTube app, so no error can be put right by the user; the
     * caller falls back instead.
     */
    public boolean isUserRecoverableError() {
        return false;
    }
}
