package com.braze;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Braze SDK's BrazeActivityLifecycleCallbackListener: registered as the application's activity
 * lifecycle callbacks, it opens and closes Braze sessions as activities start and stop (logged) and registers
 * the in-app message manager with each resumed activity, except those of the blocklist it is given.
 */
public class BrazeActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "BrazeLifecycle";

    private final Set<Class<?>> inAppMessagingRegistrationBlocklist;

    public BrazeActivityLifecycleCallbackListener(Set<Class<?>> inAppMessagingRegistrationBlocklist) {
        this.inAppMessagingRegistrationBlocklist = new HashSet<>(inAppMessagingRegistrationBlocklist);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BrazeLogger.log(TAG, "session opened for " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!inAppMessagingRegistrationBlocklist.contains(activity.getClass())) {
            BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!inAppMessagingRegistrationBlocklist.contains(activity.getClass())) {
            BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BrazeLogger.log(TAG, "session closed for " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
