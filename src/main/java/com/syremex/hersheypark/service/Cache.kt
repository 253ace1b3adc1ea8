/*
 * Wraps the Reservoir disk cache in an app-wide object that stores ride photos and stats as JSON
 * lists under fixed keys, plus arbitrary JSON strings with an expiry. Each expiring entry is split
 * into two Reservoir records: the JSON under key plus "_obj" and the absolute expiry in
 * milliseconds under key plus "_date". put writes both records and getIfFresh reads both. init
 * must run before the other calls can reach Reservoir; read failures are logged and returned as
 * null.
 */
package com.syremex.hersheypark.service

import android.content.Context
import com.anupcowkur.reservoir.Reservoir
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.utils.logException
import java.util.Date

object Cache {
    
    private const val DATE_SUFFIX = "_date"
    private const val OBJ_SUFFIX = "_obj"
    
    private val photosKey get() = "photos"
    private val statsKey get() = "stats"
    
    /**
     * Returns null both when the key is absent and when Reservoir throws, so callers can't tell a
     * missing entry from a failed read.
     */
    private fun Cache.readString(key: String): String? {
        return try {
            if (Reservoir.contains(key)) {
                Reservoir.get(key, String::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            logException(e)
            null
        }
    }
    
    fun getPhotos(): List<RidePicture>? {
        val json = Cache.readString(this.photosKey)
        return if (json != null && json.isNotBlank()) {
            try {
                // Builds a List-of-RidePicture type so the mapper produces RidePicture elements
                // rather than generic maps.
                val type = ourMapper().typeFactory.constructCollectionType(List::class.java, RidePicture::class.java)
                return ourMapper().readValue<List<RidePicture>>(json, type)
            } catch (e: Exception) {
                logException(e)
                null
            }
        } else {
            null
        }
    }
    
    fun getStats(): List<RideStats>? {
        val json = Cache.readString(this.statsKey)
        return if (json != null && json.isNotBlank()) {
            try {
                val type = ourMapper().typeFactory.constructCollectionType(List::class.java, RideStats::class.java)
                ourMapper().readValue<List<RideStats>>(json, type)
            } catch (e: Exception) {
                logException(e)
                null
            }
        } else {
            null
        }
    }
    
    /**
     * Returns the JSON only while the stored expiry is strictly later than now: after put(key,
     * json, 60000) at time T, a read at T+59999 returns json and a read at T+60000 returns null.
     * Expired records are left in place, and a missing half of the pair or a decode error also
     * gives null.
     */
    fun getIfFresh(key: String): String? {
        try {
            if (Reservoir.contains(key + DATE_SUFFIX) && Reservoir.contains(key + OBJ_SUFFIX)) {
                val expires = Reservoir.get(key + DATE_SUFFIX, Long::class.java)
                val jsonString = Reservoir.get(key + OBJ_SUFFIX, String::class.java)
    
                if (expires > Date().time) {
                    return jsonString
                }
            }
        } catch (e: Exception) {
            logException(e)
            // some exception while attempting to decode
        }
        return null
    }
    
    fun init(context: Context) {
        try {
            Reservoir.init(context, 1024L * 1024 * 20)  // 20 MB
        } catch (e: Exception) {
            logException(e)
            // failure to initialize
        }
    }
    
    fun remove(key: String) {
        try {
            Reservoir.delete(key)
        } catch (e: Exception) {
            logException(e)
        }
    }
    
    /**
     * Removes only the photos and stats keys; entries written through put keep both of their
     * records.
     */
    fun clearAll() {
        remove(statsKey)
        remove(photosKey)
    }
    
    fun put(key: String, json: String, expiresIn: Long) {
        try {
            // expiresIn is a duration in milliseconds. The object is written before the date, so
            // if the second write throws, getIfFresh treats the key as absent.
            val expiresAt = Date().time + expiresIn
            Reservoir.put(key + OBJ_SUFFIX, json)
            Reservoir.put(key + DATE_SUFFIX, expiresAt)
        } catch (e: Exception) {
            logException(e)
        }
    }
    
    fun savePhotos(photos: List<RidePicture>) {
        // Unlike put, there is no try/catch here, so serialization or Reservoir errors reach the
        // caller, as in saveStats.
        Reservoir.put(photosKey, ourMapper().writeValueAsString(photos))
    }
    
    fun saveStats(stats: List<RideStats>) {
        Reservoir.put(statsKey, ourMapper().writeValueAsString(stats))
    }
}
