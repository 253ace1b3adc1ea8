package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.text.TextUtils;

import com.oracle.cx.mobilesdk.utils.ORALogger;

/**
 * A task for processing an event that has been collected by the SDK.
 */
class ORATaskEvent extends ORATask {

  private final ORABaseConfig config;
  private final ORASession session;
  private final ORAEventManager eventManager;
  private final ORAEventSender eventSender;
  private final ORAEventMap eventMap;
  private final boolean sendImmediately;

  ORATaskEvent(
    final ORAEventMap eventMap,
    final ORABaseConfig config,
    final ORASession session,
    final ORAEventManager eventManager,
    final ORAEventSender eventSender
  ) {
    this(eventMap, config, session, eventManager, eventSender, false);
  }

  ORATaskEvent(
    final ORAEventMap eventMap,
    final ORABaseConfig config,
    final ORASession session,
    final ORAEventManager eventManager,
    final ORAEventSender eventSender,
    final boolean sendImmediately
  ) {
    this.eventMap = eventMap;
    this.config = config;
    this.session = session;
    this.eventManager = eventManager;
    this.eventSender = eventSender;
    this.sendImmediately = sendImmediately;
  }

  /**
   * Referrer query parameters are merged only into conversion events that carry wt.conv.
   */
  private void addReferrer(final ORAEventMap eventMap) {
    if (eventMap.containsKey("wt.conv")) {
      final String referrer = (
        new ORASharedPrefsManager(
          "ORAReferrerStore",
          config.getContext()
        )
      )
        .getString("referrer");

      if (!TextUtils.isEmpty(referrer)) {
        // Parsed referrer fields overwrite any same-named fields already in the event.
        eventMap.putAll(ORAUtils.parseUrlQuery(referrer));
        eventMap.put("wt.fr", referrer);
      }
    }
  }

  /**
   * Store the event in the {@link ORAEventManager}
   */
  private void storeEvent() {
    eventManager.storeEvent(eventMap);
    eventSender.sendExcessEvents();
  }

  /**
   * Send the event or store it depending on
   * network condition or the immediate event storing setting
   */
  private void storeOrSend() {
    // With the sender available the event is sent directly; otherwise it is stored only when
    // immediate storing is on, and is dropped if not.
    if (eventSender.getHealthStatus().isAvailableForSend()) {
      eventSender.sendEvent(eventMap);
    } else if (
      Boolean.parseBoolean(
        String.valueOf(
          config.getSettingValue(
            "ora_dc_immediate_event_storing_enabled"
          )
        )
      )
    ) {
      storeEvent();
    }
  }

  @Override
  protected boolean bypassesDisabled() {
    return true;
  }

  @Override
  protected ORADebugHook.ORADebugEventType getDebugEventType() {
    return ORADebugHook.ORADebugEventType.PROCESS_EVENT;
  }

  /**
   *
   * This task processes the event collected by the sdk.
   * It appends the session informatino and related device information to the event.
   *
   * Once it has completed its processing it will either fire off a send request or store
   * the event in local storage.
   */
  @Override
  protected Void runTask() {

    try {
      final Context ctx = config.getContext();

      // Order matters: client info first, then session fields, then referrer fields, each
      // overwriting earlier keys of the same name.
      eventMap.putAll(ORAClientInfo.getClientInfo(ctx));
      session.applySessionInfo(eventMap);
      addReferrer(eventMap);

      if (sendImmediately) {
        storeOrSend();
      } else {
        storeEvent();
      }
    } catch (final RuntimeException ex) {
      ORALogger.error(
        getClass().getSimpleName(),
        ORAUtils.joinStrings(
          ".runTask() RuntimeException while processing event: ",
          eventMap.toString(),
          ex.getMessage()
        )
      );
    }

    return null;
  }
}
