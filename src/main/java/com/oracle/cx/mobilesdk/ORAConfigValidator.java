/*
 * Checks that a configuration value parses as an integer above zero; "0" or "abc" give false, and
 * "abc" is also logged.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.utils.ORALogger;

class ORAConfigValidator {
    boolean isPositiveInteger(String value) {
        try {
            int intValue = Integer.parseInt(value);
            return intValue > 0;
        } catch (NumberFormatException e) {
            ORALogger.errorWithThrowable("ORAConfigValidator", "NumberFormatException: " + value, e);
            return false;
        }
    }
}
