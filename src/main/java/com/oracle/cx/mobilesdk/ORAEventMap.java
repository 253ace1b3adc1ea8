/*
 * Wraps a string-to-string map of event params whose keys are lowercased with the English locale,
 * so put, get, containsKey and remove are case-insensitive. The convenience constructors fill in
 * the standard page fields, a timestamp and the user agent, then apply any referring params.
 */
package com.oracle.cx.mobilesdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ORAEventMap {

    private Map<String, String> params;

    public ORAEventMap() {
        this.params = new HashMap<>();
    }

    public ORAEventMap(String dcsUri, String title, String pageId, String retailStoreId,
                       String referringUrl, Map<String, String> referringParams) {

        this();

        this.put("wt.ets", String.valueOf(System.currentTimeMillis()));
        this.put("dcsuri", dcsUri);
        this.put("wt.ti", title);
        this.put("wt.pi", pageId);
        this.put("wt.sys", retailStoreId);
        this.put("wt.dl", referringUrl);
        this.put("user-agent", ORAUtils.getUserAgent());
        // Applied last, so a referring param with the same lowercased key overrides a standard
        // field such as "wt.ti".
        this.putAll(referringParams);
    }

    public ORAEventMap(String dcsUri, String title, String pageId, String retailStoreId,
                       String referringUrl, String eventName, Map<String, String> referringParams) {

        this(dcsUri, title, pageId, retailStoreId, referringUrl, referringParams);

        this.put("wt.ev", eventName);
    }

    ORAEventMap copy() {
        ORAEventMap eventMap = new ORAEventMap();
        // A shallow clone of the HashMap. The strings are immutable, so a later put or remove on
        // either map does not affect the other.
        eventMap.params = (Map<String, String>) ((HashMap<String, String>) this.params).clone();
        return eventMap;
    }

    boolean containsKey(Object key) {
        return key != null && params.containsKey(key.toString().toLowerCase(Locale.ENGLISH));
    }

    String get(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        } else {
            return params.get(key.toLowerCase(Locale.ENGLISH));
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it skip key lowercasing.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        params.put(key.toLowerCase(Locale.ENGLISH), value);
    }

    void putAll(Map<String, String> parameters) {
        if (parameters == null) {
            return;
        }
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    void remove(String key){
        if(TextUtils.isEmpty(key)){
            return;
        }
        params.remove(key.toLowerCase(Locale.ENGLISH));
    }

}
