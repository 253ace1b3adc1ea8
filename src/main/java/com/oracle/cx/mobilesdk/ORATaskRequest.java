/*
 * Sends one HTTP request as a task, using a new ORAHttpHandler for each task. A send exception,
 * data exception or IOException is retried by recursion while retries remain; after the last
 * failure, a response with code -1 carrying the exception is built instead. The callback, when
 * set, receives the response in either case, and the same response is returned. Priority comes
 * from the request, for executors that order PriorityCallable tasks.
 */
package com.oracle.cx.mobilesdk;

import com.oracle.cx.mobilesdk.contracts.IORAHttpHandler;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendDataException;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendException;
import com.oracle.cx.mobilesdk.http.ORAHTTPResponseCallback;
import com.oracle.cx.mobilesdk.http.ORARequest;
import com.oracle.cx.mobilesdk.http.ORAResponse;
import com.oracle.cx.mobilesdk.http.PriorityCallable;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.io.IOException;

/**
 * A task for processing requests that are to be sent over HTTP
 *
 */
class ORATaskRequest extends ORATask<ORAResponse> implements PriorityCallable<ORAResponse> {

  private final IORAHttpHandler httpHandler;
  private int retriesLeft;
  private ORAHTTPResponseCallback callback;
  private final ORARequest request;

  ORATaskRequest(ORARequest request, ORAHTTPResponseCallback callback) {
    this.request = request;
    this.callback = callback;
    this.httpHandler = new ORAHttpHandler();

    // Counted down across recursive attempts; a retry count of 2 allows up to three handler calls.
    this.retriesLeft = request.getRetryCount();
  }

  /**
   * Sends the request, retrying while retries are left.
   *
   * @return ORAResponse the response recieved from the server (or error response).
   */
  private ORAResponse sendWithRetry() {
    ORALogger.verbose(getClass().getSimpleName(), "processing request - " + request);

    try {
      final ORAResponse response = httpHandler.handle(request);
      response.setRequestTag(request.getTag());
      if (callback != null) {
        callback.onResponse(response);
      }
      return response;
    } catch (ORAEventSendException | ORAEventSendDataException | IOException ex) {
      if (retriesLeft > 0) {
        ORALogger.debug(getClass().getSimpleName(), "Retrying request - " + request);
        --retriesLeft;
        return sendWithRetry();
      }

      // Code -1 and the attached exception mark a send that failed on every attempt, and callers
      // such as ORATaskEventSender choose their next step by the exception's type.
      final ORAResponse response = new ORAResponse(
        -1,
        ex,
        ex.getLocalizedMessage(),
        request.getTag()
      );

      if (callback != null) {
        callback.onResponse(response);
      }

      return response;
    }
  }

  @Override
  public int getPriority() {
    return this.request.getPriority();
  }

  @Override
  ORAResponse runTask() {
    return sendWithRetry();
  }
}
