/*
 * A base class for data that is fetched from the server and cached. keyPrefix serves as the
 * request path and as the stem of the preferences key that stores the last update time. isExpired
 * compares that time with refreshInterval; clearLastUpdate stamps the time as now once new data is
 * stored. Subclasses supply the intervals, the parsing, the storing, and whether anything is held
 * in memory yet.
 */
package com.syremex.hersheypark.sync

import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.Prefs
import okhttp3.Request
import java.util.Date

/**
 * One kind of data that Info fetches from the server, caches and keeps in memory.
 *
 * @param keyPrefix names the data: its server path, its cache key and the key its listeners get
 */
abstract class DataSync(val keyPrefix: String) {

    /**
     * For example, a keyPrefix of "index" stores its time under "index_lastUpdate".
     */
    private val lastUpdateKey get() = "${keyPrefix}_lastUpdate"

    /**
     * How long a stored response may be used, in milliseconds.
     */
    abstract val maxAge: Long

    /**
     * How long after an update the data is fetched again, in milliseconds.
     */
    abstract val refreshInterval: Long

    /**
     * When the data was last stored; the epoch when it never was.
     */
    val lastUpdate: Date get() = Prefs.getDate(lastUpdateKey)

    /**
     * True while no data is held in memory.
     */
    abstract fun needsFetch(): Boolean

    /**
     * Essential data: the app can't run without it.
     */
    abstract fun isSingleton(): Boolean

    abstract fun parseResponse(body: String): Any

    abstract fun storeData(obj: Any)

    fun isExpired(): Boolean {
        // For example, with refreshInterval 600000 and an update 9 minutes ago, 540000 is below
        // 600000, so the data is not expired. Data never stored reads as the epoch and is always
        // expired, unless refreshInterval is larger than the whole time since then.
        return Date().time - lastUpdate.time >= refreshInterval
    }

    /**
     * Starts the refresh interval again from now, once new data has been stored.
     */
    fun clearLastUpdate() {
        // The key stores the current time in Prefs, so isExpired counts a full refreshInterval
        // from this moment.
        Prefs.putCurrentDate(lastUpdateKey)
    }

    fun buildRequest(): Request {
        // A plain GET on the keyPrefix path with no Authorization header.
        return Request.Builder().url(APIClient.buildUrl(keyPrefix)).build()
    }
}
