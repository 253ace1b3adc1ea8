/*
 * Wraps org.json getters so that a missing key, an index out of range or an unconvertible value
 * gives null instead of an exception.
 */
package com.syremex.hersheypark.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.safeObject(key: String): JSONObject? =
    try {
        this.getJSONObject(key)
    } catch (e: Exception) {
        null
    }

fun JSONArray.safeObject(position: Int): JSONObject? =
    try {
        this.getJSONObject(position)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeArray(key: String): JSONArray? =
    try {
        this.getJSONArray(key)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeBoolean(key: String): Boolean? =
    try {
        this.getBoolean(key)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeDouble(key: String): Double? =
    try {
        this.getDouble(key)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeInt(key: String): Int? =
    try {
        this.getInt(key)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeString(key: String): String? =
    try {
        this.getString(key)
    } catch (e: Exception) {
        null
    }

fun JSONObject.safeStringArray(key: String): List<String>? {
    // A missing or non-array key gives null, and an empty array gives an empty list. Entries that
    // fail getString are skipped, so the list can be shorter than the array.
    val array = this.safeArray(key) ?: return null
    val list = mutableListOf<String>()
    var i = 0
    val len = array.length()
    while (i < len) {
        try {
            list.add(array.getString(i))
        } catch (e: Exception) {
        }
        i++
    }
    return list
}
