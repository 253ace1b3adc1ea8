package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PIOBadgeRequestManager extends PIORequestManager {

    PIOCompletionListener mCompletionListener;

    @Override
    public void onConnectivityChanged(boolean connectivity) {
    }

    @Override
    public void onResponse(PIOInternalResponse pioInternalResponse) {
        // Only 200 is success; any other code, including other 2xx, reports failure with the
        // response body as the error.
        if (pioInternalResponse.getResponseCode() == 200) {
            notifyCompletionListener(true, pioInternalResponse.getResponse(), null);
        } else {
            notifyCompletionListener(false, null, pioInternalResponse.getResponse());
        }
    }

    /**
     * Notifies completion listener when a response is received.
     *
     * @param success  Indicates whether the request succeeded.
     * @param response Response passed to the listener on success.
     * @param error    Response passed to the listener on failure.
     */
    private void notifyCompletionListener(boolean success, String response, String error) {
        // With no listener registered, responses are silently dropped.
        if (null != mCompletionListener) {
            if (success) {
                mCompletionListener.onSuccess(response);
            } else {
                mCompletionListener.onFailure(error);
            }
        }
    }

    /**
     * Registers a listener to monitor completion of receiving a response from a badge count
     * request.
     *
     * @param completionListener Notifies listener when a response is received.
     */
    public void registerCompletionListener(PIOCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }

    @Override
    protected String getRequestUrl() {
        PIOConfigurationManager configManager = PIOConfigurationManager.INSTANCE;
        return configManager.composeMsgCenterBadgingUrl(mContext,
                EvdeNorHttpRequestType.TYPE_MSG_CENTER_BADGE);
    }

    /**
     * @param badgeCount The value that indicates the app badge count value
     **/
    public void sendRequest(int badgeCount) {

        String url = getRequestUrl();
        PIOLogger.d("PIORRM sR url ::" + url);
        // An empty URL means no request is sent and the listener is never called.
        if (!TextUtils.isEmpty(url)) {
            // Assumes the configured URL already has a query string, since the count is appended
            // with "&".
            String requestUrl = url + "&badgeCount=" + badgeCount;

            // Badging request will always be on POST request
            PIOLogger.v("PIOBRM requestUrl ::" + requestUrl);

            Map<String, String> outgoingData = new HashMap<>();

            outgoingData.put("httpRequestUrl", requestUrl);
            outgoingData.put("httpRequestHeaderAccept", "application/json");
            outgoingData.put("httpRequestType", "POST");
            send(outgoingData);
        }
    }
}
