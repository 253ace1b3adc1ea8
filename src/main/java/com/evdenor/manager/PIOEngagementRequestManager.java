/*
 * Sends engagement tracking requests of several request types, taking each URL from the
 * configuration manager and reporting responses to registered listeners. Unlike the crash log
 * request manager, the constructor calls init itself, so the listener list exists as soon as
 * getInstance has run. sendRequest reshapes the caller's parameter map per type before passing it
 * to send, and onResponse treats 200 and 202 as success and any other code as failure.
 */
package com.evdenor.manager;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class PIOEngagementRequestManager extends PIORequestManager {

    private static PIOEngagementRequestManager INSTANCE;
    private List<PIORequestCompletionListener> mCompletionListeners;

    private PIOEngagementRequestManager(Context context) {
        super.init(context);
        if (mCompletionListeners == null) {
            mCompletionListeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * The context from the first call initialises the instance; later contexts are ignored.
     */
    static PIOEngagementRequestManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOEngagementRequestManager(context);
        }

        return INSTANCE;
    }

    @Override
    protected String getRequestUrl() {
        return getRequestUrl(EvdeNorHttpRequestType.TYPE_ENGAGEMENT);
    }

    private String getRequestUrl(EvdeNorHttpRequestType type) {
        String url = PIOConfigurationManager.INSTANCE.getURLForRequestType(type);
        return url;
    }

    @Override
    public void onConnectivityChanged(boolean hasNetwork) {

    }

    /**
     * A null response is ignored; otherwise each listener gets the full response object.
     */
    @Override
    public void onResponse(final PIOInternalResponse response) {
        if (response != null) {
            PIOLogger.d("[PIOEngagement] Response received for engagement - Response: " + response.getResponse());
            if (mCompletionListeners != null) {
                for (PIORequestCompletionListener listener : mCompletionListeners) {
                    if (response.getResponseCode() == 200
                            || response.getResponseCode() == 202) {
                        PIOLogger.v("PIOEngReqM oS " + response.getResponse());
                        listener.onSuccess(response);
                    } else {
                        PIOLogger.v("PIOEngReqM oF " + response.getResponse());
                        PIOLogger.d("[PIOEngagement] Engagement Not Reported. Error: " + response.getResponse());
                        listener.onFailure(response);
                    }
                }// foreach completion listener
            }// mCompletionListeners != null
        }// response != null
    }

    void registerCompletionListener(final PIORequestCompletionListener listener) {
        if (mCompletionListeners == null) {
            PIOLogger.v("PIOEngReqM rCL call init first");
            return;
        }
        // Duplicate registrations are ignored.
        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    /**
     * Changes the caller's map in place. Example with URL U and payload "a=1": email conversion
     * becomes GET U?a=1 with payload removed; push conversion becomes POST to U?a=1 with payload
     * and content type removed; any other type stays a form-encoded POST carrying the payload.
     */
    void sendRequest(Map<String, String> params, EvdeNorHttpRequestType type) {
        if (params == null) {
            PIOLogger.v("PIOEngReqM sR request params unavailable");
            return;
        }

        String urlParams;
        String requestUrl = getRequestUrl(type);

        params.put("httpRequestContentType",
                   "application/x-www-form-urlencoded");
        params.put("httpRequestType", "POST");

        if (type == EvdeNorHttpRequestType.TYPE_EMAIL_CONVERSION) {
            urlParams = params.get("payload");
            requestUrl += "?" + urlParams;
            params.remove("payload");
            // Overrides the POST set above, since the payload now travels in the query string.
            params.put("httpRequestType", "GET");

        } else if (type == EvdeNorHttpRequestType.TYPE_PUSH_CONVERSION) {
            urlParams = params.remove("payload");
            requestUrl += "?" + urlParams;
            params.remove("httpRequestContentType");

        } else {
            // Read only for the log line below; the payload stays in the map as the request body.
            urlParams = params.get("payload");
        }

        // Set last, after any query string has been appended.
        params.put("httpRequestUrl", requestUrl);

        PIOLogger.d("[PIOEngagement] Engagement tracking URL: " + requestUrl + ", parameters: " + urlParams);

        send(params);
    }
}
