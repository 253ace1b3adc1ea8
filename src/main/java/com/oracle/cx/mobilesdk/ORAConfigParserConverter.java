/*
 * Turns raw configuration strings into typed values. Plain strings, booleans and numbers go
 * through the JDK parsers, and JSON text becomes a string array or a map. The JSON parsers log
 * malformed input and return an empty array or null instead of throwing, while the numeric parsers
 * let NumberFormatException reach the caller.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ORAConfigParserConverter {
    String parseString(String value) {
        return value;
    }

    String[] parseStringArray(String value) {
        try {
            JSONArray array = new JSONArray(value);
            String[] strings = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                strings[i] = array.optString(i);
            }
            return strings;
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAConfigParserConverter", "Invalid Json array " + value, e);
        }
        return new String[0];
    }

    Map parseJsonObject(String value) {
        try {
            return ORAUtils.jsonToMap(new JSONObject(value));
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAConfigParserConverter", "JSONException", e);
            // Callers must handle null, which here means the text was not a valid JSON object.
            return null;
        }
    }

    boolean parseBoolean(String value) {
        return Boolean.parseBoolean(value);
    }

    double parseDouble(String value) {
        return Double.parseDouble(value);
    }

    int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
