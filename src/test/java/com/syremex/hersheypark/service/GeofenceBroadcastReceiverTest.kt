/*
 * Checks that geofence transitions reach the park server. With location granted, a sync registers
 * the regions with the GeofencingClient, and the test waits for them before each test.
 * sendTransition then fires a transition for the given request ids, and the test checks the events
 * the server recorded. A request id starts with the region number before the dash, and the server
 * receives that number as the region.
 */
package com.syremex.hersheypark.service

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.syremex.hersheypark.App
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {
    @get:Rule
    val park = ParkServerRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun geofencesRegisteredBySync() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        syncAll()
        // 104 reports no transition on Android: it is left out, and the others are registered
        awaitMain { GeofencingClient.getRecordedGeofences().map { it.requestId }.containsAll(listOf("101-true_true", "102-true_false", "103-true_true", "1-true_true")) }
    }

    @Test
    fun anEnterTransitionReachesTheServer() {
        GeofencingClient.sendTransition(app, Geofence.GEOFENCE_TRANSITION_ENTER, "101-true_true")
        awaitMain { park.server.geofenceEvents().isNotEmpty() }
        val event = park.server.geofenceEvents().single()
        assertEquals("101" to "enter", event["region"] to event["event"])
        // Each event carries the app's stored uuid as its uid.
        assertEquals(Prefs.getUuid(), event["uid"])
    }

    @Test
    fun eachRegionOfATransitionIsSentUnderItsEventButNotThePark() {
        // Region 1 is the park. It is passed with region 103 in the same exit transition but must
        // not be sent.
        GeofencingClient.sendTransition(app, Geofence.GEOFENCE_TRANSITION_EXIT, "1-true_true", "103-true_true")
        GeofencingClient.sendTransition(app, Geofence.GEOFENCE_TRANSITION_DWELL, "102-true_false")
        awaitMain { park.server.geofenceEvents().size >= 2 }
        // A short wait after the second event, so that a third event arriving late would be caught
        // by the size check below.
        Thread.sleep(200)
        assertEquals(setOf("103" to "exit", "102" to "dwell"), park.server.geofenceEvents().map { it["region"] to it["event"] }.toSet())
        assertEquals(2, park.server.geofenceEvents().size)
    }
}
