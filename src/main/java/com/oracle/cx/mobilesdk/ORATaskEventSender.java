/*
 * Sends events to every configured endpoint, either the one event given at construction or batches
 * taken from the event manager. runTask, unless paused, checks that there is something to send and
 * that the health status allows sending, builds the batch, pops the first endpoint and sends to
 * it. sendBatch posts the batch synchronously through ORATaskRequest and retries on send
 * exceptions. ORADataSendCallbackHandler then pops the next endpoint and resends the same batch;
 * once the stack is empty, it removes the batch from storage and, in continuous mode, starts the
 * next batch. The endpoint stack is filled only in the constructors, so it is walked once per
 * task.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.config.ORAEndPointConfig;
import com.oracle.cx.mobilesdk.contracts.IORADataSendCallback;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendDataException;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendException;
import com.oracle.cx.mobilesdk.http.ORAHTTPResponseCallback;
import com.oracle.cx.mobilesdk.http.ORARequest;
import com.oracle.cx.mobilesdk.http.ORAResponse;
import com.oracle.cx.mobilesdk.utils.ORALogger;
import com.oracle.cx.mobilesdk.utils.ORAStack;

import java.io.IOException;
import java.util.Date;

/**
 * The implementation for sending requests and data containing event information collected by the
 * SDK.
 */
final class ORATaskEventSender extends ORATask<Void> {

  private final ORABaseConfig config;
  private boolean continuous;
  private boolean paused;
  private ORAEventManager eventManager;
  private int minEvents;
  private ORAStack<ORAEndPointConfig> endpoints;
  private ORAHealthStatus healthStatus;
  private ORAEventMap eventMap;
  /**
   * Shared with the callback handler, whose finishBatch removes and clears this object, so
   * prepareBatch must leave the batch being sent here.
   */
  private ORAEventBatch batch;

  ORATaskEventSender(
    boolean continuous,
    final ORABaseConfig config,
    final ORAHealthStatus healthStatus,
    final ORAEventManager eventManager,
    final boolean isPaused
  ) {
    this(continuous, config, healthStatus, eventManager, isPaused, -1);
  }

  ORATaskEventSender(
    boolean continuous,
    final ORABaseConfig config,
    final ORAHealthStatus healthStatus,
    final ORAEventManager eventManager,
    final boolean isPaused,
    final int minEvents
  ) {
    this.eventMap = null;
    this.continuous = continuous;
    this.eventManager = eventManager;
    this.healthStatus = healthStatus;
    this.config = config;
    this.paused = isPaused;
    this.minEvents = minEvents;

    loadEndpoints();
    batch = new ORAEventBatch(config.getContext());
  }

  /**
   * Single-event mode leaves eventManager null and continuous false. Every path taken when
   * eventMap is non-null must therefore avoid the event manager, as sendNextBatch and finishBatch
   * do by checking the mode first.
   */
  ORATaskEventSender(
    final ORABaseConfig config,
    final ORAHealthStatus healthStatus,
    final boolean isPaused,
    final ORAEventMap eventMap
  ) {
    this.config = config;
    this.healthStatus = healthStatus;
    this.paused = isPaused;
    this.eventMap = eventMap;

    loadEndpoints();
    batch = new ORAEventBatch(config.getContext());
  }

  private void addHeaders(final ORARequest request) {
    request.addHeader("Accept", "*/*");
    request.addHeader("ORA-Client-Time", String.valueOf(new Date().getTime()));
    request.addHeader("Connection", "Close");
    request.addHeader("Content-Type", "application/gzip");
  }

  private ORAEventBatch prepareBatch(boolean isSingleEvent) {
    if (isSingleEvent) {
      // The event is added only to an empty batch, so calling this again for a later endpoint
      // reuses the batch already built instead of adding the event twice. Once finishBatch clears
      // the batch, a further call would add the event again.
      if (batch.getEventCount() == 0) {
        final String curType = ORAClientInfo.getConnectionType(config.getContext());
        eventMap.put(
          "wt.ct",
          curType
        );
        batch.addEvent(System.currentTimeMillis(), eventMap);
      }
    } else {
      // Outside continuous mode, the max and min cancel out and toSend always equals
      // EVENTS_PER_SEND: with a limit of 50 and minEvents of -1 or 80, max gives 50 or 80 and min
      // gives 50. In continuous mode, the limit caps the stored count instead: 120 stored gives
      // 50, and 7 stored gives 7.
      int toSend = Math.max(
        minEvents,
        ORABaseConfigSettings.EVENTS_PER_SEND.getLimit()
      );

      if (continuous) {
        toSend = eventManager.getEventCount();
      }

      toSend = Math.min(
        toSend,
        ORABaseConfigSettings.EVENTS_PER_SEND.getLimit()
      );
      batch = eventManager.getBatch(toSend);
    }

    return batch;
  }

  private void loadEndpoints() {
    endpoints = new ORAStack<>();

    if (config.getEndPointConfigs() != null) {
      for (final ORAEndPointConfig endpoint : config.getEndPointConfigs()) {
        endpoints.push(endpoint);
      }
    }
  }

  /**
   * Send the next batch of request
   *
   * The batch is not sent if: - No more events to send and no individual event is pending - The
   * device is not available for sending - The batch is empty - The endpoints are exhausted
   */
  private void sendNextBatch() {
    boolean isSingleEvent = eventMap != null;

    // In batch mode an empty store ends the run, and in either mode an unavailable health status
    // ends it, leaving events where they are.
    if (
      (!isSingleEvent && eventManager.getEventCount() <= 0) ||
      !healthStatus.isAvailableForSend()
    ) {
      ORALogger.debug(
        "ORATaskEventSender",
        "Skipping send window due to no events, low battery, or no network connection"
      );
      return;
    }

    ORAEventBatch batch = prepareBatch(isSingleEvent);

    if (batch != null && batch.getEventCount() > 0) {
      // Only the first endpoint is taken here; the callback handler takes the rest after each
      // success.
      final ORAEndPointConfig curConfig = endpoints.pop();
      if (curConfig != null) {
        sendIfEndpointValid(
          curConfig,
          batch,
          new ORATaskEventSender.ORADataSendCallbackHandler(isSingleEvent)
        );
      }
    }
  }

  /**
   * Entry point for preparing the batch and sending the batch with a set number of retries
   *
   * @param endPointConfig the endpoint the batch is sent to.
   * @param batch the events to send.
   * @param numOfRetries the number of send attempts left.
   * @param callback is called when request could be successfully sent to gateway or number of
   *     retries are exhausted.
   */
  private void sendBatch(
    final ORAEndPointConfig endPointConfig,
    final ORAEventBatch batch,
    int numOfRetries,
    final IORADataSendCallback callback
  ) {
    // Reached once the retries are spent. The handler acts only on success or a data error, so
    // this failure ends the chain for this batch without calling finishBatch.
    if (numOfRetries == 0) {
      callback.onDataSent(
        ORADataSendResults.DataSendResult.FAIL,
        ORADataSendResults.DataSendError.ORA_SEND_EXCEPTION,
        null
      );
      return;
    }

    if (endPointConfig == null) {
      ORABaseDataCollector.getInstance().flushEvents();
      callback.onDataSent(
        ORADataSendResults.DataSendResult.FAIL,
        ORADataSendResults.DataSendError.INVALID_CONFIG,
        null
      );
      return;
    }

    // Each attempt, including retries, stamps every event again with the connection type at send
    // time.
    final String curType = ORAClientInfo.getConnectionType(config.getContext());
    for (int i = 0; i < batch.getEventCount(); i++) {
      batch.getEvent(i).put(
        "wt.ct",
        curType
      );
    }

    final ORARequest request = new ORARequest(
      endPointConfig.getUrl().toString(),
      batch.toJsonPayload()
    );
    request.setRequestType(2);
    request.setCompress(true);
    // Retries are counted down here through the recursion in sendBatch rather than inside
    // ORATaskRequest.
    request.setRetryCount(0);

    addHeaders(request);

    // runTask is called directly, so the request and the callback chain below run synchronously on
    // the current thread.
    new ORATaskRequest(
      request,
      new ORAHTTPResponseCallback() {
        @Override
        public void onResponse(final ORAResponse response) {
          if (response != null) {
            ORALogger.debug(
              "ORATaskEventSender",
              "ORA Events Response " +
              response.getResponseCode() +
              "  --- " +
              response.getBody()
            );
            if (response.getException() == null) {
              callback.onDataSent(
                ORADataSendResults.DataSendResult.SUCCESS,
                null,
                null
              );
            } else if (
              response.getException() instanceof ORAEventSendDataException
            ) {
              // Reported as FAIL, yet the handler treats this error like a success and moves on to
              // the next endpoint.
              callback.onDataSent(
                ORADataSendResults.DataSendResult.FAIL,
                ORADataSendResults.DataSendError.ORA_SEND_DATA_EXCEPTION,
                response.getException()
              );
            } else if (
              response.getException() instanceof ORAEventSendException
            ) {
              // For example, with maxRetries 3 the batch is tried with counts 3, 2 and 1, and the
              // call with 0 reports failure, so at most three requests are made.
              sendBatch(endPointConfig, batch, numOfRetries - 1, callback);
            }
          }
        }
      }
    )
      .runTask();
  }

  /**
   * This method checks if the supplied endpoint is valid and if yes sends for transmission. If the
   * endpoint has no URL flushes pending events and stops posting.
   */
  private void sendIfEndpointValid(
    final ORAEndPointConfig endPointConfig,
    final ORAEventBatch batch,
    final IORADataSendCallback callback
  ) {
    // An endpoint with no retries is skipped without calling the callback, so no later endpoint in
    // the stack is tried either.
    if (endPointConfig.getMaxRetries() == 0) {
      return;
    }
    // An endpoint without a URL flushes pending events and stops here, and the callback is not
    // called.
    if (endPointConfig.getUrl() == null) {
      ORABaseDataCollector.getInstance().flushEvents();
      return;
    }
    sendWithRetries(endPointConfig, batch, callback);
  }

  private void sendWithRetries(
    final ORAEndPointConfig endPointConfig,
    final ORAEventBatch batch,
    final IORADataSendCallback callback
  ) {
    sendBatch(endPointConfig, batch, endPointConfig.getMaxRetries(), callback);
  }

  @Override
  protected boolean bypassesDisabled() {
    return true;
  }

  @Override
  protected ORADebugHook.ORADebugEventType getDebugEventType() {
    return ORADebugHook.ORADebugEventType.INITIATE_EVENT_SEND;
  }

  /**
   * The flag is read only at the start of runTask; sends already chained by the callback handler
   * do not check it.
   */
  void pauseSending() {
    paused = true;
  }

  void resumeSending() {
    paused = false;
  }

  @Override
  public Void runTask() {
    if (!paused) {
      sendNextBatch();
    }

    return null;
  }

  // Define IORADataSendCallback
  private class ORADataSendCallbackHandler implements IORADataSendCallback {

    boolean singleEvent;

    ORADataSendCallbackHandler(boolean isSingle) {
      singleEvent = isSingle;
    }

    private void finishBatch() {
      if (!singleEvent) {
        eventManager.removeBatch(batch);
      }

      // Clearing after removal leaves the shared batch empty, which is what lets
      // prepareBatch(true) add a single event again.
      batch.clearEvents();

      if (continuous) {
        sendNextBatch();
      }
    }

    @Override
    public void onDataSent(
      ORADataSendResults.DataSendResult result,
      ORADataSendResults.DataSendError errorCode,
      Exception ex
    ) {
      // An IOException stops this send without moving to further endpoints or finishing the batch.
      if (ex instanceof IOException) {
        // no network connection, stop this send
        ORALogger.warn("ORATaskEventSender", "Events transmission paused due to Network unavailability.");
        return;
      }
      // Success or a data error moves on: the next endpoint gets the same batch, and an empty
      // stack finishes it.
      if (result == ORADataSendResults.DataSendResult.SUCCESS || errorCode == ORADataSendResults.DataSendError.ORA_SEND_DATA_EXCEPTION) {
        final ORAEndPointConfig curConfig = endpoints.pop();
        if (curConfig == null) {
          finishBatch();
        } else if (singleEvent) {
          // Returns the batch already built, because it is still non-empty, so the same single
          // event goes to the next endpoint.
          ORAEventBatch batch = prepareBatch(true);
          sendIfEndpointValid(curConfig, batch, this);
        } else {
          sendIfEndpointValid(curConfig, batch, this);
        }
      }
    }
  }
}
