/*
 * Config validator whose isPositiveInteger override accepts a value only if it is non-empty text
 * that parses as a JSON array.
 */
package com.oracle.cx.mobilesdk;

import android.text.TextUtils;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import org.json.JSONArray;
import org.json.JSONException;

class ORAJSONArrayValidator extends ORAConfigValidator {

    private JSONArray parseArray(String str) {
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAJSONArrayValidator", "JSON parsing exception", e);
            return null;
        }
    }

    private boolean isValidArray(String str) {
        return parseArray(str) != null;
    }

    /**
     * Null or empty text is rejected before parsing. "[1,2]" passes, while "5" fails because it is
     * not an array.
     */
    @Override
    boolean isPositiveInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return isValidArray(str);
    }
}
