/*
 * Keeps the visitor's identity and current session window, and stamps each event with them. The
 * constructor restores session start, last event time and visitor id from the "ORASession"
 * preferences, creating and storing a random UUID visitor id on first use. It also caches the two
 * session limits, which a config observer refreshes when they change. applySessionInfo reads the
 * event's "wt.ets" timestamp, decides whether it opens a new session, then writes the session and
 * visitor fields into the event. Each setter writes through to preferences unless persistence has
 * been turned off.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * The Session Management component
 *
 * This class manages the user's session and associated data.
 */
final class ORASession {

  private final ORASharedPrefsManager prefs;
  private long lastEvent;
  private long sessionStart;
  private String visitorId;
  private long maxSessionMillis;
  private long sessionTimeoutMillis;
  private boolean persistEnabled = true;

  ORASession(final Context context, final ORABaseConfig config) {

    prefs = new ORASharedPrefsManager("ORASession", context);
    loadSession();

    maxSessionMillis = ORABaseConfigSettings.MAX_SESSION_MILLIS.getLimit();
    sessionTimeoutMillis = ORABaseConfigSettings.SESSION_TIMEOUT_MILLIS.getLimit();

    // Only notifications whose argument is one of the two limit settings refresh a cached value;
    // any other setting change is ignored.
    config.addObserver(new Observer() {
      @Override
      public void update(Observable configOrSetting, Object setting) {

        if (setting == ORABaseConfigSettings.MAX_SESSION_MILLIS) {
          maxSessionMillis = ORABaseConfigSettings.MAX_SESSION_MILLIS.getLimit();
        } else if (setting == ORABaseConfigSettings.SESSION_TIMEOUT_MILLIS) {
          sessionTimeoutMillis = ORABaseConfigSettings.SESSION_TIMEOUT_MILLIS.getLimit();
        }
      }
    });
  }

  private void loadSession() {

    sessionStart = 0;
    lastEvent = 0;

    // Both keys must exist; if either is missing, both times stay 0, so the next event is treated
    // as the first one and opens a new session.
    if (prefs.hasKey("session start") && prefs.hasKey("last event")) {
      sessionStart = Long.parseLong(prefs.getString("session start"));
      lastEvent = Long.parseLong(prefs.getString("last event"));
    }

    if (prefs.hasKey("visitor id")) {
      visitorId = prefs.getString("visitor id");
    } else {
      setVisitorId(UUID.randomUUID().toString());
    }
  }

  long getLastEvent() {
    return lastEvent;
  }

  long getSessionStart() {
    return sessionStart;
  }

  String getVisitorId() {
    return visitorId;
  }

  /**
   *  This method mutates data from the event based on its timestamp and the current session state
   *
   * @param eventMap  ORAEventMap , Mutates this object to apply event information
   */
  void applySessionInfo(ORAEventMap eventMap) {
    // The IllegalStateException is a RuntimeException, which ORATaskEvent.runTask catches and
    // logs, so the event is then neither stored nor sent.
    if (!eventMap.containsKey("wt.ets")) {
      throw new IllegalStateException("Event does not contain wt.ets");
    }

    long eventTimestamp = Long.parseLong(eventMap.get("wt.ets"));

    // A session start of 0 means no session exists yet, so this event opens the first one and is
    // flagged as a first visit.
    if (0 == sessionStart) {
      setSessionStart(eventTimestamp);
      eventMap.put("wt.vt_f", "1");
      eventMap.put("wt.vt_f_s", "1");
      eventMap.put("wt.vt_f_tlh", "0");
    } else {
      // This reports the previous event's time, because lastEvent is not updated until after this
      // check.
      eventMap.put("wt.vt_f_tlh", String.valueOf(lastEvent));
      // For example, with a timeout of 1800000 ms, lastEvent 1000 and an event at 1801000, the gap
      // is 1800000, which meets the timeout and starts a new session. The session also restarts
      // once it has lasted maxSessionMillis, however close together the events are.
      if (
        ((eventTimestamp - lastEvent) >= sessionTimeoutMillis) ||
        ((eventTimestamp - sessionStart) >= maxSessionMillis)
      ) {
        setSessionStart(eventTimestamp);
        eventMap.put("wt.vt_f_s", "1");
      }
    }

    // This is updated only after the checks above, which must compare against the previous event's
    // time.
    setLastEvent(eventTimestamp);

    eventMap.put("wt.vtvs", String.valueOf(sessionStart));
    // With visitor id v1 and session start 5000, this gives "v1.5000".
    eventMap.put("wt.vt_sid", visitorId + "." + sessionStart);

    eventMap.put("wt.co_f", visitorId);
    eventMap.put("wt.vtid", visitorId);
  }

  void setLastEvent(long eventTimestamp) {
    lastEvent = eventTimestamp;
    if (persistEnabled) {
      prefs.putString("last event", String.valueOf(lastEvent));
    }
  }

  void setSessionStart(long sessionStart) {
    this.sessionStart = sessionStart;
    if (persistEnabled) {
      prefs.putString("session start", String.valueOf(sessionStart));
    }
  }

  /**
   * Turning this off makes the setters change only the in-memory values; ORATaskFactory does so
   * when restoring a session passed in from outside.
   */
  void setPersistEnabled(boolean persistEnabled) {
    this.persistEnabled = persistEnabled;
  }

  void setVisitorId(String vid) {
    visitorId = vid;
    if (persistEnabled) {
      prefs.putString("visitor id", visitorId);
    }
  }
}
