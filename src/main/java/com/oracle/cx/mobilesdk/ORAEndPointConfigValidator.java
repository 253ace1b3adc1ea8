/*
 * Validates endpoint configuration: a JSON array of objects, each needing a usable collection URL
 * and a non-empty account GUID without spaces. The check is reached through the inherited
 * isPositiveInteger method, so code holding an ORAConfigValidator gets endpoint validation instead
 * of an integer check. Parsing, per-element checks and the array loop are layered, and a parse
 * failure or any bad element makes the whole value invalid.
 */
package com.oracle.cx.mobilesdk;

import android.text.TextUtils;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ORAEndPointConfigValidator extends ORAConfigValidator {

    private JSONArray parseJsonArray(String jsonArray) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            return array;
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAEndPointConfigValida", "JSON parsing exception", e);
        }
        return null;
    }

    private boolean isValidEndPoint(JSONObject endPoint) {
        if (endPoint == null) {
            return false;
        }
        String collectionURL = endPoint.optString("ora_dc_collection_url");
        if (TextUtils.isEmpty(collectionURL) || !ORAUtils.isValidCollectionUrl(collectionURL)) {
            return false;
        }
        String accountGUID = endPoint.optString("ora_dc_account_guid");
        // A GUID such as "ab cd" is rejected because of its space.
        if (TextUtils.isEmpty(accountGUID) || accountGUID.contains(" ")) {
            return false;
        }
        return true;
    }

    private boolean areValidEndPoints(JSONArray jsonArray) {
        // An empty array "[]" counts as valid here.
        if (jsonArray.length() == 0)
            return true;

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null for a non-object element such as a bare string, and
            // isValidEndPoint rejects null.
            if (!isValidEndPoint(jsonArray.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isValidEndPointConfig(String endPointConfig) {
        JSONArray jsonArray = parseJsonArray(endPointConfig);
        if (jsonArray == null) {
            return false;
        } else {
            return areValidEndPoints(jsonArray);
        }

    }

    @Override
    boolean isPositiveInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return isValidEndPointConfig(value);
    }
}
