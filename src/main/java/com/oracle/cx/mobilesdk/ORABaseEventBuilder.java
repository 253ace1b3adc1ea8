/*
 * Turns each tracked occurrence (activity and application lifecycle, error, startup, custom, push
 * open, screen view) into an ORAEventMap with a fixed page path, event type and code string, and
 * then merges config-driven parameters into it. The shared static config is set by the
 * ORABaseDataCollector constructor. The collector then dispatches the returned map, and on that
 * path it applies the same config parameters again and adds the default timestamp and code
 * entries.
 */
package com.oracle.cx.mobilesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the base events dispatched by {@link ORABaseDataCollector}.
 */
public class ORABaseEventBuilder {

    /**
     * Written by the ORABaseDataCollector constructor after its settings load; while null,
     * applyConfigParams adds nothing, so events built earlier carry no masked-IP flag or extra
     * params.
     */
    static ORABaseConfig config;


    /**
     * Each lifecycle builder passes the screen name in both the second and third constructor
     * positions and differs only in path, type and code.
     */
    static ORAEventMap buildPauseEvent(String screenName, Map<String,String> params) {
        ORAEventMap m = new ORAEventMap("/activity/pause", screenName, screenName, "pause", "61", params);
        applyConfigParams(m);
        return m;
    }

    static ORAEventMap buildResumeEvent(String screenName, Map<String,String> params) {
        ORAEventMap m = new ORAEventMap("/activity/resume", screenName, screenName, "resume", "61", params);
        applyConfigParams(m);
        return m;    }

    static ORAEventMap buildStartEvent(String screenName, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/activity/start", screenName, screenName, "start", "61", params);
        applyConfigParams(m);
        return m;    }

    static ORAEventMap buildEndEvent(String screenName, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/activity/end", screenName, screenName, "end", "61", params);
        applyConfigParams(m);
        return m;    }

    static ORAEventMap buildBackgroundEvent(String screenName, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/application/background", screenName, screenName, "background", "61", params);
        applyConfigParams(m);
        return m;    }

    static ORAEventMap buildForegroundEvent(String screenName, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/application/foreground", screenName, screenName, "foreground", "61", params);
        applyConfigParams(m);
        return m;    }


    /**
     * Differs from the other screen events by using code "64" and adding the error text under
     * wt.err; the collector sends this map at once through sendEvent rather than queueing it.
     */
    static ORAEventMap buildErrorEvent(String screenName, String error, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/application/error", screenName, screenName, "error", "64", params);
        m.put("wt.err", error);
        applyConfigParams(m);
        return m;    }

    static ORAEventMap buildStartupEvent(String screenName, Map<String,String> params) {
        ORAEventMap m  = new ORAEventMap("/application/start", screenName, screenName, "startup", "61", params);
        applyConfigParams(m);
        return m;    }

    /**
     * Runs after the map is built, so extra config params with the same key as an event field
     * overwrite that field; the collector repeats this step on dispatch with the same values.
     */
    private static void applyConfigParams(ORAEventMap params) {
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

    static ORAEventMap buildCustomEvent(ORAEventMeta meta) {

        // A null meta becomes one with all-null fields, so a bare call still yields an event with
        // page "/custom" and a null element.
        meta = nonNullMeta(meta);
        String page = defaultIfNull(meta.getPath(), "/custom");
        String element = meta.getName();
        ORAEventMap m = new ORAEventMap(page, element, element, "custom", "61", meta.getDescription(), meta.getParams());
        applyConfigParams(m);
        return m;
    }

    static ORAEventMap buildPushOpenEvent(String name, String notificationId, Map<String,String> extraParameters) {
        // Unlike the screen events, the name and notification id fill the two element positions
        // separately, with code "1".
        ORAEventMap m = new ORAEventMap("/application/notification", name, notificationId, "push_open", "1", extraParameters);
        applyConfigParams(m);
        return m;
    }

    static ORAEventMap buildScreenViewEvent(String screenName, String url, Map<String,String> optionalParams) {
        ORAEventMap m = new ORAEventMap("/screen/view", screenName, null, "screen", "0", "screenView", optionalParams);
        // Config params go in before the three ora.element entries, so those entries always win
        // over same-named extra config params.
        applyConfigParams(m);
        m.put("ora.element_id", url);
        m.put("ora.element_name", screenName);
        m.put("ora.element_type", "screen");
        return m;
    }

    static ORAEventMeta nonNullMeta(ORAEventMeta meta) {
        return meta == null ? new ORAEventMeta(null, null, null, null) : meta;
    }

    private static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

}
