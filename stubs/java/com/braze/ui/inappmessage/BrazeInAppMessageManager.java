package com.braze.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

import com.braze.support.BrazeLogger;

/**
 * Stand-in for the Braze SDK's BrazeInAppMessageManager: shows Braze in-app messages over the registered
 * activity. No messages come here (Braze's servers aren't reached), so it records whether it is subscribed and
 * which activity is registered, and logs it.
 */
public final class BrazeInAppMessageManager {
    private static final String TAG = "BrazeInAppMessageManager";
    private static BrazeInAppMessageManager instance;

    private boolean subscribed;
    private Activity activity;

    private BrazeInAppMessageManager() {
    }

    public static synchronized BrazeInAppMessageManager getInstance() {
        if (instance == null) {
            instance = new BrazeInAppMessageManager();
        }
        return instance;
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
        if (!subscribed) {
            subscribed = true;
            BrazeLogger.log(TAG, "subscribed to in-app message events");
        }
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
        BrazeLogger.log(TAG, "registered " + (activity != null ? activity.getClass().getSimpleName() : null));
    }

    public void unregisterInAppMessageManager(Activity activity) {
        this.activity = null;
        BrazeLogger.log(TAG, "unregistered " + (activity != null ? activity.getClass().getSimpleName() : null));
    }

    /** Stand-in only: the activity in-app messages would be shown over now, or null. */
    public Activity getActivity() {
        return activity;
    }
}
