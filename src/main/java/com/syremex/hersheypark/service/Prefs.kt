/*
 * Wraps Hawk key-value storage in typed getters and setters, where each read takes a default for
 * missing keys. Objects are stored as JSON strings made by the shared mapper, so getObject and
 * putObject use the same String slot as getString. init must run with a Context before any read or
 * write.
 */
package com.syremex.hersheypark.service

import android.content.Context
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.utils.logDebug
import com.orhanobut.hawk.Hawk
import java.util.Date
import java.util.UUID

object Prefs {

    fun remove(name: String) {
        Hawk.delete(name)
    }

    private fun readDate(name: String): Date {
        // A missing key reads as the epoch (Date(0)), not null.
        return Hawk.get(name, Date(0L))
    }

    private fun logMessage(message: String) {
        logDebug("hawk", message)
    }

    private fun putDate(name: String, value: Date) {
        Hawk.put(name, value)
    }

    fun getBoolean(name: String): Boolean {
        // The cast assumes a Boolean was stored under this key; any other stored type throws
        // ClassCastException.
        return Hawk.get(name, false) as Boolean
    }

    fun getInt(name: String, defaultValue: Int): Int {
        return Hawk.get(name, defaultValue) as Int
    }

    fun getLong(name: String, defaultValue: Long = 0): Long {
        return Hawk.get(name, defaultValue) as Long
    }

    fun <T> getObject(key: String, type: Class<T>): T? {
        val data = getString(key)
        // An empty string, stored or defaulted for a missing key, means no object. putObject(name,
        // null) deletes the key, so it reads back as null here.
        if (data.isEmpty()) {
            return null
        }

        return ourMapper().readValue(data, type)
    }

    fun getString(name: String, defaultValue: String = ""): String {
        return Hawk.get(name, defaultValue) as String
    }

    fun getDate(key: String): Date {
        return readDate(key)
    }

    /**
     * The first call creates and stores a random UUID, and later calls return that same one.
     */
    fun getUuid(): String {
        var storedUuid = getString("UUID")
        if (storedUuid.isEmpty()) {
            storedUuid = UUID.randomUUID().toString()
            putString("UUID", storedUuid)
        }
        return storedUuid
    }

    fun init(c: Context) {
        // Init Hawk
        Hawk
                .init(c)
                .setLogInterceptor { message -> logMessage(message) }
                .build()
    }

    fun setBackgroundLocationAuthorized(granted: Boolean) {
        putBoolean("authorizedAccessToBackgroundLocation", granted)
    }

    fun putLong(name: String, value: Long) {
        Hawk.put(name, value)
    }

    fun putInt(name: String, value: Int) {
        Hawk.put(name, value)
    }

    /**
     * A null value deletes the key instead of storing a JSON null.
     */
    fun putObject(name: String, value: Any?) {
        value?.let {
            putString(name, ourMapper().writeValueAsString(value))
        } ?: run {
            remove(name)
        }
    }

    fun putBoolean(name: String, value: Boolean) {
        Hawk.put(name, value)
    }

    fun putString(name: String, value: String) {
        Hawk.put(name, value)
    }

    fun putCurrentDate(key: String) {
        putDate(key, Date())
    }
}
