/*
 * Schedules periodic batch uploads and triggers one-off uploads. A fixed-rate ORATaskEventSender
 * runs every send interval, and is scheduled only when the endpoint configuration is valid and all
 * modules are ready. Changes to limits, interval, endpoints or modules recompute the settings and
 * restart that schedule. pause and resume cancel and restart the schedule, and sendExcessEvents
 * uploads synchronously once the store reaches its threshold. sendEvent and flushEvents hand
 * one-off tasks to the ORABaseDataCollector queue or run them inline.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.contracts.ORAConfigSettings;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

final class ORAEventSender {

    Boolean enabled;
    private final ORABaseConfig config;
    private final ORAEventManager eventManager;
    private final ORAHealthStatus healthStatus;
    private final ScheduledExecutorService executor;


    /**
     * Both are recomputed from config by updateSettings, at construction and on relevant config
     * changes.
     */
    private int sendIntervalMillis;
    private int sendThreshold;
    private boolean paused;

    private ScheduledFuture scheduledFuture;
    private ORATaskEventSender eventSenderTask;

    ORAEventSender(ORABaseConfig config, ORAEventManager eventManager, ORAHealthStatus healthStatus, ScheduledExecutorService executor) {
        this.config = config;
        this.eventManager = eventManager;
        this.healthStatus = healthStatus;
        this.executor = executor;

        updateSettings();

        // subscribe to config updates that affect scheduling
        config.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object value) {
                ORAConfigSettings settings = (ORAConfigSettings)value;
                // While the endpoint config is invalid, any config change stops a running schedule
                // regardless of which setting changed. cancel(false) lets a run already in
                // progress finish.
                if(!isEndPointConfigValid() && scheduledFuture != null) {
                    scheduledFuture.cancel(false);
                    return;
                }

                if (settings == ORABaseConfigSettings.MAX_PERSISTED_EVENTS ||
                        settings == ORABaseConfigSettings.AUTO_SEND_THRESHOLD_PERCENT ||
                        settings == ORABaseConfigSettings.SEND_INTERVAL_MILLIS ||
                        settings == ORABaseConfigSettings.END_POINT_CONFIG ||
                        settings == ORABaseConfigSettings.MODULES
                        ) {
                    ORALogger.debug("ORAEventSender", "Updating configuration & re-initiating event sender.");
                    updateSettings();
                    if (scheduledFuture != null) {
                        scheduledFuture.cancel(false);
                    }
                    // A fresh task picks up the current paused flag. If modules are not ready, the
                    // old schedule stays cancelled and nothing is rescheduled until resume.
                    eventSenderTask = new ORATaskEventSender(false, ORAEventSender.this.config, ORAEventSender.this.healthStatus, ORAEventSender.this.eventManager, paused);
                    if(ORAModuleIdentifierManager.getInstance(ORAEventSender.this.config.getContext()).areAllModulesReady()) {
                        scheduledFuture = ORAEventSender.this.executor.scheduleAtFixedRate(eventSenderTask, 0, sendIntervalMillis, TimeUnit.MILLISECONDS);
                    }
                }
            }
        });

        eventSenderTask = new ORATaskEventSender(false, config, healthStatus, eventManager, paused);

        if(isEndPointConfigValid() && ORAModuleIdentifierManager.getInstance(config.getContext()).areAllModulesReady()) {
            scheduledFuture = executor.scheduleAtFixedRate(eventSenderTask, 0, sendIntervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    private boolean isEndPointConfigValid(){
        try{
            String endPointConfig = ORABaseConfigSettings.END_POINT_CONFIG.getRawValue();
            // An empty array passes the validator but is rejected here; malformed JSON or a null
            // value lands in the catch and yields false.
            return new JSONArray(endPointConfig).length() > 0 &&
                    ORABaseConfigSettings.END_POINT_CONFIG.isValid(endPointConfig);
        }catch(Exception e){
            ORALogger.warn("ORAEventSender",e.getMessage());
            return false;
        }
    }

    private void dispatchEvents(boolean isAutoTriggered, boolean background, int toTrimSize) {
        ORATaskEventSender batchSender = new ORATaskEventSender(isAutoTriggered, config, healthStatus, eventManager, paused, toTrimSize);
        if (background) {
            // When background is true, the task is enqueued on the shared collector queue;
            // otherwise it runs on the calling thread before this method returns.
            ORABaseDataCollector.getInstance().enqueueTask(batchSender);
        } else {
            batchSender.runTask();
        }
    }

    private void updateSettings() {
        // The cast truncates: a limit of 1000 with a rate of 0.333 gives a threshold of 333.
        sendThreshold = (int) (ORABaseConfigSettings.MAX_PERSISTED_EVENTS.getLimit() *
                ORABaseConfigSettings.AUTO_SEND_THRESHOLD_PERCENT.getSampleRate());
        sendIntervalMillis = ORABaseConfigSettings.SEND_INTERVAL_MILLIS.getLimit();
    }

    ORAHealthStatus getHealthStatus() {
        return healthStatus;
    }

    boolean isPaused() {
        return paused;
    }

    void pause() {
        paused = true;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
        eventSenderTask.pauseSending();
        ORALogger.debug("ORAEventSender", "EventSender paused");
    }

    void resume() {
        // Returns without clearing paused if modules are not ready, so the sender stays paused.
        if(!ORAModuleIdentifierManager.getInstance(config.getContext()).areAllModulesReady()) {
            return;
        }
        paused = false;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
        // Restarts with no initial delay, so one run starts right away.
        scheduledFuture = executor.scheduleAtFixedRate(eventSenderTask, 0, sendIntervalMillis, TimeUnit.MILLISECONDS);
        eventSenderTask.resumeSending();
        ORALogger.debug("ORAEventSender", "EventSender resumed");
    }

    void sendExcessEvents() {
        int eventCount = eventManager.getEventCount();
        if (eventCount >= sendThreshold) {
            // Runs inline and passes the surplus above the threshold: with a threshold of 500 and
            // 520 stored, 20 is passed as the size to trim.
            dispatchEvents(false, false, eventCount - sendThreshold);
            ORALogger.verbose("ORAEventSender", "Sending extra events from store.");
        }
    }

    void sendEvent(ORAEventMap eventMap) {
        ORATaskEventSender batchExecutor = new ORATaskEventSender(config, healthStatus, paused, eventMap);
        ORABaseDataCollector.getInstance().enqueueTask(batchExecutor);
    }

    void flushEvents(boolean isAutoTriggered, boolean background) {
        // Passes -1 in place of a surplus count.
        dispatchEvents(isAutoTriggered, background, -1);
    }
}
