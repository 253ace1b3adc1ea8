/*
 * Static helpers for the SDK's network and config code: building query strings and Base64
 * fragments for outgoing event data, reading query strings back into maps, checking and parsing
 * the JSON array of collection endpoints, turning org.json trees into plain maps and lists, and
 * deleting files from app storage. Endpoint parsing goes from parseEndPointConfigs to
 * buildEndPointConfigs, which checks each entry with isValidCollectionUrl and parseRetryCount.
 * Query reading goes from parseUrlQuery through getUrlQuery to parseQuery. JSON conversion
 * recurses between jsonObjectToMap and jsonArrayToList. The class has no fields, so calls share no
 * state and can come in any order.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.oracle.cx.mobilesdk.config.ORAEndPointConfig;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ORAUtils {

    /**
     * getBytes() uses the platform default charset. Base64.DEFAULT wraps long output and ends it
     * with a newline, so the newline sits just before the closing "~". For example, fragment "p"
     * and data "a" give "p#xd_co_f=YQ==\n~".
     */
    static String buildEncodedFragment(String fragment, String dataString) {
        return String.format("%s%s%s%s",
                             fragment,
                             "#xd_co_f=",
                             new String(Base64.encode(dataString.getBytes(), Base64.DEFAULT)),
                             "~");
    }

    static String appendQuery(final String baseUrl, final ORAEventMap data) {
        String result = baseUrl.trim();
        // The limit of 2 splits only at the first "?" and keeps an empty trailing part. So "h/p?"
        // gives ["h/p", ""], and the code below adds no separator because the URL already ends in
        // "?".
        final String[] baseUrlParts = result.split("\\?", 2);
        // "h/p" becomes "h/p?a=1" and "h/p?x=1" becomes "h/p?x=1&a=1". A query that already ends
        // in "&" gets nothing added.
        if (1 == baseUrlParts.length) {
            result += "?";
        } else if (2 == baseUrlParts.length && baseUrlParts[1].length() > 0 && !baseUrlParts[1].endsWith("&")) {
            result += "&";
        }
        // If toQueryString returns "", the URL is left ending in "?" or "&".
        result += ORAUtils.toQueryString(data);
        return result;
    }

    /**
     * Skips any entry whose key or value is null or empty. Each kept pair is URL-encoded in UTF-8,
     * so {a:"x y", b:""} gives "a=x+y".
     */
    static String toQueryString(final ORAEventMap data) {
        final StringBuilder result = new StringBuilder();
        for (final Map.Entry<String, String> param : data.getParams().entrySet()) {
            if (TextUtils.isEmpty(param.getKey()) || TextUtils.isEmpty(param.getValue()))
                continue;
            try {
                result.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                      .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (final UnsupportedEncodingException e) {
                ORALogger.errorWithThrowable("ORAUtils",
                                             "UnsupportedEncodingException when URLEncoder.encode in asQueryString param:"
                                                     + param,
                                             e);
            } catch (final RuntimeException e) {
                ORALogger.errorWithThrowable("ORAUtils",
                                             "RuntimeException when URLEncoder.encode in asQueryString param:" + param,
                                             e);
            }
        }

        // Every pair starts with "&", so the first character is removed. With no pairs the result
        // is "".
        return result.length() > 0 ? result.deleteCharAt(0).toString() : "";
    }

    static void deleteSharedPrefs(final Context context, final String[] sharedPreferences) {
        for (final String sharedPreferenceFile : sharedPreferences) {
            // Builds <parent of the files dir>/shared_prefs/<name>.xml. A name that has no file is
            // skipped, and the result of delete() is ignored.
            final File sharedPreferenceFileInfo = new File(context.getFilesDir().getParent() + File.separator
                                                                   + "shared_prefs" + File.separator,
                                                           sharedPreferenceFile
                                                                   + ".xml");
            if (sharedPreferenceFileInfo.exists())
                sharedPreferenceFileInfo.delete();
        }
    }

    /**
     * A null query gives an empty map. Values are not URL-decoded, and a later duplicate key
     * overwrites an earlier one.
     */
    static Map<String, String> parseQuery(final String query) {
        final Map<String, String> queryMap = new HashMap<>();
        if (query != null) {
            for (final String pair : query.split("&")) {
                if (TextUtils.isEmpty(pair))
                    continue;
                // Only pairs that split into exactly two parts are kept. "a=1&b&c=1=2&=3&d=" gives
                // {a=1}, because split drops trailing empties, which makes "d=" one part.
                final String[] singleParam = pair.split("=");
                if (singleParam.length == 2)
                    if (!TextUtils.isEmpty(singleParam[0]))
                        queryMap.put(singleParam[0], singleParam[1]);
            }
        }
        return queryMap;
    }

    /**
     * An invalid URL, a URI parse error or a URL with no query all end up as an empty map.
     */
    static Map<String, String> parseUrlQuery(final String url) {
        final String urlQuery = ORAUtils.getUrlQuery(url);
        return ORAUtils.parseQuery(urlQuery);
    }

    /**
     * Parses all end point configs. Throws an IllegalArgumentException if the string is empty or an end point is
     * invalid.
     * 
     * @param jsonArrayStr Array string of end points in the configs
     * @return Array of ORAEndPointConfigs, empty if the array is empty or cannot be parsed.
     */
    static ORAEndPointConfig[] parseEndPointConfigs(final String jsonArrayStr) {
        // Null or empty input throws. A JSON syntax error or an element that is not an object
        // returns an empty array. The IllegalArgumentException thrown by buildEndPointConfigs is
        // not caught, so it reaches the caller.
        if (TextUtils.isEmpty(jsonArrayStr)) {
            throw new IllegalArgumentException("Invalid ora_dc_end_point_config. please verify your collection url config json format.\n");
        }
        try {
            JSONArray endPointsArray = new JSONArray(jsonArrayStr);
            if (endPointsArray.length() > 0) {
                return buildEndPointConfigs(endPointsArray);
            } else {
                ORALogger.info("ORAUtils", "Unable to read config. Trying again");
                return new ORAEndPointConfig[0];
            }
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAUtils", "JSON Exception", e);
            return new ORAEndPointConfig[0];
        }
    }

    /**
     * Keeps the array order. The first entry with a bad URL or an empty account id throws and ends
     * the whole parse.
     */
    private static ORAEndPointConfig[] buildEndPointConfigs(final JSONArray configJson) throws JSONException {
        final List<ORAEndPointConfig> endPointConfigs = new ArrayList<>(configJson.length());
        for (int index = 0; index < configJson.length(); index++) {
            final JSONObject endPointConfig = configJson.getJSONObject(index);
            final String collectionUrl = endPointConfig.has("ora_dc_collection_url")
                    ? endPointConfig.getString("ora_dc_collection_url")
                    : "";
            if (TextUtils.isEmpty(collectionUrl) || !ORAUtils.isValidCollectionUrl(collectionUrl))
                throw new IllegalArgumentException("Invalid ora_dc_collection_url, please verify your collection url format.\n");

            String accountId = endPointConfig.has("ora_dc_account_guid")
                    ? endPointConfig.getString("ora_dc_account_guid")
                    : "";
            if (TextUtils.isEmpty(accountId))
                throw new IllegalArgumentException("Invalid ora_dc_account_guid, please verify your Account GUID. It should not be empty.\n");
            // optString returns "" when the key is missing, and parseRetryCount turns that into
            // its default of 3.
            final int retryCount =
                    parseRetryCount(endPointConfig.optString("ora_dc_retry_count"));
            final ORAEndPointConfig endPoint =
                    new ORAEndPointConfig(collectionUrl, accountId, retryCount);
            // Entries that equal one already added, by ORAEndPointConfig.equals, are dropped.
            if (!endPointConfigs.contains(endPoint))
                endPointConfigs.add(endPoint);
        }
        return endPointConfigs.toArray(new ORAEndPointConfig[0]);
    }

    static String getVersionCode(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long version;
            // From API 28 on, the long version code includes versionCodeMajor. Older releases only
            // have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                version = packageInfo.getLongVersionCode();
            } else {
                version = packageInfo.versionCode;
            }
            return String.valueOf(version);
        } catch (final PackageManager.NameNotFoundException e) {
            ORALogger.errorWithThrowable("ORAUtils", "Unable to get package version: ", e);
        }
        // Reached only when the package lookup fails, so callers must handle null.
        return null;
    }

    private static String getUrlQuery(final String url) {
        // Stays "" for an invalid URL or a parse error. URI.getQuery returns null when there is no
        // query and returns the decoded query otherwise, and parseQuery handles both.
        String urlQuery = "";
        if (URLUtil.isValidUrl(url)) {
            try {
                final URI uri = new URI(url);
                urlQuery = uri.getQuery();
            } catch (final URISyntaxException e) {
                ORALogger.errorWithThrowable("ORAUtils",
                                             ORAUtils.joinStrings("URISyntaxException: Unable to parse query string: ", url),
                                             e);
            } catch (final RuntimeException e) {
                ORALogger.errorWithThrowable("ORAUtils",
                                             ORAUtils.joinStrings("RuntimeException: Unable to parse query string: ", url),
                                             e);
            }
        }
        return urlQuery;
    }

    /**
     * Traced values: "abc" or "" keep 3, "0" becomes 1, "20" becomes 15, and "7" stays 7.
     */
    private static int parseRetryCount(final String retryCount) {
        int parseCount = 3;

        try {
            parseCount = Integer.parseInt(retryCount);
        } catch (final NumberFormatException ex) {
            // Do not need to handle any exception. If the string is not a valid number, the default 3 retries is
            // retained.
        }

        // Clamp the retry count to the range 1..15
        if (parseCount < 1) {
            parseCount = 1;
        } else if (parseCount > 15) {
            parseCount = 15;
        }

        return parseCount;
    }

    static Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    static String getUserAgent() {
        // Returns null when the http.agent property is not set.
        return System.getProperty("http.agent");
    }

    static boolean isValidCollectionUrl(final String collectionUrl) {
        try {
            final URL url = new URL(collectionUrl);
            // Check for http protocol and a path starting with "/v"
            if (url.getProtocol().toLowerCase(Locale.ENGLISH).startsWith("http")
                    && url.getPath().startsWith("/v")) {
                return true;
            }
            return false;
        } catch (final MalformedURLException e) {
            return false;
        }
    }

    static String joinStrings(final String... arr) {
        // Joins the strings with no separator between them.
        return TextUtils.join("", arr);
    }

    /**
     * A null object gives an empty map. Nested objects and arrays come back as maps and lists.
     */
    static Map<String, Object> jsonToMap(final JSONObject jsonObject) throws JSONException {
        final Map<String, Object> jsonMap = new HashMap<>();
        if (jsonObject != null) {
            jsonMap.putAll(jsonObjectToMap(jsonObject));
        }
        return jsonMap;
    }

    static JSONObject mapToJson(final Map<String, String> map) {
        final JSONObject params = new JSONObject();
        // The catch sits outside the loop, so a failing entry stops the copy. The entries put
        // before it stay in the returned object.
        try {
            for (final Map.Entry<String, String> param : map.entrySet()) {
                params.put(param.getKey(), param.getValue());
            }
        } catch (final JSONException e) {
            ORALogger.errorWithThrowable("ORAUtils",
                                         "JSONException: Unable to convert events to JSON: ",
                                         e);
        } catch (final RuntimeException e) {
            ORALogger.errorWithThrowable("ORAUtils",
                                         "RuntimeException: Unable to convert events to JSON: ",
                                         e);
        }
        return params;
    }

    static boolean deleteRecursively(final File fileOrDir) {
        if (fileOrDir == null)
            return false;

        boolean result = true;
        // A directory must be emptied before it can be deleted, so its children are removed first.
        if (fileOrDir.isDirectory()) {
            final File[] childFiles = fileOrDir.listFiles();
            if (childFiles != null) {
                for (final File childFile : childFiles) {
                    // The recursive call comes before "&& result", so every child is still tried
                    // after an earlier failure.
                    result = ORAUtils.deleteRecursively(childFile) && result;
                }
            }
        }

        // If any child failed, the short-circuit skips deleting this directory and returns false.
        return result && fileOrDir.delete();
    }

    private static List<Object> jsonArrayToList(final JSONArray jsonArray) throws JSONException {
        final List<Object> tempArray = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            // Values that are neither arrays nor objects, including JSONObject.NULL, are added
            // unchanged.
            if (value instanceof JSONArray) {
                value = ORAUtils.jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = ORAUtils.jsonObjectToMap((JSONObject) value);
            }
            tempArray.add(value);
        }
        return tempArray;
    }

    private static Map<String, Object> jsonObjectToMap(final JSONObject jsonObject) throws JSONException {
        final Map<String, Object> tempMap = new HashMap<>();
        final Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            final String key = keyIterator.next();
            Object value = jsonObject.get(key);
            // Nested values are converted the same way as in jsonArrayToList, so the whole tree
            // ends up as plain maps and lists.
            if (value instanceof JSONArray) {
                value = ORAUtils.jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = ORAUtils.jsonObjectToMap((JSONObject) value);
            }
            tempMap.put(key, value);
        }
        return tempMap;
    }
}
