package com.oracle.cx.mobilesdk.contracts;

import java.util.Map;

/**
 * A setting that also carries an account, label, limit, sample rate, enabled flag and options, and
 * whose value can be replaced.
 */
public interface ORAConfigSettings extends IORAConfigSetting {
    /**
     * Gets the accountID for this configuration
     * 
     * @return The AccountID for this configuration
     */
    String getAccountId();

    /**
     * Gets the label for this configuration
     */
    String getLabel();

    /**
     * Gets the limit for this configuration
     * 
     * @return The limit for this configuration
     */
    int getLimit();

    /**
     * Gets the options of this configuration
     * 
     * @return The options of this configuration
     */
    Map getOptions();

    /**
     * Gets the sampling rate being used
     * 
     * @return The sampling rate being used
     */
    double getSampleRate();

    /**
     * Gets whether this configuration is enabled or not
     * 
     * @return Whether this configuration is enabled or not
     */
    boolean isEnabled();

    /**
     * Sets the value of this configuration
     * 
     * @param value The value to be set
     */
    void setValue(String value);
}
