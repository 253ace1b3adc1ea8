/*
 * Sends confirm-delivery POST requests through the inherited PIORequestManager and reports each
 * result to one registered PIORequestCompletionListener. sendConfirmDelivery builds the request
 * map with a URL from PIOConfigurationManager for the given API version. onResponse maps the reply
 * to onSuccess or onFailure.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PIONotificationRequestManager extends PIORequestManager {
    private PIORequestCompletionListener mCompletionListener;

    /**
     * An empty URL from the configuration makes sendConfirmDelivery report failure without
     * sending.
     */
    protected String getRequestUrl(String apiVersion) {
        String url = PIOConfigurationManager.INSTANCE.composeConfirmDeliveryUrl(apiVersion);
        PIOLogger.v("PIONMReqM gRU " + url);
        String appLog = "[PIONotification] Confirm Delivery URL: " + url;
        PIOLogger.v(appLog);
        return url;
    }

    @Override
    protected String getRequestUrl() {
        return getRequestUrl("v1.0");
    }

    /**
     * Does nothing when no listener is registered. Otherwise it wraps the given fields in a new
     * response object.
     */
    private void notifyCompletionListener(boolean isSuccess, String response, String contentType, String extra) {
        if (mCompletionListener != null) {
            PIOInternalResponse pioInternalResponse = new PIOInternalResponse();
            pioInternalResponse.setResponse(response);
            pioInternalResponse.setContentType(contentType);
            pioInternalResponse.setExtra(extra);
            if (isSuccess) {
                mCompletionListener.onSuccess(pioInternalResponse);
            } else {
                mCompletionListener.onFailure(pioInternalResponse);
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
    }

    @Override
    public void onResponse(PIOInternalResponse pioInternalResponse) {
        if (pioInternalResponse == null) {
            return;
        }

        // Only 200 and 202 count as success; a null response is ignored with no callback.
        if (pioInternalResponse.getResponseCode() == 200 || pioInternalResponse.getResponseCode() == 202) {
            PIOLogger.d("PIONMReqM oS");
            notifyCompletionListener(true, null, pioInternalResponse.getContentType(), null);
        } else {
            PIOLogger.v("PIONMReqM oF " + pioInternalResponse.getResponse());
            notifyCompletionListener(false, pioInternalResponse.getResponse(), pioInternalResponse.getContentType(), null);
        }
    }

    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        // Only one listener is kept; a later call replaces it.
        mCompletionListener = completionListener;
    }

    /*
     * Compose and make confirm delivery API call
     */
    void sendConfirmDelivery(String apiVersion, String requestPayload) {
        String url = getRequestUrl(apiVersion);

        if (TextUtils.isEmpty(url)) {
            notifyCompletionListener(false, "Confirm Delivery not supported", null, null);
            PIOLogger.d("[PIONotification] Unable to create URL for InApp message");
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("httpRequestUrl", url);
        // The extra data is "apiVersion|payload", the format that the queue replay later splits at
        // pipes.
        requestMap.put("httpRequestExtraData", apiVersion+"|"+requestPayload);
        requestMap.put("httpRequestContentType", "application/json");
        requestMap.put("httpRequestHeaderAccept", "application/json");
        requestMap.put("httpRequestType", "POST");
        requestMap.put("payload", requestPayload);

        send(requestMap);
    }
}
