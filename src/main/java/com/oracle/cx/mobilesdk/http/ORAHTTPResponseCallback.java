/*
 * Single-method callback that receives a request's outcome, either its response or the final
 * error.
 */
package com.oracle.cx.mobilesdk.http;

/**
 * Receives the response of a request sent by a request task, or the error response once its retries are spent.
 */
public interface ORAHTTPResponseCallback {
    void onResponse(ORAResponse response);
}
