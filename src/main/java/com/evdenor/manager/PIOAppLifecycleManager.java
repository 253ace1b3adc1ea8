/*
 * Tracks the lifecycle state of each app activity so other code can ask whether the app is open
 * and which activity is in front. The single enum instance receives the platform's activity
 * callbacks after registerActivityLifecycleCallbacks has been called. Each callback records the
 * activity's latest state in a concurrent map keyed by the activity, and onActivityDestroyed
 * removes the entry. The two SDK activities in the exclusion list are never recorded. Each time an
 * activity is resumed, its launch intent is checked and an app-open event is tracked.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public enum PIOAppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    INSTANCE;

    /**
     * Guards registerActivityLifecycleCallbacks so that the instance is added to the Application
     * at most once, even when the method is called repeatedly.
     */
    private boolean mIsRegisteredForCallbacks;
    /**
     * Holds the latest recorded state for each activity. An entry stays in the map until
     * onActivityDestroyed removes it.
     */
    private ConcurrentHashMap<Activity, ActivityStatus> mActivityStatusMap;
    /**
     * Matched with contains on the activity's exact class, so a subclass of a listed activity is
     * still counted.
     */
    private List<Class> mExcludedActivities;

    PIOAppLifecycleManager() {
        PIOLogger.v("PIOALM init ");
        if (mActivityStatusMap == null) {
            mActivityStatusMap = new ConcurrentHashMap<>();
        }

        mIsRegisteredForCallbacks = false;

        mExcludedActivities = new ArrayList<>();
        mExcludedActivities.add(EvdeNorActivityLauncher.class);
        mExcludedActivities.add(PIOPermissionsActivity.class);
    }

    /**
     * Runs on every counted resume. It acts only for an intent whose action is VIEW, contains
     * ".NOTIFICATIONPRESSED", or is MAIN with the LAUNCHER category. For such an intent it tracks
     * one event chosen by the "evdeNorLaunchSource" extra. Any other action, or a null intent,
     * tracks nothing.
     */
    @PIOGenerated
    private void checkIAMDisplayability(Activity activity) {
        PIOLogger.v("PIOALM cIAMD activity: " + activity.getComponentName());
        Intent intent = activity.getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            PIOLogger.v("PIOALM cIAMD action: " + action);
            // equalsIgnoreCase is used for VIEW and MAIN, but the notification check is a
            // case-sensitive substring match.
            if (!TextUtils.isEmpty(action) && (action.equalsIgnoreCase(Intent.ACTION_VIEW)
                    || action.contains(".NOTIFICATIONPRESSED")
                    || (action.equalsIgnoreCase(Intent.ACTION_MAIN)
                    && categories != null && !categories.isEmpty()
                    && categories.contains(Intent.CATEGORY_LAUNCHER)))) {

                Bundle bundle = intent.getExtras();
                String source = null;

                if (bundle != null) {
                    PIOLogger.v("PIOALM cIAMD extras not null");
                    // Check if we have launch source info in bundle
                    if (bundle.containsKey("evdeNorLaunchSource")) {
                        source = bundle.getString("evdeNorLaunchSource");
                        PIOLogger.v("PIOALM cIAMD source: " + source);
                    }

                    // When no source is given, or it is empty, control falls through to the
                    // explicit-open event below.
                    if (!TextUtils.isEmpty(source)) {
                        PIOLogger.v("PIOALM cIAMD source: " + source + ", const: pushNotification");

                        // A non-empty source other than "pushNotification" or "deeplink" reaches
                        // the return below without tracking any event.
                        if (source.equals("pushNotification")) {
                            // If we found some info - proceed with tracking
                            EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$PushAppOpen");
                        } else if (source.equals("deeplink")) {
                            EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$DeepLinkAppOpen");
                        }
                        // Returning here stops a push or deep-link open from also being counted as
                        // an explicit open.
                        return;
                    }
                }

                // No specific launch source found - track as an explicit app open
                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
            }
        }
    }

    /**
     * Counts the app as OPEN only while some activity is CREATED, STARTED or RESUMED. For example,
     * one activity PAUSED and another STOPPED gives CLOSED, and so does an empty map.
     */
    AppStatus getCurrentAppStatus() {
        AppStatus status = AppStatus.CLOSED;

        if ((mActivityStatusMap != null) && (mActivityStatusMap.containsValue(ActivityStatus.CREATED)
                || mActivityStatusMap.containsValue(ActivityStatus.STARTED)
                || mActivityStatusMap.containsValue(ActivityStatus.RESUMED))) {
            status = AppStatus.OPEN;
        }
        return status;
    }

    /**
     * Returns null when no activity is RESUMED. If several are RESUMED, the last one met in the
     * map's iteration order wins.
     */
    public Activity getForegroundActivity() {
        Activity foregroundActivity = null;

        Iterator it = mActivityStatusMap.entrySet().iterator();
        Map.Entry entryPair;
        while (it.hasNext()) {
            entryPair = (Map.Entry) it.next();
            if (entryPair.getValue() == ActivityStatus.RESUMED) {
                foregroundActivity = (Activity) entryPair.getKey();
            }
        }
        PIOLogger.v("PIOALM gFA " + foregroundActivity);
        return foregroundActivity;
    }

    @PIOGenerated
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PIOLogger.v("PIOALM oAC " + activity.getComponentName());

        // The exclusion check comes first in each callback, so the SDK's own activities never
        // change the app status.
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAC Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity, ActivityStatus.CREATED);
    }

    @PIOGenerated
    @Override
    public void onActivityDestroyed(Activity activity) {
        PIOLogger.v("PIOALM oAD " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAD Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.remove(activity);
    }

    @PIOGenerated
    @Override
    public void onActivityPaused(Activity activity) {
        PIOLogger.v("PIOALM oAP " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAP Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity, ActivityStatus.PAUSED);
    }

    @PIOGenerated
    @Override
    public void onActivityResumed(Activity activity) {
        PIOLogger.v("PIOALM oAR " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAR Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity, ActivityStatus.RESUMED);
        // The state is stored before the intent check, so getForegroundActivity already sees this
        // activity while the event is being tracked.
        checkIAMDisplayability(activity);
    }

    /**
     * Only logs; saving instance state does not change the recorded status.
     */
    @PIOGenerated
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PIOLogger.v("PIOALM oASIS " + activity.getComponentName());
    }

    @PIOGenerated
    @Override
    public void onActivityStarted(Activity activity) {
        PIOLogger.v("PIOALM oAStr " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStr Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity, ActivityStatus.STARTED);
    }

    @PIOGenerated
    @Override
    public void onActivityStopped(Activity activity) {
        PIOLogger.v("PIOALM oAStp " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStp Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity, ActivityStatus.STOPPED);
    }

    /**
     * synchronized with the flag check, so that concurrent calls cannot both register the
     * instance.
     */
    synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (!mIsRegisteredForCallbacks) {
            mIsRegisteredForCallbacks = true;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    /**
     * PAUSED and STOPPED are recorded but do not count toward an open app in getCurrentAppStatus.
     */
    private enum ActivityStatus {
        CREATED,
        STARTED,
        RESUMED,
        STOPPED,
        PAUSED
    }

    enum AppStatus {
        OPEN,
        CLOSED;
    }

}
