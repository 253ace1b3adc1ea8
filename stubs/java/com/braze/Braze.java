package com.braze;

import android.content.Context;

import com.braze.configuration.BrazeConfig;
import com.braze.support.BrazeLogger;

/**
 * Stand-in for the Braze SDK's Braze (push, in-app messages and user profiles through Braze's servers, which
 * aren't reached here). It records what it is given - the configuration, the current user and the attributes
 * set on it - and logs it; nothing is sent. {@link #wipeData} forgets everything, as the real one does.
 */
public final class Braze {
    private static final String TAG = "Braze";
    private static BrazeConfig configuration;
    private static Braze instance;

    private BrazeUser currentUser = new BrazeUser(null);

    private Braze() {
    }

    public static synchronized boolean configure(Context context, BrazeConfig config) {
        configuration = config;
        BrazeLogger.log(TAG, "configured: " + config);
        return true;
    }

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    public static synchronized void wipeData(Context context) {
        instance = null;
        configuration = null;
        BrazeLogger.log(TAG, "data wiped");
    }

    public synchronized BrazeUser getCurrentUser() {
        return currentUser;
    }

    /** Switches to the user with {@code userId} (a new, empty profile unless it is the current one). */
    public synchronized void changeUser(String userId) {
        if (userId == null || userId.isEmpty() || userId.equals(currentUser.getUserId())) {
            return;
        }
        currentUser = new BrazeUser(userId);
        BrazeLogger.log(TAG, "changed user to " + userId);
    }

    /** Stand-in only: the configuration given to {@link #configure}, or null. */
    public static synchronized BrazeConfig getConfiguration() {
        return configuration;
    }
}
