/*
 * Runs the collector SDK under Robolectric against an HTTP receiver on the loopback address. The
 * test writes the end point settings into the SDK's preferences, initializes the SDK, tracks one
 * screen view and flushes. The receiver gunzips each post into a queue and answers with the
 * current status, so failed tries, retries and the later successful delivery can all be checked
 * from the queue.
 */
package com.oracle.cx.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The SDK as its host app runs it: settings point the collection end point at a receiver on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ORABaseDataCollectorTest {

    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    /**
     * Volatile because the receiver's handler thread reads it while the test thread changes it
     * from 500 to 200.
     */
    private volatile int status = 500;
    private HttpServer receiver;

    @After
    public void stopReceiver() {
        receiver.stop(0);
    }

    @Test
    public void trackedEventStaysStoredWhileTheEndPointFailsAndArrivesWithTheNextFlush() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the settings; a backlog
        // of 0 uses the system default.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The collection URL ends in /v3 and the account id is acct-1, so only posts under
        // /v3/acct-1 reach this queue.
        receiver.createContext("/v3/acct-1", exchange -> {
            try (InputStream body = new GZIPInputStream(exchange.getRequestBody())) {
                received.add(new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        receiver.start();

        Application app = ApplicationProvider.getApplicationContext();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // A sticky broadcast stays in place, so a later registration for battery changes is handed
        // this 80-of-100 level at once.
        app.sendStickyBroadcast(battery);
        // commit writes synchronously, so the settings are stored before initialize runs.
        app.getSharedPreferences("ORACORE", Context.MODE_PRIVATE).edit()
                .putString("ora_dc_end_point_config", "[{\"ora_dc_collection_url\":\"http://127.0.0.1:"
                        + receiver.getAddress().getPort() + "/v3\",\"ora_dc_account_guid\":\"acct-1\",\"ora_dc_retry_count\":\"2\"}]")
                .commit();

        ORABaseDataCollector.initialize(app);
        ORABaseDataCollector collector = ORABaseDataCollector.getInstance();
        collector.trackScreenView("Home", "/home", Collections.singletonMap("ride", "Candymonium"));
        collector.flushEvents();

        // A 5xx answer is tried once per retry; the batch stays stored.
        assertEquals("Home", onlyEvent(received.poll(20, TimeUnit.SECONDS)).getString("ora.element_name"));
        assertEquals("Home", onlyEvent(received.poll(20, TimeUnit.SECONDS)).getString("ora.element_name"));
        // A third post within a second would mean more tries than the retry count of 2 in the
        // settings.
        assertEquals(null, received.poll(1, TimeUnit.SECONDS));

        status = 200;
        // Only the status has changed: the stored event is sent again with this flush and
        // accepted.
        collector.flushEvents();
        JSONObject event = onlyEvent(received.poll(20, TimeUnit.SECONDS));
        assertEquals("/home", event.getString("ora.element_id"));
        assertEquals("Candymonium", event.getString("ride"));

        // Delivered once: a further flush has nothing to send.
        collector.flushEvents();
        assertEquals(null, received.poll(2, TimeUnit.SECONDS));
    }

    /** The batch's one event, with the params it shares with the batch's other events ("static") put back. */
    private static JSONObject onlyEvent(JSONObject batch) throws Exception {
        assertTrue("no batch arrived", batch != null);
        JSONArray events = batch.getJSONArray("events");
        assertEquals(1, events.length());
        JSONObject event = events.getJSONObject(0);
        JSONObject shared = batch.getJSONObject("static");
        // Copies every shared parameter into the event, so the assertions can read the screen
        // name, the id and custom params from one object.
        for (java.util.Iterator<String> keys = shared.keys(); keys.hasNext(); ) {
            String key = keys.next();
            event.put(key, shared.get(key));
        }
        return event;
    }
}
