package com.oracle.cx.mobilesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.oracle.cx.mobilesdk.contracts.IORAConfigSetting;
import com.oracle.cx.mobilesdk.event.ORAEventGroup;
import com.oracle.cx.mobilesdk.event.ORAEventListenerSpec;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Entry point for sending events to the data collection service. Initialize it with
 * {@link #initialize(Application)} and obtain it with {@link #getInstance()}.
 */

public class ORABaseDataCollector {

    private static ORABaseDataCollector instance;

    public static final int DEFAULT_VALUE = 0;
    protected ORABaseConfig config;

    private ORAEventManager eventManager;
    private ORAEventSender eventSender;
    private ORASession session;
    private HashMap<String, ArrayList<ORAEventListenerSpec>> listenerMap;

    private ScheduledExecutorService scheduler;

    private ExecutorService executor;

    /**
     * Creates the scheduler first because submitTask, the reset task and the event sender all
     * depend on it. Because the scheduler is single-threaded, the reset task runs before any task
     * queued later.
     */
    private ORABaseDataCollector(Context ctx) {
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Queue the SDK reset task.
        submitTask(new ORATaskSdkReset(ctx));

        // Config must load before initComponents, because the session, the event manager and the
        // event sender all receive it.
        loadConfig(ctx);
        initComponents(ctx);

        // Pass config object to the base event builder for use in defining base event params.
        ORABaseEventBuilder.config = config;
    }

    /**
     * Runs the event task on the calling thread instead of queueing it, so the send happens before
     * this method returns. No listener task is created.
     */
    private Map<String, String> sendEvent(ORAEventMap params) {
        applyConfigParams(params);
        addDefaultParams(params);
        new ORATaskEvent(params, config, getSession(), getEventManager(), getEventSender()).runTask();
        return params.getParams();
    }

    private void waitForReferrer(ORASharedPrefsManager refPrefsManager) {
        // Gives about one poll per 10 ms across the timeout, plus one. With a 1000 ms limit, count
        // starts at 101.
        int count = (ORABaseConfigSettings.REFERRER_CHECK_TIMEOUT_MILLIS.getLimit() / 10) + 1;
        // busy wait: poll while the shared prefs do not have the "referrer" key, until the count runs out.
        while (!refPrefsManager.hasKey("referrer")) {
            count--;
            // The loop only stops at -2, so it can run two more sleeps than count allows. The loop
            // also ends as soon as the key appears.
            if (count < -1) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                ORALogger.errorWithThrowable("ORABaseDataCollector", "InterruptedException when Thread sleep in " +
                        "waitForReferrer: ", e);
                // Keep interrupted status in thread.
                Thread.currentThread().interrupt();
            } catch (RuntimeException r) {
                    // Logs the exception and keeps polling.
                    ORALogger.errorWithThrowable("ORABaseDataCollector", "RuntimeException when Thread sleep in " +
                            "waitForReferrer: ", r);
            }
        }
    }

    /**
     * Does nothing while config is null. The mask-IP setting must be non-null, because toString is
     * called on it directly.
     */
    private void applyConfigParams(ORAEventMap params) {
        if (config != null) {
            // Add params indicating that there's a masked IP.
            if (Boolean.parseBoolean(config.getSettingValue("ora_dc_mask_ip_enabled").toString())) {
                params.put("dcsipa", "1");
            }
            // Add any extra custom analytics params listed in the config.
            HashMap<String, String> customParams = (HashMap<String, String>) config.getSettingValue("ora_dc_extra_params");
            if (customParams != null && !customParams.isEmpty()) {
                params.putAll(customParams);
            }

        }
    }

    /**
     * Always hands back the same callbacks object, so initialize can unregister it before
     * registering it again.
     */
    private synchronized static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return ORAActivityLifecycle.getInstance();
    }

    /**
     * Gets the {@link ORABaseDataCollector} instance which was previously
     * initialized by a call to {@link #initialize(Application)}.
     *
     * @return Initialized data collector instance
     * @throws IllegalStateException if the SDK has not been fully initialized
     */
    public synchronized static ORABaseDataCollector getInstance() {
        // Only initialize and getInstanceFrom set the instance. Until one of them has run, this
        // throws.
        if (instance != null) return instance;
        throw new IllegalStateException("Oracle must be initialized with a call to ORABaseDataCollector.setApplication(Application)");
    }

    /**
     * @return An instance of the {@link ORABaseDataCollector} class.
     * @deprecated Use {@link #getInstance()} instead, and make sure
     * {@link #initialize(Application)} has been called before usage.
     */
    @Deprecated
    public synchronized static ORABaseDataCollector getInstanceFrom(Context ctx) {
        if (instance == null) {
            // Uses the application context, so the collector never keeps a reference to an
            // Activity.
            Application app = (Application) ctx.getApplicationContext();
            initialize(app);
        }
        return instance;
    }

    /**
     * Synchronized with the null check, so concurrent callers cannot build two collectors.
     */
    private synchronized static void createInstance(Context ctx) {
        if (instance == null) {
            instance = new ORABaseDataCollector(ctx);
        }
    }

    private void initComponents(Context c) {
        // Init client info
        ORAClientInfo.init(c);
        // Init session
        session = new ORASession(c, config);
        // Init Manager
        eventManager = new ORAEventManager(c, config);
        ORAHealthStatus status = new ORAHealthStatus(c, config);
        // The sender shares the single scheduler thread with all submitted tasks.
        eventSender = new ORAEventSender(config, eventManager, status, scheduler);
        // The sender starts disabled.
        eventSender.enabled = Boolean.FALSE;
        // Set up the listener maps, used for listening to specific events.
        listenerMap = createListenerMap();
    }

    private void loadConfig(Context ctx) {
        ORABaseConfig baseConfig = new ORABaseConfig(ctx);
        baseConfig.loadAllSettings();
        // Save config
        config = baseConfig;
    }

    /**
     * Creates an empty listener list for each event group name.
     */
    private HashMap<String, ArrayList<ORAEventListenerSpec>> createListenerMap() {
        // Also assigns the listenerMap field before returning it. Every known group gets a list,
        // even an empty one, so a lookup by group name finds a list.
        listenerMap = new HashMap<>();
        for (String groupName : ORAEventGroup.getGroupNames()) {
            listenerMap.put(groupName, new ArrayList<ORAEventListenerSpec>());
        }
        return listenerMap;
    }

    private void trackCampaignReferrer(String campaignReferrer){
        ORAEventMap m = new ORAEventMap();
        // Query pairs go in first, so the fixed keys set below win when names clash.
        Map<String, String> extraParams = ORAUtils.parseUrlQuery(campaignReferrer);
        m.putAll(extraParams);
        m.put("wt.dl", "61");
        m.put("wt.sys", "referrer");
        m.put("dcsref", campaignReferrer);
        m.put("wt.fr", campaignReferrer);
        // Goes through the queued custom-event path, so listeners are notified.
        ORAEventMeta meta = new ORAEventMeta("/CampaignReferrer", "Campaign Referrer", "Referrer Check", m.getParams());
        trackCustomEvent(meta);
    }

    /**
     * Initializes the SDK and registers its activity lifecycle callbacks.
     *
     * @param app Application instance
     */
    public static void initialize(Application app) {
        // The instance is created only on the first call. Later calls just re-register the
        // callbacks.
        createInstance(app.getApplicationContext());
        // Removes any earlier registration, so calling initialize again never delivers each
        // lifecycle callback twice.
        app.unregisterActivityLifecycleCallbacks(ORABaseDataCollector.getLifecycleCallbacks());
        app.registerActivityLifecycleCallbacks(ORABaseDataCollector.getLifecycleCallbacks());

    }

    /**
     * Keeps a wt.ets or wt.dl the caller already set. The timestamp is the time of this call, not
     * the time of sending.
     */
    private void addDefaultParams(ORAEventMap m) {
        if (!m.containsKey("wt.ets")) {
            m.put("wt.ets", String.valueOf(System.currentTimeMillis()));
        }
        if (!m.containsKey("wt.dl")) {
            m.put("wt.dl", "61");
        }
    }

    /**
     * Queues a task that updates the given setting to the specified value.
     *
     * @param setting The key of the setting to be updated.
     * @param value   String representing the value to update the setting to.
     * @param persist Whether the change is persisted.
     * @return boolean True if change was valid or the setting is unknown, false if the change did not validate.
     */
    public boolean updateSetting(String setting, String value, boolean persist) {
        // An unknown key skips validation and counts as valid.
        IORAConfigSetting setting_obj = ORABaseConfigSettings.findByKey(setting);
        boolean isValid = true;
        if (setting_obj != null) {
            isValid = setting_obj.isValid(value);
        }
        // The task is queued even when the value failed validation. Only the return value shows
        // the failure.
        submitTask(ORATaskFactory.forConfigSetting(config, setting, value, persist));
        return isValid;
    }

    /**
     * Sends a "pause" event to the data collection service.
     *
     * @param screenName The name of the screen being left.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackActivityPause(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildPauseEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Sends a "resume" event to the data collection service.
     *
     * @param screenName The name of the screen being resumed.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackActivityResume(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildResumeEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Sends a "start" event to the data collection service, and a screen view as well when that is enabled.
     *
     * @param screenName The name of the screen being started.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackActivityStart(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildStartEvent(screenName, properties);
        dispatchEvent(m);

        // The caller's properties map, when given, is changed in place by the put below.
        if (ORABaseConfigSettings.SEND_SCREEN_VIEW_WITH_ACTIVITY_VIEW_ENABLED.isEnabled()) {
            if (properties == null) {
                properties = new HashMap<String, String>();
            }
            properties.put("wt.cg_n", "triggered by automatic event");
            trackScreenView(screenName, null, properties);
        }

        return m.getParams();
    }

    /**
     * Sends a "end" event to the data collection service.
     *
     * @param screenName The name of the screen being left.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackActivityEnd(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildEndEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Track when an application enters the background.
     *
     * @param screenName The name of the screen that the application was in when it left the foreground.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackBackground(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildBackgroundEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Track when an application enters the foreground.
     *
     * @param screenName The name of the screen that the application was entering from the background.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackForeground(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildForegroundEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Tracks an error event.
     * <p>
     * This method sends immediately bypassing the scheduler queue.
     *
     * @param screenName   The name of the screen that the error occurred on.
     * @param error        is the content of the error event.
     * @param eventDetails is the content of the extra params.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackError(String screenName, String error, Map<String, String> eventDetails) {
        ORAEventMap m = ORABaseEventBuilder.buildErrorEvent(screenName, error, eventDetails);
        // Error events are sent immediately, so use sendEvent() instead of dispatchEvent()
        sendEvent(m);
        return m.getParams();
    }

    /**
     * Tracks when an application starts.
     *
     * @param screenName The name of the screen to launch.
     * @return Map&lt;String,String&gt;
     */
    public Map<String, String> trackStartup(String screenName, Map<String, String> properties) {
        ORAEventMap m = ORABaseEventBuilder.buildStartupEvent(screenName, properties);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Track a custom event described by the given meta object.
     *
     * @param meta parameters describing the event, including page path, element, etc.
     * @return Map&lt;String,String&gt;
     * @deprecated Use {@link #dispatchEvent(ORAEventMap)}
     * or {@link #dispatchEventNow(ORAEventMap)} instead
     */
    @Deprecated
    public Map<String, String> trackCustomEvent(ORAEventMeta meta) {
        ORAEventMap m = ORABaseEventBuilder.buildCustomEvent(meta);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Encapsulate event as ORATask and submit to scheduler queue to be sent through the EventListener notifications.
     */
    public Map<String, String> dispatchEvent(ORAEventMap payloadMap) {
        // Config and default params are added on the calling thread. The send and listener work
        // happen later on the scheduler.
        applyConfigParams(payloadMap);
        addDefaultParams(payloadMap);

        // Not synchronized, so two threads calling this at once may each create an executor.
        if (executor == null || executor.isShutdown()) {
            // re initiate executor if terminated and new request found.
            executor = Executors.newSingleThreadExecutor();
        }
        submitTask(new ORATaskEventListeners(payloadMap, config, this.getSession(), getEventManager(), getEventSender(), executor, listenerMap, false));
        return payloadMap.getParams();
    }

    /**
     * Encapsulate event as ORATask and run synchronously. No notifications are made via the EventListener.
     */
    public Map<String, String> dispatchEventNow(ORAEventMap payloadMap) {
        applyConfigParams(payloadMap);
        addDefaultParams(payloadMap);

        // The executor is (re)created here even though this path does not pass it on.
        if (executor == null || executor.isShutdown()) {
            // re initiate executor if terminated and new request found.
            executor = Executors.newSingleThreadExecutor();
        }
        new ORATaskEvent(payloadMap, config, session, getEventManager(), eventSender, true).runTask();
        return payloadMap.getParams();
    }

    /**
     * Logs a push open event.
     *
     * @param name            A textual name to identify the push notification to distinguish it from
     *                        other events in the Data Collection UI.
     * @param notificationId  A notification id.
     * @param extraParameters Optional parameter values to pass as analytics
     *                        key/value pairs.
     */
    public Map<String, String> trackPushOpen(String name, String notificationId, Map<String, String> extraParameters) {
        ORAEventMap m = ORABaseEventBuilder.buildPushOpenEvent(name, notificationId, extraParameters);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Logs a screen view event.
     *
     * @param name           A textual name to identify the screen in the Data Collection UI.
     * @param url            The value sent as the element id of the event.
     * @param optionalParams Optional parameter values to pass as analytics
     *                       key/value pairs.
     */
    public Map<String, String> trackScreenView(String name, String url, Map<String, String> optionalParams) {
        ORAEventMap m = ORABaseEventBuilder.buildScreenViewEvent(name, url, optionalParams);
        dispatchEvent(m);
        return m.getParams();
    }

    /**
     * Enqueue a task to be executed on the background thread.
     *
     * @param task to be run.
     */
    void enqueueTask(ORATask task) {
        submitTask(task);
    }

    /**
     * Fails if config is null. It is set in the constructor.
     */
    Context getContext() {
        return config.getContext();
    }

    ORAEventSender getEventSender() {
        return eventSender;
    }

    ORAEventManager getEventManager() {
        return eventManager;
    }

    ORASession getSession() {
        return session;
    }

    /**
     * Returns string config value for corresponding key.
     *
     * @param key value of IORAConfigSetting config type.
     * @return string representation of config value.
     */
    public String getConfigValue(String key) {
        try {
            // String.valueOf turns a null setting into the text "null". Only a thrown exception
            // leads to a null return.
            return String.valueOf(config.getSettingValue(key));
        } catch (RuntimeException r) {
            ORALogger.errorWithThrowable("ORABaseDataCollector", "RuntimeException to get config value", r);
        }

        return null;
    }

    void startReferrerCheck(Context context) {
        // Runs on its own thread because waitForReferrer blocks with repeated sleeps.
        Thread referrerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                checkReferrer(context);
            }
        });
        referrerThread.start();
    }

    /**
     * Flushes the events of the event sender.
     **/
    public void flushEvents() {
        eventSender.flushEvents(true, true);
    }

    void checkReferrer(Context context) {
        ORASharedPrefsManager spm = new ORASharedPrefsManager("ORAReferrerStore", context);
        // wait for the referrer to be written to shared preferences.
        waitForReferrer(spm);
        if(spm.hasKey("referrer")) {
            String referrer = spm.getString("referrer");
            String lastReferrer = spm.getString("lastReferrerSent");
            // send referrer event only if not unknown, and never sent before.
            if(!referrer.equals("unknown") && !referrer.equals(lastReferrer)) {
                // store last referrer
                spm.putString("lastReferrerSent",referrer);
                trackCampaignReferrer(referrer);
            }

        } else {
            // Writing "unknown" after a timeout means later calls find the key at once and never
            // wait again.
            spm.putString("referrer", "unknown");
        }

    }

    /**
     * Pauses the event sender.
     **/
    public void pauseEvents() {
        eventSender.pause();
    }

    Future submitTask(ORATask task) {
        // Once the scheduler is shut down, tasks are dropped and callers get null instead of a
        // Future.
        if (scheduler.isShutdown()) {
            return null;
        }
        return scheduler.submit((Callable) task);
    }

    /**
     * Resumes the event sender.
     **/
    public void resumeEvents() {
        eventSender.resume();
    }

    /**
     * Register a module utility to the modules identifier service mapping.
     * @param identifier to specify Module utility.
     * @param paramsMap parameters of the module utility.
     *
     * */
    public void notifyModule(String identifier, Map<String,String> paramsMap) {
        ORAModuleIdentifierManager.getInstance(getContext()).registerModule(identifier,paramsMap);
    }

    /**
     * Reads the query of the calling activity's intent data; when it holds all visitor session keys,
     * a task updating the session is queued.
     * @param referredActivity usually would always be the launcher activity.
     * */
    public void handleDeepLink(Activity referredActivity) {
        Intent i = referredActivity.getIntent();
        Uri uri = i.getData();
        if(uri != null) {
            ORAEventMap m = new ORAEventMap();
            m.putAll(ORAUtils.parseQuery(uri.getQuery()));
            // Update the session when all visitor session keys are present.
            if (m.containsKey("ora_vtvs") && m.containsKey("ora_vt_f_tlh") && m.containsKey("ora_vtid")) {
                ORATask task = ORATaskFactory.forSessionInfo(session, m);
                submitTask(task);
            }
        }
    }

    /**
     * Updates the given setting and persists it, see {@link #updateSetting(String, String, boolean)}.
     */
    public void updateConfig(String i, String att) {
        this.updateSetting(i, att, true);
    }
}
