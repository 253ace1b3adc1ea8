/*
 * Turns Android activity lifecycle callbacks for the whole application into analytics events
 * through the shared ORABaseDataCollector singleton. One lazily created instance keeps three flags
 * across all activities. firstStart gates one-time setup on the first started activity.
 * inBackground records whether the app was last judged to be in the background.
 * configurationChanged suppresses automatic tracking while an activity is recreated for a
 * configuration change. A stop that leaves no foreground process for this package marks the app as
 * backgrounded and pauses or flushes sending, and the next resumed activity reverses that.
 */
package com.oracle.cx.mobilesdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.List;

/**
 * Activity Lifecycle listener
 */
final class ORAActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls cannot build two instances.
     */
    private static ORAActivityLifecycle instance;
    /**
     * Cleared by the first onActivityStarted, so installing the exception handler and collecting
     * app-start data happen once for this instance.
     */
    private volatile boolean firstStart = true;

    /**
     * Set when onActivityStopped finds the app has left the foreground, and cleared by the next
     * onActivityResumed that handles the return; this keeps switches between activities from
     * repeating background or foreground events.
     */
    private boolean inBackground;
    /**
     * Shared by all activities. In a rotation it is set true on pause and save, cleared on
     * destroy, then restored from the saved bundle on create, so the stop, start and resume of
     * that rotation are all skipped.
     */
    private boolean configurationChanged;

    /**
     * Private; callers obtain the shared instance through getInstance.
     */
    private ORAActivityLifecycle() {
    }

    static synchronized ORAActivityLifecycle getInstance() {
        if (instance == null) {
            instance = new ORAActivityLifecycle();
        }
        return instance;
    }

    /**
     * Collects App Start Data
     */
    private void collectAppStart(Context context) {
        ORABaseDataCollector baseDataCollector = ORABaseDataCollector.getInstance();

        // The referrer check starts whether or not startup tracking is enabled.
        baseDataCollector.startReferrerCheck(context);

        String applicationName = ORAClientInfo.getAppName(context);
        // Boolean.parseBoolean yields false for a null or any value other than "true" (case
        // ignored), so a missing config entry disables startup tracking.
        if (Boolean.parseBoolean(baseDataCollector.getConfigValue("ora_dc_app_start_auto_enabled"))) {
            baseDataCollector.trackStartup(applicationName, null);
        }
    }

    /**
     * Check if Activity belongs to the current running App
     */
    private boolean belongsToThisApp(Context context, ActivityManager.RunningAppProcessInfo runningApp) {
        // A process can host several packages, so the whole list is scanned for an exact match
        // with this context's package name.
        final String[] pkgList = runningApp.pkgList;
        for (String pkg : pkgList) {
            if (pkg.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses the HTTP manager and the event sender while the app is in the background.
     */
    private void startBackgroundSending() {
        // HTTP traffic is paused only when background HTTP tasks are disabled; the event sender is
        // paused in either case.
        if (!ORABaseConfigSettings.HTTP_BACKGROUND_TASK_ENABLED.isEnabled()) {
            ORAHTTPManager.getInstance().pause();
        }
        ORAEventSender eventSender = ORABaseDataCollector.getInstance().getEventSender();
        // Setting enabled before pausing marks the pause as made here, so stopBackgroundSending
        // resumes only a sender this class paused and leaves one paused elsewhere alone.
        if (!eventSender.isPaused()) {
            eventSender.enabled = true;
            eventSender.pause();
        }
    }

    /**
     * Resumes the HTTP manager and the event sender paused by {@link #startBackgroundSending()}.
     */
    private void stopBackgroundSending() {
        if (!ORABaseConfigSettings.HTTP_BACKGROUND_TASK_ENABLED.isEnabled()) {
            ORAHTTPManager.getInstance().resume();
        }
        ORAEventSender eventSender = ORABaseDataCollector.getInstance().getEventSender();
        // Both conditions must hold: a sender paused by other code has enabled false and stays
        // paused; the mark is cleared before resuming.
        if (eventSender.isPaused() && eventSender.enabled) {
            eventSender.enabled = false;
            eventSender.resume();
        }

    }

    /**
     * App moves to Background.
     */
    private void onAppEnterBackground(String activityName) {
        // Background events are recorded only when FOREGROUND_AUTO_ENABLED is on; the debug log is
        // written either way.
        if (ORABaseConfigSettings.FOREGROUND_AUTO_ENABLED.isEnabled()) {
            ORABaseDataCollector.getInstance().trackBackground(activityName, null);
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .AppEnterBackground(", activityName, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }


    /**
     * App is in the Foreground.
     */
    private void onAppEnterForeground(String activityName) {
        ORABaseDataCollector baseDataCollector = ORABaseDataCollector.getInstance();
        if (ORABaseConfigSettings.FOREGROUND_AUTO_ENABLED.isEnabled()) {
            baseDataCollector.trackForeground(activityName, null);
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .AppEnterForeground(", activityName, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    /**
     * Checks if App is running in the background
     */
    boolean isAppInBackground(Context context) {

        // Returns false only when a running process with IMPORTANCE_FOREGROUND lists this package;
        // a missing service, a null process list or an exception all count as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
            try {
                runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses == null) {
                    ORALogger.debug("ORAActivityLifecycle", "getRunningAppProcesses() returning null");
                    return true; // cannot determine if in background
                }
            } catch (Exception e) {
                ORALogger.errorWithThrowable("ORAActivityLifecycle", "Exception in getting running processes", e);
                // A failed query is treated like a null list, so the caller proceeds as if the app
                // were backgrounded.
                return true;
            }

            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        belongsToThisApp(context, runningAppProcessInfo)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Reset first so an activity created without saved state never inherits the flag left by
        // another activity.
        configurationChanged = false;
        String act = activity.getClass().getSimpleName();
        if (bundle != null) {
            // Restores the value written by onActivitySaveInstanceState, which onActivityDestroyed
            // cleared during the recreate; a bundle without the key yields false.
            configurationChanged = bundle.getBoolean("isConfigurationChanged");
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityCreated retrieved isConfigurationChanged: ", String.valueOf(configurationChanged)));
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityCreated(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        configurationChanged = false;
        String act = activity.getClass().getSimpleName();
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityDestroyed(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    /**
     * {@inheritDoc}
     * <p>
     * Triggers pause event unless a configuration change is in progress.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        String act = activity.getClass().getSimpleName();
        // Recomputed on every pause, so an ordinary pause clears a stale true left by an earlier
        // callback.
        configurationChanged = activity.isChangingConfigurations();
        ORABaseDataCollector baseDataCollector = ORABaseDataCollector.getInstance();
        // Pause tracking reads the raw config value, while resume and stop tracking use
        // ACTIVITY_AUTO_ENABLED.isEnabled().
        boolean activity_enabled = Boolean.parseBoolean(baseDataCollector.getConfigValue("ora_dc_activity_auto_enabled"));

        if (configurationChanged) {
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityPaused(", act, ") automatic DC skipped due to a configuration change event."));
        } else if (activity_enabled) {
            baseDataCollector.trackActivityPause(act, null);
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityPaused(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    /**
     * {@inheritDoc}
     * <p>
     * When first activity is resumed, the events thread are resumed and onAppEnterForeground() is triggered
     */
    @Override
    public void onActivityResumed(final Activity activity) {
        String act = activity.getClass().getSimpleName();
        // During a configuration change both the resume event and the foreground check are
        // skipped, and inBackground is left as it was.
        if (configurationChanged) {
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityResumed(", act, ") automatic DC skipped due to the configuration change event."));
        } else {
            if (ORABaseConfigSettings.ACTIVITY_AUTO_ENABLED.isEnabled()) {
                ORABaseDataCollector.getInstance().trackActivityResume(act, null);
            }
            // Only the first resume after a detected background transition gets here. Sending is
            // resumed before the foreground event is recorded, and clearing the flag stops later
            // resumes from repeating it.
            if (this.inBackground) {
                stopBackgroundSending();
                onAppEnterForeground(act);
                this.inBackground = false;
            }
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityResumed(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String act = activity.getClass().getSimpleName();
        // Stored in the outgoing bundle so the recreated activity's onActivityCreated can restore
        // it after onActivityDestroyed resets the field.
        configurationChanged = activity.isChangingConfigurations();
        outState.putBoolean("isConfigurationChanged", configurationChanged);
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivitySaveInstanceState(", act, ", outState) retrieved isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    /**
     * {@inheritDoc}
     * <p>
     * When activity is started and it's the first one, start Uncaught Exception Handler,
     * and trigger first session event.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        ORABaseDataCollector baseDataCollector = ORABaseDataCollector.getInstance();
        String act = activity.getClass().getSimpleName();
        // An "ora_notification" string extra in the launching intent marks a push open; its value
        // is passed as the notification message when push auto-tracking is enabled.
        String intentValue = activity.getIntent().getStringExtra("ora_notification");
        boolean push_enabled = Boolean.parseBoolean(baseDataCollector.getConfigValue("ora_dc_push_auto_enabled"));
        boolean activity_enabled = Boolean.parseBoolean(baseDataCollector.getConfigValue("ora_dc_activity_auto_enabled"));
        if (intentValue != null && push_enabled) {
            baseDataCollector.trackPushOpen(intentValue, act, null);
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .triggerNotificationEvent(", act, ") ", "notification message:", intentValue));
        }
        Uri deepLinkData = activity.getIntent().getData();
        // Only data URIs whose text begins with "ora" are handed to handleDeepLink; a plain https
        // link is ignored.
        if (deepLinkData != null && deepLinkData.toString().startsWith("ora")) {
            baseDataCollector.handleDeepLink(activity);
        }

        // Push and deep-link handling above run before this first-start block. The block then
        // installs ORAExceptionHandler as the default handler for uncaught exceptions on all
        // threads and collects app-start data from the activity's base context.
        if (this.firstStart) {
            //starts UncaughtExceptionHandler
            Thread.setDefaultUncaughtExceptionHandler(new ORAExceptionHandler(activity.getApplicationContext()));
            this.firstStart = false;
            collectAppStart(activity.getBaseContext());
        }

        // Start tracking is skipped while the flag from a configuration change is still set.
        if (configurationChanged) {
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityStarted(", act, ") ", "automatic DC skipped due to the configuration change event."));
        } else {
            if (activity_enabled) {
                baseDataCollector.trackActivityStart(act, null);
            }
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityStarted(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }

    /**
     * {@inheritDoc}
     * <p>
     * Check if all activities have been stopped. If true app has been moved to background
     */
    @Override
    public void onActivityStopped(Activity activity) {
        String act = activity.getClass().getSimpleName();

        // The stop of an activity being recreated is neither tracked nor used for background
        // detection.
        if (configurationChanged) {
            ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityStopped(", act, ") automatic DC skipped due to a configuration change event."));
        } else {
            if (ORABaseConfigSettings.ACTIVITY_AUTO_ENABLED.isEnabled()) {
                ORABaseDataCollector.getInstance().trackActivityEnd(act, null);
            }
            // Switching from activity A to activity B usually leaves a foreground process, so A's
            // stop does nothing. Only a stop that leaves no foreground process, with no background
            // transition already recorded, takes this branch.
            if (!this.inBackground && isAppInBackground(activity.getApplicationContext())) {
                // do not stop sending Events
                if (ORABaseConfigSettings.FLUSH_EVENTS_IN_APP_BACKGROUND.isEnabled()) {
                    // With flushing enabled, pending events are flushed and the sender is not
                    // paused here, so the later resume finds nothing it paused to undo.
                    ORABaseDataCollector.getInstance().flushEvents();
                } else {
                    startBackgroundSending();
                }
                onAppEnterBackground(act);
                this.inBackground = true;
            }
        }
        ORALogger.debug("ORAActivityLifecycle", ORAUtils.joinStrings(" .onActivityStopped(", act, "), isConfigurationChanged: ", String.valueOf(configurationChanged)));
    }
}
