/*
 * Runs the registered listener mutations over an event and then processes it as ORATaskEvent does.
 * The listener list is picked by the group that ORAEventGroup derives from the event's "dcsuri"
 * value. Each spec in that list runs in order on the shared executor against a copy of the current
 * map, and this task blocks for each result, adopting any non-null map as the input for the next
 * spec. The final map goes to a new ORATaskEvent whose runTask is called directly on this thread.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.event.ORAEventGroup;
import com.oracle.cx.mobilesdk.event.ORAEventListenerSpec;
import com.oracle.cx.mobilesdk.event.ORAEventUpdateTask;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * A task for processing an event that has been captured by the SDK.
 */
class ORATaskEventListeners extends ORATask {

  private final ORABaseConfig config;
  private final ORASession session;
  private final ORAEventManager eventManager;
  private final ORAEventSender eventSender;
  /**
   * Not final, because each listener's returned map replaces it.
   */
  private ORAEventMap eventMap;
  private final boolean sendImmediately;
  private HashMap<String, ArrayList<ORAEventListenerSpec>> listenerSpecs;
  private final ExecutorService executor;

  ORATaskEventListeners(
    final ORAEventMap eventMap,
    final ORABaseConfig config,
    final ORASession session,
    final ORAEventManager eventManager,
    final ORAEventSender eventSender,
    final ExecutorService executor,
    final HashMap<String, ArrayList<ORAEventListenerSpec>> listenerSpecs,
    final boolean sendImmediately
  ) {
    this.eventMap = eventMap;
    this.config = config;
    this.session = session;
    this.eventManager = eventManager;
    this.eventSender = eventSender;
    this.sendImmediately = sendImmediately;
    this.listenerSpecs = listenerSpecs;
    this.executor = executor;
  }

  private void processListeners(ArrayList<ORAEventListenerSpec> listeners) {

    for (final ORAEventListenerSpec spec : listeners) {
      ORALogger.verbose(
        getClass().getSimpleName(),
        "Processing event mutation - " + spec.getName()
      );

      // Each listener gets a copy, so a listener that fails partway leaves the current map
      // untouched.
      final Future future = executor.submit(
        new ORAEventUpdateTask(spec, eventMap.copy())
      );

      try {
        // Blocks until the listener finishes; a null result keeps the map as it was before this
        // listener.
        final ORAEventMap updatedMap = (ORAEventMap) future.get();
        if (updatedMap != null) {
          eventMap = updatedMap;
        }
      } catch (InterruptedException ie) {
        ORALogger.errorWithThrowable(
          getClass().getSimpleName(),
          "processListeners : InterruptedException",
          ie
        );
        future.cancel(false);
        // Restores the thread's interrupt flag, which is cleared when InterruptedException is
        // thrown, so code further up can still see it. The loop still goes on to the next
        // listener.
        Thread.currentThread().interrupt();
      } catch (ExecutionException ee) {
        ORALogger.errorWithThrowable(
          getClass().getSimpleName(),
          "processListeners : ExecutionException",
          ee
        );
        future.cancel(false);
      }
    }
  }

  /**
   * This task processes the event captured by the sdk and dispatches to listeners.
   *
   * It appends the session informatino and related device information to the event.
   *
   * Once it has completed its processing it will either fire off a send request or store
   * the event in local storage.
   *
   */
  private void dispatchEvent() {
    // With no specs, or no list for this event's group, the event goes straight to processing
    // unchanged.
    if (listenerSpecs != null && listenerSpecs.size() > 0) {
      final ArrayList<ORAEventListenerSpec> listeners = listenerSpecs.get(
        ORAEventGroup.getGroup(eventMap.get("dcsuri"))
      );
      if (listeners != null && !listeners.isEmpty()) {
        processListeners(listeners);
      }
    }

    (
      new ORATaskEvent(
        eventMap,
        config,
        session,
        eventManager,
        eventSender,
        sendImmediately
      )
    )
      .runTask();
  }

  @Override
  protected boolean bypassesDisabled() {
    // Returning true makes ORATask.executeTask skip this task while the ENABLED setting is off, so
    // no listener runs and the event is neither stored nor sent.
    return true;
  }

  @Override
  protected ORADebugHook.ORADebugEventType getDebugEventType() {
    return ORADebugHook.ORADebugEventType.PROCESS_EVENT;
  }

  @Override
  protected Void runTask() {
    // Calling ORATaskEvent.runTask directly skips its executeTask wrapper, so the enabled check
    // and the PROCESS_EVENT debug post happen once, for this task only.
    dispatchEvent();
    return null;
  }
}
