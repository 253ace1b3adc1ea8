/*
 * Fetches the remote configuration with a GET request, through a lazily created singleton.
 * fetchConfig keeps a copy of the outgoing request so that onConnectivityChanged can resend it
 * when the network returns. onResponse clears that copy, which stops further resends. It then
 * passes the response to the registered listener as a success for status 200 or 202, and as a
 * failure for any other status.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/* package */final class PIOConfigurationRequestManager extends PIORequestManager {

    private static PIOConfigurationRequestManager INSTANCE;
    private PIORequestCompletionListener mListener;
    /**
     * Non-empty only between fetchConfig and the next response. Its contents decide whether a
     * connectivity change resends the request.
     */
    private Map<String, String> mRequestParams = new HashMap<>();
    private PIOConfigurationRequestManager () { }

    /**
     * Not synchronized: the instance is created on the first call with no locking.
     */
    public static PIOConfigurationRequestManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PIOConfigurationRequestManager();
        }
        return INSTANCE;
    }


    /**
     * Returns without sending, and without storing any retry data, when no config URL is
     * available.
     */
    void fetchConfig(String mAccountToken, String mDeviceId) {
        String url = getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            PIOLogger.v("PIOConfReqM sR request url is empty");
            return;
        }

        Map<String, String> outgoingData = new HashMap<>();
        outgoingData.put("httpRequestUrl", url);
        outgoingData.put("httpRequestHeaderAccept", "application/json");
        outgoingData.put("httpRequestType", "GET");

        // Sends the account token and device id joined with no separator as the request's extra
        // data.
        String token = mAccountToken + mDeviceId;
        outgoingData.put("httpRequestExtraData", token);

        // Clear previously added request params
        if (mRequestParams != null) {
            mRequestParams.clear();
        }

        // Stores a copy of the request, so the retry data does not share the map passed to send.
        mRequestParams = new HashMap<>(outgoingData);
        send(outgoingData);
    }

    @Override
    protected String getRequestUrl() {
        PIOConfigurationManager configManager = PIOConfigurationManager.INSTANCE;
        return configManager.getURLForRequestType(EvdeNorHttpRequestType.TYPE_CONFIG);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onConnectivityChanged(boolean connectivity) {
        // Resends only while a request is still waiting for its response.
        if (mRequestParams != null && !mRequestParams.isEmpty()) {
            // Once network is available reattempt config fetch
            send(mRequestParams);
        }
    }

    @Override
    public void onResponse(PIOInternalResponse pioInternalResponse) {
        // A null response is ignored, which leaves the retry data in place.
        if(null != pioInternalResponse) {

            //Once we receive response clear the initial request data
            mRequestParams.clear();

            if (pioInternalResponse.getResponseCode() == 202 ||
                    pioInternalResponse.getResponseCode() == 200) {
                PIOLogger.v("PIOConfReqM oS " + pioInternalResponse.getResponse());
                notifyCompletionListener(true, pioInternalResponse);
            } else {
                PIOLogger.v("PIOConfReqM oF " + pioInternalResponse.getResponse());
                notifyCompletionListener(false, pioInternalResponse);
            }
        }
    }

    private void notifyCompletionListener(boolean completed, PIOInternalResponse pioInternalResponse) {
        // With no listener registered, the result is dropped.
        if (null != mListener) {
            if (completed)
                mListener.onSuccess(pioInternalResponse);
            else
                mListener.onFailure(pioInternalResponse);
        }
    }

    public void registerCompletionListener( PIORequestCompletionListener listener ) {
        mListener = listener;
    }

}
