package com.syremex.hersheypark

import android.os.Looper
import android.os.SystemClock
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.Cache
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.service.NewPositionManager
import com.syremex.hersheypark.service.UserHelper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import parkserver.ParkServer

/**
 * Before each test, drops the data the app holds, starts the stand-in park server on a free port and points the
 * app's API and station hosts at it; after it, signs out, closes the activities the test started, clears the
 * location and the list request in flight and stops the periodic sync and the server.
 */
class ParkServerRule : ExternalResource() {
    lateinit var server: ParkServer
        private set

    override fun before() {
        // Robolectric's paused clock starts at 1970 and the framework's System.currentTimeMillis reads it (so
        // DateUtils.isToday(now) was false); a device's wall clock shows the time the server's data is made for.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // the app starts with no data held: the index is process-wide and the disk cache (the day's filters too) outlives a test
        Info.currentIndex = null
        Cache.put("index", "{}", -1)
        Cache.put("storedFilters", "[]", -1)
        server = ParkServer.start(0)
        System.setProperty("config_api_host", server.url())
        System.setProperty("config_station_host", server.url())
    }

    override fun after() {
        UserHelper.logout()
        AppLauncher.closeAll()
        // the position manager is process-wide: no location client, fix, answer or setting is left to the next test
        System.clearProperty("hersheypark.location")
        NewPositionManager.stopLocationUpdates()
        for (name in listOf("googleApiClient", "currentLocation", "lastNotifiedLocation")) {
            NewPositionManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        NewPositionManager::class.java.getDeclaredField("permissionStatus").apply { isAccessible = true }.let { it.set(null, it.type.enumConstants[0]) }
        // so is the list queue: a request whose answer the test did not wait for is not left in flight
        ListManager::class.java.getDeclaredField("operationInFlight").apply { isAccessible = true }.set(null, false)
        Info.stopTimer()
        server.stop()
        System.clearProperty("config_api_host")
        System.clearProperty("config_station_host")
    }
}

/**
 * Runs the paused main looper until condition holds: OkHttp answers arrive on worker threads and are posted to it.
 */
fun awaitMain(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Makes a call that answers through a success and a failure handler, and waits for its answer. */
fun <T> answer(call: (success: (T) -> Unit, failure: (APIError) -> Unit) -> Unit): Pair<T?, APIError?> {
    var result: Pair<T?, APIError?>? = null
    call({ result = it to null }, { result = null to it })
    awaitMain { result != null }
    return result!!
}

/** Runs Info.syncAll and waits for its result. */
fun syncAll(): Boolean = answer<Boolean> { done, _ -> Info.syncAll(done) }.first!!
