/*
 * Requests message-center listings, rich message content and engagement events through the
 * inherited send, and reports fetch outcomes to one registered listener. Listing fetches run on a
 * thread pool created in init, so init must run before fetchMessagesForMessageCenter. Each task
 * stores the center name in a shared field and builds the URL from it while holding this
 * instance's lock. onResponse treats 200 and 202 as success and forwards the response's extra
 * value with either outcome. Engagement tracking posts the caller's payload to a URL chosen by
 * engagement type.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class PIOMessageCenterRequestManager extends PIORequestManager {

    /**
     * Written only inside the synchronized task, so getRequestUrl sees the name of the request
     * currently being built.
     */
    private String mMessageCenterName;

    private String mResponseData;

    private PIORequestCompletionListener mCompletionListener;

    /**
     * Assigned in init; until then fetchMessagesForMessageCenter throws NullPointerException on
     * submit.
     */
    private ExecutorService mSendExecutorService;

    private void notifyCompletionListener(boolean success, String response, String error, String contentType, String extraData) {
        if (mCompletionListener != null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(response);
            internalResponse.setContentType(contentType);
            internalResponse.setExtra(extraData);
            if (success) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }
    }

    /**
     * Runs on a pool thread while holding the instance lock, and reads mMessageCenterName through
     * getRequestUrl.
     */
    private void sendRequestTask() {
        String requestUrl = getRequestUrl();
        PIOLogger.v("PIOMCRM fMFCM Request Url: " + requestUrl);
        if (!TextUtils.isEmpty(requestUrl)) {
            PIOLogger.d(" [PIOMessageCenter] Fetch messages for MessageCenter: " + mMessageCenterName + ", Requested URL: " + requestUrl);
            Map<String, String> parameters = new HashMap<>();
            parameters.put("httpRequestUrl", requestUrl);
            parameters.put("httpRequestHeaderAccept", "application/json");
            parameters.put("httpRequestType", "GET");
            // The configured API key is attached as extra data for the request.
            parameters.put("httpRequestExtraData", PIOConfigurationManager.INSTANCE.getApiKey());

            send(parameters);
        } else {
            notifyCompletionListener(false, null, "Message Center not supported", null, null);
            PIOLogger.d("[PIOMessageCenter] Unable to create URL for MessageCenter: " + mMessageCenterName);
        }

    }

    public void fetchMessagesForMessageCenter(final String messageCenterName) {
        // Each task sets the name it was submitted with and sends under a lock, so every call
        // requests its own center.
        mSendExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (PIOMessageCenterRequestManager.this) {
                    mMessageCenterName = messageCenterName;
                    sendRequestTask();
                }
            }
        });
    }

    /**
     * Unlike listing fetches, this sends on the calling thread, sets no Accept header and uses the
     * caller's key as extra data; its result reaches the same listener.
     */
    void fetchRichContentForMessage(String apiKey, String formlinkUrl) {

        if (!TextUtils.isEmpty(formlinkUrl)) {
            PIOLogger.d("[PIOMessageCenter] Fetch rich content for  message, formlink URL: " + formlinkUrl);

            Map<String, String> parameters = new HashMap<>();
            parameters.put("httpRequestUrl", formlinkUrl);
            parameters.put("httpRequestType", "GET");
            parameters.put("httpRequestExtraData", apiKey);

            send(parameters);
        } else {
            PIOLogger.d("[PIOMessageCenter] Formlink URL not available to fetch the content");
            notifyCompletionListener(false, null, "Form link is invalid", null, null);
        }
    }

    @Override
    protected String getRequestUrl() {

        // The base URL comes from configuration; the center name is appended directly after it
        // with no separator added here.
        String url = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext, EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);
        try {
            // The name is form-encoded, so a center called My Center is appended as My+Center; an
            // empty or null name appends nothing and leaves the base URL.
            url += TextUtils.isEmpty(mMessageCenterName) ? "" : URLEncoder.encode(mMessageCenterName, "UTF-8");
        } catch (UnsupportedEncodingException ue) {
            PIOLogger.v("PIOMCReqM gRU error: " + ue.getMessage());
        }

        return url;
    }

    @Override
    public void init(Context applicationContext) {
        super.init(applicationContext);
        // A cached pool starts threads as needed, so fetches for several centers run in parallel
        // but build and send one at a time under the lock.
        mSendExecutorService = Executors.newCachedThreadPool();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Do nothing.
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // A null response leads to no listener call at all.
        if (response == null) {
            // Nothing to report without a response.
        } else {
            // Only 200 and 202 count as success; on failure the listener gets a null body with the
            // server text as the error argument.
            if (response.getResponseCode() == HttpURLConnection.HTTP_OK ||
                    response.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED) { // Success
                PIOLogger.v("PIOMCReqM oS MC Received Successfully");
                mResponseData = response.getResponse();
                notifyCompletionListener(true, mResponseData, null, response.getContentType(), response.getExtra());
            } else { // Some server side error
                PIOLogger.v("PIOMCReqM oF " + response.getResponse());
                notifyCompletionListener(false, null, response.getResponse(), response.getContentType(), response.getExtra());
            }
        }
    }

    /**
     * Holds one listener, shared by listing and rich-content fetches; a later registration
     * replaces it.
     */
    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        this.mCompletionListener = completionListener;
    }

    void trackMCEngagement(PIOMCEngagementType engagementType, Map<String, String> requestPayload) {
        // Starts empty, so an engagement type with no matching case returns below without sending.
        String url = "";
        switch (engagementType) {
            case MSG_OPEN:
                url = PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_MC_OPEN_EVENT);
                break;
            case MSG_DISPLAY:
                url = PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_MC_DISPLAY_EVENT);
                break;
        }
        if (TextUtils.isEmpty(url)) {
            PIOLogger.d("[PIOMessageCenter] MessageCenter engagement not tracked, requested URL or payload is nil. URL: %s Payload: %s", url, PIOCommonUtils.mapToUrlQueryString(requestPayload, true));
            return;
        } else {
            PIOLogger.d("[PIOMessageCenter] MessageCenter engagement tracking URL: " + url);
        }

        // Adds the transport keys to the caller's own map, so it must be mutable and keeps these
        // entries after the call.
        requestPayload.put("httpRequestUrl", url);
        requestPayload.put("httpRequestType", "POST");
        send(requestPayload);
    }
}
