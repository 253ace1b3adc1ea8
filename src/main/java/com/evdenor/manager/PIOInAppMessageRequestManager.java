/*
 * Fetches in-app messages with one GET request at a time and reports each outcome to a single
 * registered listener. fetchInAppMessages builds the URL through getRequestUrl, raises an
 * in-progress flag and hands a parameter map to the inherited send. onResponse lowers the flag and
 * sorts the reply into success or failure by status code. A listener must be registered before
 * fetching, because outcomes are dropped when none is set.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class PIOInAppMessageRequestManager extends PIORequestManager {

    private PIORequestCompletionListener mCompletionListener;

    private boolean mRequestInProgress;

    private String mResponseData;

    /**
     * Builds a fresh response holding only body and content type; with no listener registered the
     * outcome is silently discarded.
     */
    private void notifyCompletionListener(boolean success, String response, String error, String contentType) {
        if (mCompletionListener != null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(response);
            internalResponse.setContentType(contentType);
            if (success) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }
    }

    public void fetchInAppMessages() {
        // The flag is set before sending and cleared in onResponse, whatever the response.
        // A null response clears it too, so later fetches can run.
        if (mRequestInProgress) {
            // If request is in progress, do not queue it again.
            PIOLogger.v("PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
            PIOLogger.d("[PIOInApp] Not fetching In-App messages. Error: Previous request is in progress.");
            return;
        }

        // An empty or null URL means the configuration offers no fetch endpoint; the flag is left
        // false on this path, so a later call can try again.
        String url = getRequestUrl();
        if (!TextUtils.isEmpty(url)) {
            // Raised before send so that a second call arriving before onResponse is turned away
            // by the check above.
            mRequestInProgress = true;
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("httpRequestUrl", url);
            parameters.put("httpRequestHeaderAccept", "application/json");
            parameters.put("httpRequestType", "GET");
            send(parameters);
        } else {
            notifyCompletionListener(false, null, "IAM Fetch not supported", null);
            PIOLogger.d("[PIOInApp] Unable to create URL for InApp message");
        }
    }

    @Override
    protected String getRequestUrl() {
        String url = PIOConfigurationManager.INSTANCE.composeIAMFetchUrl(mContext, EvdeNorHttpRequestType.TYPE_INAPP_MSG);
        PIOLogger.v("PIOIAMReqM gRU " + url);
        PIOLogger.v("[PIOInApp] Fetch In-App messages, URL: " + url);
        return url;
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Do nothing.
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // The in-progress flag is reset on both paths.
        if (response == null) {
            mRequestInProgress = false; // Reset in progress flag
            notifyCompletionListener(false, null, null, null);
        } else {
            mRequestInProgress = false; // Reset in progress flag
            // Only 200 and 202 count as success; any other code, for example 204 or 404, goes to
            // onFailure.
            if (response.getResponseCode() == HttpURLConnection.HTTP_OK ||
                    response.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED) { // Success
                PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");
                // Keeps the body of the last successful fetch.
                mResponseData = response.getResponse();
                notifyCompletionListener(true, mResponseData, null, response.getContentType());
            } else { // Some server side error
                PIOLogger.v("PIOIAMReqM oF " + response.getResponse());
                // On failure the listener gets a null body, because the server text is passed only
                // as the error argument.
                notifyCompletionListener(false, null, response.getResponse(), response.getContentType());
            }
        }
    }

    /**
     * Holds one listener; a later registration replaces the earlier one.
     */
    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }
}
