package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.concurrent.Callable;

/**
 * Common superclass of all task types.
 */
abstract class ORATask<T> implements Callable<T>, Runnable {

  // if this is set the task will not be sent to the debug hook.
  private boolean suppressDebug;

  /**
   * Shared body of call() and run(), so both entry points behave the same.
   */
  private T executeTask() {

    T result = null;

    try {

      // When the SDK is disabled, tasks whose bypassesDisabled() returns true are skipped and give
      // null.
      if (!ORABaseConfigSettings.ENABLED.isEnabled()) {
        // if the SDK is disabled, tasks returning true from bypassesDisabled() are skipped,
        // all other tasks will be run.
        if (bypassesDisabled()) return null;
      }

      result = runTask();
      ORADebugHook.ORADebugEventType eventType = getDebugEventType();

      // The debug event is posted only after runTask returns normally; a thrown task posts
      // nothing.
      if (eventType != null && !suppressDebug) {
        ORADebugHook.getInstance().postEvent(eventType, null);
      }

    } catch (RuntimeException ex) {
      // Runtime exceptions are logged and swallowed, so callers get null and not an exception.
      ORALogger.errorWithThrowable(ORATask.class.getSimpleName(), "RuntimeException: Unable to run debug task", ex);
    }

    return result;
  }

  /**
   * ORATask subclasses should override this method to return true when the task must be skipped
   * while the SDK is disabled.
   *
   * @return boolean
   */
  boolean bypassesDisabled() {
    return false;
  }

  @Override
  public T call() {
    return executeTask();
  }

  /**
   * Returns an {@link com.oracle.cx.mobilesdk.ORADebugHook.ORADebugEventType} constant
   * corresponding to the ORATask responsible for posting debugging information to the debugging
   * hook.
   *
   * @return a value from {@link com.oracle.cx.mobilesdk.ORADebugHook.ORADebugEventType}.
   */
  ORADebugHook.ORADebugEventType getDebugEventType() {
    return null;
  }

  /**
   * The primary method of the ORATask subclasses. This is where the task is actually performed. In
   * Java, this method should be overridden instead of run().
   *
   * @return null if no data is returned by the task, the return type otherwise.
   */
  abstract T runTask();

  @Override
  public void run() {
    executeTask();
  }
}
