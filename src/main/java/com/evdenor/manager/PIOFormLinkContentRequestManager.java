/*
 * Fetches the content at a form link URL with a GET request and hands the result to one completion
 * listener together with caller-supplied extra data. fetchContentForFormLinkURL puts the extra
 * data in the request parameters, and onResponse reads the extra value back from the response
 * before notifying. An empty URL fails at once through the same listener without any request.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Utility class to perform tasks for Dynamic Forms Content Request</p>
 */
class PIOFormLinkContentRequestManager extends PIORequestManager {

    /**
     * Only one listener is kept; registering another replaces it.
     */
    private PIOFormLinkCompletionListener mCompletionListener;
    private String mResponseData;
    private boolean mRequestInProgress;

    /**
     * Wraps only the response text in a new response; on failure that text is null.
     */
    private void notifyCompletionListener(boolean status, String responseData, String errorMessage, String extraData) {

        if (mCompletionListener != null) {
            PIOInternalResponse response = new PIOInternalResponse();
            response.setResponse(responseData);

            if (status) {
                mCompletionListener.onSuccess(response, extraData);
            } else {
                mCompletionListener.onFailure(response, extraData);
            }
        }// mCompletionListener != null
    }

    /**
     * <p>Fetch form link content</p>
     */
    public synchronized void fetchContentForFormLinkURL(final String formLinkURL, String extraData) {
        // A null or empty URL skips the request and reports failure immediately.
        if (!TextUtils.isEmpty(formLinkURL)) {
            final Map<String, String> requestParams = new HashMap<>();

            requestParams.put("httpRequestUrl", formLinkURL);
            requestParams.put("httpRequestType", "GET");
            requestParams.put("httpRequestExtraData", extraData);

            send(requestParams);

        } else {
            notifyCompletionListener(false, null, "Form link is invalid", extraData);
        }
    }

    @Override
    protected String getRequestUrl() {
        // Null because each request carries its own URL under httpRequestUrl.
        return null;
    }

    @Override
    public void onConnectivityChanged(boolean hasNetwork) {
        // no-op
    }

    @Override
    public void onResponse(final PIOInternalResponse response) {

        PIOLogger.d("PIOFCRM oR FormLink response ::" + response.getResponse());
        mRequestInProgress = false;

        // The extra value is passed to the listener on both success and failure.
        String extraData = response.getExtra();
        if (response.getResponseCode() == 200
                || response.getResponseCode() == 202) {
            PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");
            // The last successful response body is kept in mResponseData.
            mResponseData = response.getResponse();
            notifyCompletionListener(true, mResponseData, null, extraData);
        } else {
            PIOLogger.v("PIOIAMReqM oF " + response.getResponse());
            notifyCompletionListener(false, null, response.getResponse(), extraData);
        }
    }

    public void registerCompletionListener(final PIOFormLinkCompletionListener listener) {
        // Passing null removes the current listener, so later results are dropped.
        mCompletionListener = listener;
    }
}
