/*
 * Defines the SDK's configuration settings as enum constants, each bundling an external key, a
 * display label, a type name, a string default, a validator and a converter. String values come in
 * through setValue, which stores them only when the constant's validator accepts them; a rejected
 * value leaves the previous custom value or the default in force. The typed getters read the
 * custom value when one is set, otherwise the default, and turn it into the wanted type through
 * the constant's converter. findByKey maps an external key to its constant, and getValue(Context)
 * works out the app name and version defaults from the running application. Each constant's
 * customValue and defaultValue are mutable shared state, and most accessors of them are
 * synchronized on the constant.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.oracle.cx.mobilesdk.contracts.ORAConfigSettings;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every constant is a single instance for the whole process, so a value accepted by setValue is
 * seen by every caller that reaches the same constant.
 */
public enum ORABaseConfigSettings implements ORAConfigSettings {
    /**
     * Boolean validators accept only "true" or "false" in any letter case: "TRUE" passes, while
     * "yes", "1" or " true" with a space fail.
     */
    ENABLED("ora_dc_enabled", "Enabled", Boolean.class.getSimpleName(), "true", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    /**
     * Overrides neither the validator nor the converter, so validation and parsing use the default
     * ORAConfigValidator and ORAConfigParserConverter behaviour as is.
     */
    MAX_PERSISTED_EVENTS("ora_dc_event_table_size_maximum", "Max Persisted Events", Integer.class.getSimpleName(), "5000", new ORAConfigValidator(), new ORAConfigParserConverter()),
    /**
     * Strictly positive integer rule: "60000" passes; "0", "-5", "1.5" and numbers beyond int
     * range fail, the last two through the NumberFormatException branch.
     */
    SEND_INTERVAL_MILLIS("ora_dc_send_interval_millis", "Send Interval In Milliseconds", Integer.class.getSimpleName(), "60000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Accepts 0 to 100 inclusive, decimals allowed. Any space is rejected up front because
     * Double.parseDouble would otherwise trim surrounding whitespace and accept " 80". "NaN"
     * parses but fails both comparisons, so it is rejected too.
     */
    AUTO_SEND_THRESHOLD_PERCENT("ora_dc_auto_send_threshold_percent", "Autosend Threshold %", Double.class.getSimpleName(), "80", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (str.contains(" ")) {
                    return false;
                }
                double value = Double.parseDouble(str);
                if (value >= 0.0d && value <= 100.0d) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter() {
        @Override
        public double parseDouble(String str) {
            return Double.parseDouble(str) / 100.0d;
        }
    }),
    /**
     * Accepts 1 through 250 inclusive, so "250" passes while "0" and "251" are rejected. The upper
     * bound equals the default.
     */
    EVENTS_PER_SEND("ora_dc_event_send_maximum", "Events Per Send", Integer.class.getSimpleName(), "250", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                int value = Integer.parseInt(str);
                if (value <= 0 || 250 < value) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Validation of the endpoint list belongs to ORAEndPointConfigValidator. The default is a JSON
     * array text holding no entries.
     */
    END_POINT_CONFIG("ora_dc_end_point_config", "End Point Config", String.class.getSimpleName(), "[ ]", new ORAEndPointConfigValidator(), new ORAConfigParserConverter()),
    /**
     * Same strictly positive integer rule as the send interval: "10000" passes, "0" fails.
     */
    HTTP_CONNECT_TIMEOUT_MILLIS("ora_dc_http_connect_timeout_millis", "HTTP Connect Timeout In Milliseconds", String.class.getSimpleName(), "10000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    HTTP_READ_TIMEOUT_MILLIS("ora_dc_http_read_timeout_millis", "HTTP Read Timeout In Milliseconds", Integer.class.getSimpleName(), "30000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Default 300000 ms works out to 5 minutes between battery checks. Any positive int is
     * accepted.
     */
    BATTERY_CHECK_MILLIS("ora_dc_battery_check_millis", "Battery Check in Milliseconds", Integer.class.getSimpleName(), "300000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Integer percent from 0 to 100 inclusive. Unlike the auto-send threshold, decimals such as
     * "20.5" fail here because Integer.parseInt rejects them.
     */
    BATTERY_MIN_CHG_PERCENT("ora_dc_battery_min_charge_percent", "Battery Min Charge %", Integer.class.getSimpleName(), "20", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                int value = Integer.parseInt(str);
                if (value < 0 || value > 100) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Uses >= 0, so "0" is valid here, unlike the other millisecond settings, which require a
     * value above zero.
     */
    REFERRER_CHECK_TIMEOUT_MILLIS("ora_dc_referrer_check_timeout_millis", "Referrer Check Timeout In Milliseconds", Integer.class.getSimpleName(), "5000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) >= 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Default 28800000 ms works out to 8 hours.
     */
    MAX_SESSION_MILLIS("ora_dc_max_session_millis", "Max Session In Milliseconds", Integer.class.getSimpleName(), "28800000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    /**
     * Default 1800000 ms works out to 30 minutes.
     */
    SESSION_TIMEOUT_MILLIS("ora_dc_session_timeout_millis", "Session Timeout In Milliseconds", Integer.class.getSimpleName(), "1800000", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                if (Integer.parseInt(str) > 0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    ONLY_SEND_OVER_WIFI("ora_dc_only_send_over_wifi", "Only Send Over Wifi", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    REPORT_LOCATION_ENABLED("ora_dc_report_location_enabled", "Send GPS", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    /**
     * Rejects null, empty and whitespace-only strings. parseString trims, so a custom " MyApp "
     * reads back as "MyApp". The empty default is replaced by getValue when it is called with a
     * Context.
     */
    APP_NAME("ora_dc_app_name", "App Class Name", String.class.getSimpleName(), "", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return !TextUtils.isEmpty(str) && !str.trim().isEmpty();
        }
    }, new ORAConfigParserConverter() {
        @Override
        public String parseString(String str) {
            return str.trim();
        }
    }),
    /**
     * Same non-blank rule and trimming as APP_NAME. Its default is filled in from
     * ORAUtils.getVersionCode inside getValue.
     */
    APP_VERSION("ora_dc_app_version", "App Version", String.class.getSimpleName(), "", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return !TextUtils.isEmpty(str) && !str.trim().isEmpty();
        }
    }, new ORAConfigParserConverter() {
        @Override
        public String parseString(String str) {
            return str.trim();
        }
    }),
    MASK_IP_ENABLED("ora_dc_mask_ip_enabled", "Mask IP Addr", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    /**
     * A value is valid when it parses as a JSON object, so "{}" and "{\"a\":1}" pass and "[1]"
     * fails. The converter turns it into a Map through ORAUtils.jsonToMap and returns null if
     * parsing throws. Custom values are validated on entry, so only a default that fails to parse
     * could reach that branch.
     */
    EXTRA_PARAMS("ora_dc_extra_params", "Extra Params", Map.class.getSimpleName(), "{}", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                new JSONObject(str);
                return true;
            } catch (JSONException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter() {
        @Override
        public Map parseJsonObject(String str) {
            try {
                return ORAUtils.jsonToMap(new JSONObject(str));
            } catch (JSONException e) {
                return null;
            }
        }
    }),
    SEND_UNIQUE_ID_ENABLED("ora_dc_send_unique_id_enabled", "Send Unique ID Enabled", Boolean.class.getSimpleName(), "true", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    APP_START_AUTO_ENABLED("ora_dc_app_start_auto_enabled", "App Start/Terminate Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    FOREGROUND_AUTO_ENABLED("ora_dc_foreground_auto_enabled", "Foreground/Background Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    PUSH_AUTO_ENABLED("ora_dc_push_auto_enabled", "Push Notification Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    ERROR_AUTO_ENABLED("ora_dc_error_auto_enabled", "App Error Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    ACTIVITY_AUTO_ENABLED("ora_dc_activity_auto_enabled", "Activity Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    FRAGMENT_AUTO_ENABLED("ora_dc_fragment_auto_enabled", "Fragment Automatic Events Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    IMMEDIATE_EVENT_STORING_ENABLED("ora_dc_immediate_event_storing_enabled", "Immediate Event Storing Enabled", Boolean.class.getSimpleName(), "true", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    SEND_SCREEN_VIEW_WITH_ACTIVITY_VIEW_ENABLED("ora_dc_send_screen_view_with_activity_view_enabled", "Send Screen View With Activity View", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    /**
     * Accepts 1 through 15: the check rejects values of 16 and up, as well as 0 and negative
     * numbers.
     */
    HTTP_THREAD_COUNT("ora_dc_http_thread_count", "Thread Count for HTTP Manager", Integer.class.getSimpleName(), "2", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            try {
                int value = Integer.parseInt(str);
                if (value <= 0 || value >= 16) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }, new ORAConfigParserConverter()),
    HTTP_BACKGROUND_TASK_ENABLED("ora_dc_http_background_task_enabled", "Http Background Task Enabled", Boolean.class.getSimpleName(), "false", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    FLUSH_EVENTS_IN_APP_BACKGROUND("ora_dc_flush_events_in_app_background", "Flush events when application goes to background", Boolean.class.getSimpleName(), "true", new ORAConfigValidator() {
        @Override
        public boolean isPositiveInteger(String str) {
            return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
        }
    }, new ORAConfigParserConverter()),
    /**
     * Validation belongs to ORAJSONArrayValidator. The empty default is turned into "[]" by
     * getArrayValue before parsing.
     */
    MODULES("ora_dc_modules", "Oracle CX Modules", String.class.getSimpleName(), "", new ORAJSONArrayValidator(), new ORAConfigParserConverter());
    
    /**
     * Stays null until setValue accepts a value. While set, it takes precedence over defaultValue
     * in every typed getter and in getRawValue.
     */
    private String customValue;
    /**
     * Not final because getValue overwrites it for the app name and app version constants.
     */
    private String defaultValue;
    /**
     * One-based position of the constant: ENABLED gets 1, MAX_PERSISTED_EVENTS gets 2.
     */
    final int index;
    private final String key;
    private final String label;
    private final ORAConfigParserConverter converter;
    private ORAConfigValidator validator;
    private final String typeName;

    /**
     * Prefers the label string resource. When labelRes is 0 or the string it names is empty, it
     * falls back to the PackageManager label. A RuntimeException can only occur while appName is
     * still empty, so it logs and returns "".
     */
    private String readAppName(Context context) {
        String appName = "";
        try {
            ApplicationInfo info = context.getApplicationInfo();
            appName = info.labelRes != 0 ? context.getString(info.labelRes) : "";
            if (TextUtils.isEmpty(appName)) {
                return context.getPackageManager().getApplicationLabel(info).toString();
            }
            return appName;
        } catch (RuntimeException e) {
            ORALogger.errorWithThrowable("ORABaseConfigSettings", "RuntimeException determining application name", e);
            return appName;
        }
    }

    /**
     * Delegates to ORAUtils.getVersionCode, and on a RuntimeException logs it and returns "".
     */
    private String readAppVersion(Context context) {
        String appVersion = "";
        try {
            return ORAUtils.getVersionCode(context);
        } catch (RuntimeException e) {
            ORALogger.errorWithThrowable("ORABaseConfigSettings", "RuntimeException determining application version from label resource", e);
            return appVersion;
        }
    }

    /**
     * ordinal() is already assigned when this body runs, so index can be derived from the
     * constant's position at construction time.
     */
    ORABaseConfigSettings(String key, String label, String typeName, String defaultValue, ORAConfigValidator validator, ORAConfigParserConverter converter) {
        this.typeName = typeName;
        this.label = label;
        this.defaultValue = defaultValue;
        this.validator = validator;
        this.converter = converter;
        this.key = key;
        this.index = ordinal() + 1;
    }

    /**
     * Linear, case-sensitive scan over all constants. An unknown key, or a null one, matches
     * nothing and yields null, so callers must check the result.
     */
    public static ORABaseConfigSettings findByKey(String key) {
        ORABaseConfigSettings[] values = values();
        for (ORABaseConfigSettings settings : values) {
            if (settings.getKey().equals(key)) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Parses the active string as an int through the converter. It is meant for the integer-typed
     * constants; on others the outcome depends on the converter.
     */
    @Override
    public synchronized int getLimit() {
        if (this.customValue == null) {
            return this.converter.parseInt(this.defaultValue);
        }
        return this.converter.parseInt(this.customValue);
    }

    /**
     * Ignores customValue and returns only the default. For the app name and version keys it
     * recomputes the default from the Context on each call and stores it. After that, getLabel and
     * getRawValue return the resolved name when no custom value is set. No other key reads the
     * Context.
     */
    @Override
    public synchronized String getValue(Context context) {
        // App name and version defaults are resolved from the running application
        if (this.key.equals("ora_dc_app_name")) {
            this.defaultValue = readAppName(context);
        } else if (this.key.equals("ora_dc_app_version")) {
            this.defaultValue = readAppVersion(context);
        }
        return this.defaultValue;
    }

    /**
     * Returns the constant's type name, for example "Boolean" for ENABLED or "Map" for
     * EXTRA_PARAMS.
     */
    @Override
    public String getAccountId() {
        return this.typeName;
    }

    /**
     * Converts the active string into a Map. For EXTRA_PARAMS the default "{}" yields an empty
     * map.
     */
    @Override
    public synchronized Map getOptions() {
        if (this.customValue == null) {
            return this.converter.parseJsonObject(this.defaultValue);
        }
        return this.converter.parseJsonObject(this.customValue);
    }

    /**
     * Reads the active value as a double through the constant's converter, so
     * AUTO_SEND_THRESHOLD_PERCENT returns a fraction rather than a percent.
     */
    @Override
    public synchronized double getSampleRate() {
        if (this.customValue == null) {
            return this.converter.parseDouble(this.defaultValue);
        }
        return this.converter.parseDouble(this.customValue);
    }

    /**
     * Runs the constant's validator on the argument as a candidate value without storing it. This
     * lets callers check input before calling setValue, which silently drops invalid values.
     */
    @Override
    public boolean isValid(String key) {
        return this.validator.isPositiveInteger(key);
    }

    /**
     * Returns the active value through parseString, not the label field. For APP_NAME and
     * APP_VERSION this yields trimmed text.
     */
    @Override
    public synchronized String getLabel() {
        if (this.customValue == null) {
            return this.converter.parseString(this.defaultValue);
        }
        return this.converter.parseString(this.customValue);
    }

    @Override
    public String getKey() {
        return this.key;
    }

    /**
     * Parses the active value as a boolean. Only validated strings can become customValue, so for
     * the boolean constants it is always some casing of "true" or "false".
     */
    @Override
    public synchronized boolean isEnabled() {
        if (this.customValue == null) {
            return this.converter.parseBoolean(this.defaultValue);
        }
        return this.converter.parseBoolean(this.customValue);
    }

    /**
     * An invalid value is dropped without any signal, and the earlier custom value stays. Nothing
     * here resets customValue to null, so once a value is accepted the default is no longer read
     * by the typed getters.
     */
    @Override
    public synchronized void setValue(String value) {
        if (this.validator.isPositiveInteger(value)) {
            this.customValue = value;
        }
    }

    /**
     * A null or empty custom value is replaced by "[]", so the converter always gets array text.
     * This covers MODULES, whose default is "". Unlike the other readers of customValue, this
     * method is not synchronized.
     */
    public String[] getArrayValue() {
        if (this.customValue == null || this.customValue.equals("")) {
            return this.converter.parseStringArray("[]");
        }
        return this.converter.parseStringArray(this.customValue);
    }


    /**
     * Returns the unconverted string: for AUTO_SEND_THRESHOLD_PERCENT that is "80" rather than
     * 0.8, and for APP_NAME the untrimmed text.
     */
    public synchronized String getRawValue() {
        if (this.customValue == null) {
            return this.defaultValue;
        }
        return this.customValue;
    }
}
