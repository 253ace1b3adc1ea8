/*
 * Sends region (geofence/beacon) event payloads as JSON POST requests and routes each server
 * response to the registered completion listeners. init must run first, because it creates the
 * listener list, the retry counter and the main-looper handler that later calls use. sendRequest
 * tags each request with a CSV of region id and event type and keeps the payload in a map under
 * that tag. onResponse uses the response's tag to recover the region id, type and payload. On a
 * 429 it schedules a delayed resend through retryFetch, which calls sendRequest again.
 */
package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class PIORegionRequestManager extends PIORequestManager {

    private Context mContext;

    private List<PIORegionRequestCompletionListener> mCompletionListeners;

    private String mPayloadInfo;

    /**
     * Payloads awaiting a response, keyed by the CSV tag built in sendRequest. An entry is removed
     * when a response with that tag arrives, and a second send for the same region and type
     * overwrites the earlier payload.
     */
    private Map<String, String> mPendingPayloads = new ConcurrentHashMap<>();

    private Handler mThreadHandler;

    private AtomicInteger mRetryCount;

    @Override
    public void init(Context context) {
        super.init(context);

        this.mContext = context;

        // The list is only created when null, so listeners registered before a repeated init
        // survive it.
        if (mCompletionListeners == null) {
            mCompletionListeners = new CopyOnWriteArrayList<>();
        }

        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);

        // Delayed resends are posted to this handler, so a retried sendRequest runs on the main
        // thread.
        mThreadHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected String getRequestUrl() {
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_GEOFENCE_BEACON);
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // Dispatch response event to all listeners
        if (response != null && mCompletionListeners != null) {

            // The payload that was sent with this response's region id and type, for a 429 resend.
            String payloadInfo = TextUtils.isEmpty(response.getExtra()) ? null : mPendingPayloads.remove(response.getExtra());
            if (payloadInfo == null) {
                payloadInfo = mPayloadInfo;
            }

            for (PIORegionRequestCompletionListener listener : mCompletionListeners) {
                String pioRegionId = null;
                PIORegionEventType type = null;

                // The tag is parsed again for every listener; when it is empty or does not split
                // into exactly two fields, listeners receive null for both region id and type.
                if (!TextUtils.isEmpty(response.getExtra())) {
                    String[] csv = PIOCommonUtils.csvToArray(response.getExtra());

                    if (csv != null && csv.length == 2) {
                        pioRegionId = csv[0];

                        String strDSType = csv[1];

                        // A leading "$" is dropped before the enum lookup, so "r1,$NAME" and
                        // "r1,NAME" both resolve to the constant NAME. valueOf throws
                        // IllegalArgumentException for a name the enum does not define.
                        if (strDSType.startsWith("$")) {
                            strDSType = strDSType.substring(1);
                        }

                        type = PIORegionEventType.valueOf(strDSType);
                    }
                }

                // Both 200 and 202 count as success and clear the retry counter, so the next 429
                // starts again from the first wait.
                if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                    PIOLogger.v("PIORReqM oS " + response.getResponse());
                    mRetryCount.set(0);
                    listener.onRegionRequestComplete(response, pioRegionId, type, null);
                } else if (response.getResponseCode() == 429 /*Too Many Requests */) {
                    PIOLogger.v("PIORReqM oF " + response.getResponse());
                    // On 429 no listener is notified; the retry is attempted once and the loop
                    // stops.
                    retryFetch(payloadInfo, pioRegionId, type);
                    // The retry sits inside the listener loop, so a 429 with no registered
                    // listeners schedules no retry.
                    break;
                } else {
                    PIOLogger.v("PIORReqM oF " + response.getResponse());
                    PIORegionException error = PIORegionException.ERROR_INVALID_RESPONSE_STATUS;
                    error.setErrorDescription("Error Response: " + response.getResponse());

                    listener.onRegionRequestComplete(response, pioRegionId, type, error);
                }
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
    }

    void registerCompletionListener(PIORegionRequestCompletionListener listener) {
        if (mCompletionListeners == null) {
            PIOLogger.v("PIOCRReqM rCL call init first");
            return;
        }

        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    void sendRequest(String payloadInfo, String pioRegionId, PIORegionEventType type) {
        String url = getRequestUrl();

        // Fallback for a 429 resend when no pending payload matches; a later sendRequest replaces it.
        mPayloadInfo = payloadInfo;

        PIOLogger.v("PIORRM sR url ::" + url);
        PIOLogger.v("PIORRM sR payloadInfo ::" + payloadInfo);

        if (!TextUtils.isEmpty(url)) {
            final Map<String, String> mParams = new HashMap<>();

            mParams.put("httpRequestUrl", url);
            mParams.put("payload", payloadInfo);
            mParams.put("httpRequestHeaderAccept", "application/json");
            mParams.put("httpRequestContentType", "application/json;charset=utf-8");
            mParams.put("httpRequestType", "POST");
            // This CSV is both the request extra data and the pending-payload key. onResponse
            // looks payloads up by response.getExtra(), so the two must match for the exact
            // payload to be resent.
            String extraData = PIOCommonUtils.toCSV(new String[]{pioRegionId, type.toString()});
            if (extraData != null && payloadInfo != null) {
                mPendingPayloads.put(extraData, payloadInfo);
            }
            mParams.put("httpRequestExtraData", extraData);

            send(mParams);
        }
    }

    private void retryFetch(final String payloadInfo, final String pioRegionId,
                            final PIORegionEventType type) {
        // Counts 0..3 pass, so up to four retries; the counter is reset on a successful response
        // and on init.
        if (mRetryCount.get() <= 3) {
            (new Thread(new Runnable() {
                long waitTime;

                @Override
                public void run() {
                    // The counter is incremented when the worker thread runs, not when the check
                    // passes, so the first retry asks getWaitTime for attempt 1.
                    waitTime = PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet());
                    PIOLogger.v("PIORRM rF waiting " + waitTime + "...");

                    // The wait itself is done by the main-looper handler; the worker thread ends
                    // right after posting.
                    mThreadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendRequest(payloadInfo, pioRegionId, type);
                        }
                    }, waitTime);
                }
            })).start();
        }
    }
}
