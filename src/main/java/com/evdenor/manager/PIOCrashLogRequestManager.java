/*
 * Posts crash-log JSON payloads to the crash-report URL from the configuration manager and relays
 * each response to registered completion listeners. init must run before
 * registerCompletionListener, because the listener list is created there. sendCrashLog builds the
 * parameter map read by the inherited send, and onResponse reports 200 or 202 as success and any
 * other code as failure.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Utility class to send crash logs to server</p>
 */
final class PIOCrashLogRequestManager extends PIORequestManager {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static PIOCrashLogRequestManager INSTANCE;
    private List<PIOCompletionListener> mCompletionListeners;

    private PIOCrashLogRequestManager() {
    }

    public static PIOCrashLogRequestManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PIOCrashLogRequestManager();
        }
        return INSTANCE;
    }

    @Override
    protected String getRequestUrl() {
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(
                EvdeNorHttpRequestType.TYPE_CRASH_REPORT);
    }

    @Override
    public void init(final Context context) {
        super.init(context);
        // Created only once, so repeated init calls keep already registered listeners.
        if (mCompletionListeners == null) {
            mCompletionListeners = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public void onConnectivityChanged(boolean hasNetwork) {
        // no-op
    }

    @Override
    public void onResponse(final PIOInternalResponse response) {
        // A null response, or a call before init, notifies no one; otherwise every listener
        // receives the same outcome.
        if (response != null && mCompletionListeners != null) {
            for (PIOCompletionListener listener : mCompletionListeners) {
                if (response.getResponseCode() == 200
                        || response.getResponseCode() == 202) {
                    PIOLogger.d("PIOCRReqM oS " + response.getResponse());
                    listener.onSuccess(response.getResponse());
                } else {
                    PIOLogger.w("PIOCRReqM oF " + response.getResponse());
                    listener.onFailure(response.getResponse());
                }
            }// foreach completion listener
        }// response != null
    }

    void registerCompletionListener(final PIOCompletionListener listener) {
        if (mCompletionListeners == null) {
            PIOLogger.w("PIOCRReqM rCL call init first");
            return;
        }
        // Registering the same listener twice has no effect.
        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }

    void sendCrashLog(final String jsonPayload) {
        final Map<String, String> requestParams;
        final String requestUrl = getRequestUrl();

        PIOLogger.d("PIOCRReqM sCL Request Url: " + requestUrl);

        // A null or empty URL means nothing is sent and no listener is ever called.
        if (!TextUtils.isEmpty(requestUrl)) {
            requestParams = new HashMap<>();

            // These keys describe the request to the inherited send method.
            requestParams.put("httpRequestUrl", requestUrl);
            requestParams.put("httpRequestContentType", "application/json");
            requestParams.put("httpRequestType", "POST");
            requestParams.put("payload", jsonPayload);

            send(requestParams);
        }
    }
}
