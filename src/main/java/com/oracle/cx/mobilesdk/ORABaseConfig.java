/*
 * Holds SDK configuration for one Context. Known keys map to ORABaseConfigSettings entries loaded
 * from ORACoreDataContainer, and any other key falls back to a shared-preferences store named
 * "ORACoreConfig". updateSetting validates and stores a new value, drops the cached endpoint
 * configs when the endpoint key changes, and notifies Observable observers with the changed
 * setting. Endpoint configs are parsed lazily from END_POINT_CONFIG, and each gets a collection
 * URL built from its URI and path.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import com.oracle.cx.mobilesdk.config.ORAEndPointConfig;
import com.oracle.cx.mobilesdk.contracts.ORAConfigSettings;
import com.oracle.cx.mobilesdk.persistent.ORACoreDataContainer;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observable;

class ORABaseConfig extends Observable {
    private final Context context;
    private final ORASharedPrefsManager prefsManager;
    /**
     * Cache filled by the first getEndPointConfigs call and set back to null by
     * invalidateEndPoints, which forces a re-parse.
     */
    private ORAEndPointConfig[] endPointConfigs;

    ORABaseConfig(Context context) {
        this.context = context;
        prefsManager = new ORASharedPrefsManager("ORACoreConfig", context);
    }

    private void broadcastSettingChange(ORAConfigSettings setting) {
        // Observable delivers nothing unless the changed flag is set, so it must be set before
        // notifyObservers.
        setChanged();
        notifyObservers(setting);
        clearChanged();
    }

    private void applyCollectionUrl(String verbose, ORAEndPointConfig config, String url, String suffix) {
        try {
            config.setCollectionUrl(new URL(ORAUtils.joinStrings(url, suffix, verbose)));
        } catch (MalformedURLException mue) {
            ORALogger.errorWithThrowable("ORABaseConfig", "MalformedURLException parsing collection URL", mue);
        } catch (RuntimeException rte) {
            ORALogger.errorWithThrowable("ORABaseConfig", "RuntimeException parsing collection URL", rte);
        }
    }

    Object getSettingValue(String key) {
        ORAConfigSettings setting = ORABaseConfigSettings.findByKey(key);
        if (setting != null) {
            Object result = null;
            // getAccountId() serves as the setting's value type name; any type name other than
            // these five gives a null result.
            switch (setting.getAccountId()) {
                case "Boolean":
                    result = setting.isEnabled();
                    break;
                case "String":
                    result = setting.getLabel();
                    break;
                case "Integer":
                    result = setting.getLimit();
                    break;
                case "Double":
                    result = setting.getSampleRate();
                    break;
                case "Map":
                    result = setting.getOptions();
                    break;
            }
            return result;
        }

        // String.format("%s", key) yields the key text itself, so unknown keys are read from
        // shared preferences unchanged.
        if (getPrefsManager().hasKey(String.format("%s", key))) {
            return getPrefsManager().getString(String.format("%s", key));
        }
        return null;
    }

    public Context getContext() {
        return context;
    }


    ORAEndPointConfig[] getEndPointConfigs() {
        if (endPointConfigs == null) {
            try {
                // If parsing throws IllegalArgumentException, the error is logged, the cache may
                // stay null, the method may return null, and the next call parses again.
                endPointConfigs = ORAUtils.parseEndPointConfigs(ORABaseConfigSettings.END_POINT_CONFIG.getLabel());
                for (ORAEndPointConfig endPointConfig : endPointConfigs) {
                    String uri = endPointConfig.getUri();
                    // A trailing slash is ensured so the path is appended as a new segment rather
                    // than merged into the last one.
                    if (!uri.endsWith("/")) {
                        uri = uri + "/";
                    }
                    String verboseDataCollection = "?dcsverbose=true";
                    applyCollectionUrl(verboseDataCollection, endPointConfig, uri, endPointConfig.getPath());
                }
            } catch (IllegalArgumentException iae) {
                ORALogger.error("ORABaseConfig", "**************************************************************************\n");
                ORALogger.errorWithThrowable("ORABaseConfig", iae.getMessage(), iae);
                ORALogger.error("ORABaseConfig", "**************************************************************************");
            }
        }
        return endPointConfigs;
    }

    public ORASharedPrefsManager getPrefsManager() {
        return prefsManager;
    }

    void loadAllSettings() {
        for (ORABaseConfigSettings config : ORABaseConfigSettings.values()) {
            loadSetting(config);
        }
    }

    void loadSetting(ORAConfigSettings config) {
        // Each call creates its own container and copies the stored value, whatever it is, into
        // the setting.
        ORACoreDataContainer coreDataContainer = new ORACoreDataContainer(getContext());
        String value = coreDataContainer.getValue(config);
        config.setValue(value);
    }

    void onSettingChanged(ORAConfigSettings setting) {
        broadcastSettingChange(setting);
    }

    boolean updateSetting(final String key, String value, boolean debug) {
        ORABaseConfigSettings setting = ORABaseConfigSettings.findByKey(key);
        // Keys without a matching setting report success even though nothing is stored.
        if (setting == null) {
            return true;
        }
        // An invalid value returns false and leaves the old value, the endpoint cache and
        // observers untouched.
        boolean success = setting.isValid(value);
        if (success) {
            setting.setValue(value);
            // The cache is cleared before observers run, so an observer that calls
            // getEndPointConfigs parses the new value.
            invalidateEndPoints(key);
            onSettingChanged(setting);
            return true;
        } else {
            return false;
        }
    }

    void invalidateEndPoints(String key) {
        // Only the endpoint setting's key clears the cache; all other keys leave it in place.
        if (key.equals(ORABaseConfigSettings.END_POINT_CONFIG.getKey())) {
            endPointConfigs = null;
        }
    }
}
