/*
 * Deletes the stored event directory and the listed shared preference files. Each step has its own
 * try, so a failure while deleting events still lets the preferences be removed.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import com.oracle.cx.mobilesdk.utils.ORALogger;

/**
 * A task that deletes the stored event files and the shared preferences used by the SDK
 */
class ORATaskSdkReset extends ORATask {

  private final Context context;

  private static final String[] resetTargets = {
    "ORACLE_STATE_VARIABLES",
    "ORACLE_SETTINGS",
    "OraclePrefFile",
    "OracleConfig",
    "OracleMeta",
  };

  ORATaskSdkReset(final Context context) {
    this.context = context;
  }

  /**
   * The default bypassesDisabled of false lets the reset run even while the SDK is disabled.
   */
  @Override
  protected ORADebugHook.ORADebugEventType getDebugEventType() {
    return ORADebugHook.ORADebugEventType.RESET;
  }

  @Override
  protected Void runTask() {
    try {
      // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it is missing, before it
      // is deleted.
      ORAUtils.deleteRecursively(context.getDir("ORAEvents", 0));
    } catch (RuntimeException ex) {
      ORALogger.errorWithThrowable(
        getClass().getSimpleName(),
        "RuntimeException while deleting previous event files:",
        ex
      );
    }

    try {
      ORAUtils.deleteSharedPrefs(context, resetTargets);
    } catch (RuntimeException ex) {
      ORALogger.errorWithThrowable(
        getClass().getSimpleName(),
        "RuntimeException while deleting previous shared preferences: ",
        ex
      );
    }

    return null;
  }
}
