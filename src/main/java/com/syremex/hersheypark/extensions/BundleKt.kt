/*
 * Stores an object in a Bundle as JSON text under a key and reads it back; any failed read prints
 * its trace and returns null.
 */
package com.syremex.hersheypark.extensions

import android.os.Bundle

fun <T> Bundle.getJsonObject(key: String, objectClass: Class<T>): T? {
    val json = getString(key)
    return try {
        ourMapper().readValue(json, objectClass)
    } catch (ex: Throwable) {
        ex.printStackTrace()
        null
    }
}

fun <T> Bundle.putAsJson(key: String, obj: T) {
    val json: String = ourMapper().writeValueAsString(obj)
    putString(key, json)
}
