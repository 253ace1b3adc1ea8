package com.oracle.cx.mobilesdk.contracts;

import android.content.Context;

/**
 * A single configuration setting that is identified by a key and read from a Context.
 */
public interface IORAConfigSetting {
    /**
     * Gets the key for this setting
     * 
     * @return The key for this setting
     */
    String getKey();

    /**
     * Gets the value for this setting
     * 
     * @param context The context from which the configuration would be retrieved
     * @return The configured value for this setting
     */
    String getValue(Context context);

    /**
     * Checks whether the given value is valid for this setting
     */
    boolean isValid(String value);
}
