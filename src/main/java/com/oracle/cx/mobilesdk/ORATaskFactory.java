/*
 * Performs one of several small operations in a single task class, chosen by the operation string
 * that each static factory sets. runTask and getDebugEventType both switch on that string, and the
 * constructors are private, so the factories are the only way to create a task. forConfigSetting
 * applies a setting to the config and, when the update is refused, returns the setting's name and
 * current value as a Pair. forSessionInfo copies a visitor id, a last event time and a session
 * start from an event map into the session without persisting them. The "appendUrl" branch adds
 * the session values to url as query parameters and encodes the result with the visitor id.
 */
package com.oracle.cx.mobilesdk;

import android.text.TextUtils;
import android.util.Pair;

/**
 * A factory for creating new ORATask objects
 *
 * This class is used as a registry of common ORA Tasks so redundant code can be reused for the
 * common operations of the ORASdk.
 */
final class ORATaskFactory<T> extends ORATask<T> {

  private ORABaseConfig config;
  private String settingName;
  private String settingValue;
  private boolean overwrite;
  private ORASession session;
  private ORAEventMap eventMap;
  private String url;
  private String operation;

  // Private constructors
  private ORATaskFactory(final ORASession session, final ORAEventMap eventMap) {
    this.session = session;
    this.eventMap = eventMap;
  }

  private ORATaskFactory(
    final ORABaseConfig config,
    final String settingName,
    final String settingValue,
    final boolean overwrite
  ) {
    this.config = config;
    this.settingName = settingName;
    this.settingValue = settingValue;
    this.overwrite = overwrite;
  }

  /**
   * Uses the same ora_ prefixed keys that restoreSession reads back.
   */
  private T buildSessionInfo() {
    ORAEventMap sessionMap = new ORAEventMap();

    sessionMap.put(
      "ora_vtid",
      session.getVisitorId()
    );
    sessionMap.put(
      "ora_vt_f_tlh",
      String.valueOf(session.getLastEvent())
    );
    sessionMap.put(
      "ora_vtvs",
      String.valueOf(session.getSessionStart())
    );

    return (T) ORAUtils.buildEncodedFragment(
      ORAUtils.appendQuery(url, sessionMap),
      session.getVisitorId()
    );
  }

  static ORATaskFactory forConfigSetting(
    final ORABaseConfig config,
    final String settingName,
    final String settingValue,
    final boolean overwrite
  ) {
    final ORATaskFactory factory = new ORATaskFactory(
      config,
      settingName,
      settingValue,
      overwrite
    );
    factory.operation = "setConfigSetting";

    return factory;
  }

  static ORATaskFactory forSessionInfo(
    final ORASession session,
    final ORAEventMap eventMap
  ) {
    final ORATaskFactory factory = new ORATaskFactory(session, eventMap);
    factory.operation = "setSessionInfo";
    return factory;
  }

  /**
   * Returns null when updateSetting accepts the change; when it refuses, the Pair holds the
   * setting name and the value the config still has.
   */
  private T applyConfigSetting() {
    if (
      !config.updateSetting(this.settingName, settingValue, overwrite)
    ) {
      return (T)
        (
          new Pair(
            settingName,
            config.getSettingValue(settingName)
          )
        );
    } else {
      return null;
    }
  }

  /**
   * A missing or non-numeric time makes Long.parseLong throw NumberFormatException, which
   * ORATask.executeTask catches and logs, leaving the session unchanged.
   */
  private T restoreSession() {
    String savedVisitorId = eventMap.get(
      "ora_vtid"
    );
    long savedLastEvent = Long.parseLong(
      eventMap.get(
        "ora_vt_f_tlh"
      )
    );
    long savedSessionStart = Long.parseLong(
      eventMap.get(
        "ora_vtvs"
      )
    );

    // values below 1e12 are taken as seconds and converted to milliseconds
    if (1e12 > savedLastEvent) {
      // For example, 1700000000 seconds becomes 1700000000000 milliseconds, which is above the
      // threshold; a value already in milliseconds is left alone.
      savedLastEvent *= 1000;
    }
    if (1e12 > savedSessionStart) {
      savedSessionStart *= 1000;
    }

    // An empty visitor id or a negative time rejects all three values, so the session is updated
    // all or nothing.
    if (
      !TextUtils.isEmpty(savedVisitorId) &&
      0 <= savedLastEvent &&
      0 <= savedSessionStart
    ) {
      // Persistence is switched off first so that the three setters change only memory. It is not
      // switched back on, so later updates to this session object are not stored either.
      session.setPersistEnabled(false);
      session.setLastEvent(savedLastEvent);
      session.setVisitorId(savedVisitorId);
      session.setSessionStart(savedSessionStart);
    }

    return null;
  }

  // method overrides
  @Override
  ORADebugHook.ORADebugEventType getDebugEventType() {
    // Each operation name maps to one debug event type, and UNKNOWN covers any other string.
    switch (operation) {
      case "setConfigSetting":
        return ORADebugHook.ORADebugEventType.SET_CONFIG_SETTING;
      case "setSessionInfo":
        return ORADebugHook.ORADebugEventType.SET_SESSION_INFO;
      case "appendUrl":
        return ORADebugHook.ORADebugEventType.APPEND_SESSION_INFO;
      default:
        return ORADebugHook.ORADebugEventType.UNKNOWN;
    }
  }

  @Override
  T runTask() {
    switch (operation) {
      case "setConfigSetting":
        return applyConfigSetting();
      case "setSessionInfo":
        return restoreSession();
      case "appendUrl":
        return buildSessionInfo();
      default:
        break;
    }

    return null;
  }
}
