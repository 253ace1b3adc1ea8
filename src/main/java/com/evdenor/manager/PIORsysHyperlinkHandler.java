/*
 * Resolves a URL into either an opened view intent or a callback to registered listeners. A stored
 * "executeRsysWebUrl" flag picks the mode: when it is true, results go to the listeners through
 * notifyListeners; otherwise the code starts the intent itself. Links with a non-http(s) scheme
 * are handled at once. Http(s) links whose path is /pub/pacc or /pub/pcc are passed to
 * PIORsysLinkRequestManager, with this object registered as its completion listener until
 * onSuccess or onFailure arrives. The request URL, deep link and web link live in fields shared
 * between a request and its asynchronous result.
 */
package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PIORsysHyperlinkHandler implements PIOCompletionListener {

    /**
     * Created lazily on the first getInstance call and then reused; the Context passed first is
     * the one every later call uses, since later arguments are ignored.
     */
    private static PIORsysHyperlinkHandler INSTANCE;

    private Context mContext;

    private EvdeNorPersistenceManager mPersistenceManager;

    private List<PIORsysIAMHyperlinkListener> mHyperlinkListeners;

    /**
     * Per-request state that holds only the latest request: it is reset at the start of
     * fetchDeeplinkUrlForWebUrl and filled in by onSuccess.
     */
    private String mRequestUrl;
    private String mDeeplinkUrl;
    private String mWeblinkUrl;

    private String mErrorReason;

    private PIORsysHyperlinkHandler(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);

        if (mHyperlinkListeners == null) {
            mHyperlinkListeners = new CopyOnWriteArrayList<>();
        }
    }

    public static PIORsysHyperlinkHandler getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIORsysHyperlinkHandler(context);
        }
        return INSTANCE;
    }

    /**
     * Fetches the Deeplink URL of the target app
     * if the current webUrl is a pub-web Responsys URL
     */
    private void fetchDeeplinkForUrl(String url) {
        if (isPubWebUrl(url)) {
            PIOLogger.v("PIORHH fDFWU Resolving pub-web url: " + url);

            // Registering before fetching lets the result reach onSuccess or onFailure, and both
            // of those unregister this handler again.
            PIORsysLinkRequestManager.getInstance(mContext).registerCompletionListener(this);
            PIORsysLinkRequestManager.getInstance(mContext).fetchMobilelinkForWebUrl(url);
        } else {
            PIOLogger.v("PIORHH fDFWU " + url + " is not a Responsys pub-web Url");
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            } else {
                openUrl(url);
            }
        }
    }

    /***
     * Returns the fallback flag set by the client.
     * Flag can be set using setExecuteRsysWebUrl
     * */
    boolean getExecuteRsysWebUrl() {
        return mPersistenceManager.getBoolean("executeRsysWebUrl");
    }

    /**
     * Resolves the given URL: custom URIs are opened directly (or reported to the
     * listeners when the fallback flag is set), other URLs are checked for being
     * pub-web Responsys URLs.
     */
    public void fetchDeeplinkUrlForWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            PIOLogger.v("PIORHH fDFWU Url is empty");
            return;
        }

        mRequestUrl = url;
        // Clearing these makes a custom-URI success report null deep and web links rather than
        // values left from an earlier request.
        mDeeplinkUrl = null;
        mWeblinkUrl = null;

        // Check for custom uri scheme
        if (isCustomUri(url)) {
            PIOLogger.v("PIORHH fDUFW custom uri: " + url);
            if (getExecuteRsysWebUrl()) {
                notifyListeners(true);
            } else {
                openUrl(url);
            }
        } else {
            PIOLogger.v("PIORHH fDUFW non-custom uri: " + url);
            fetchDeeplinkForUrl(url);
        }
    }

    /**
     * Returns true if the URL contains a custom schema
     */
    private boolean isCustomUri(String url) {
        Uri uri = Uri.parse(url);

        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        PIOLogger.v("PIORHH iCU uri: " + uri + ", scheme: " + scheme);

        if (!TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the passed URL is a pub-web Responsys URL
     */
    private boolean isPubWebUrl(String url) {
        Uri uri = Uri.parse(url);

        PIOLogger.v("PIORHH iPWU url: " + url);
        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        PIOLogger.v("PIORHH iPWU url path: " + path);
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return "/pub/pacc".equalsIgnoreCase(path) || "/pub/pcc".equalsIgnoreCase(path);
    }

    /**
     * Opens the given url with an ACTION_VIEW intent
     */
    @PIOGenerated
    public void openUrl(String url) {

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);

        try {
            mContext.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            PIOLogger.v("Incorrect Custom URI link: " + url);
            PIOLogger.v("PIORHH oU No application found to handle " + url);
            PIOLogger.v("PIORHH oU " + e.getMessage());
        }
    }

    private void notifyListeners(boolean success) {
        PIOLogger.v("PIORHH nL success: " + success);
        if (mHyperlinkListeners == null) {
            PIOLogger.v("PIORHH nL call init first");
            return;
        }

        PIOLogger.v("PIORHH nL listener count: " + mHyperlinkListeners.size());
        // Success passes the request URL with the resolved links, which may be null; failure
        // passes the request URL with the last stored error reason.
        for (PIORsysIAMHyperlinkListener listener : mHyperlinkListeners) {
            PIOLogger.v("PIORHH nL listener: " + listener);

            if (success) {
                listener.onSuccess(mRequestUrl, mDeeplinkUrl, mWeblinkUrl);
            } else {
                listener.onFailure(mRequestUrl, mErrorReason);
            }
        }
    }

    void registerIAMHyperlinkListener(PIORsysIAMHyperlinkListener listener) {
        if (listener == null || mHyperlinkListeners == null) {
            PIOLogger.v("PIORHH rIAMHL listener not added");
            return;
        }

        if (!mHyperlinkListeners.contains(listener)) {
            mHyperlinkListeners.add(listener);
        } else {
            PIOLogger.v("PIORHH rIAMHL " + listener + " is already registered");
        }
    }

    void setExecuteRsysWebUrl(boolean executeRsysWebUrl) {
        mPersistenceManager.putBoolean("executeRsysWebUrl", executeRsysWebUrl);
    }

    @PIOGenerated
    @Override
    public void onSuccess(String payload) {
        // Unregistering here pairs with the registration in fetchDeeplinkForUrl, so this handler
        // takes one result per request.
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);

        if (TextUtils.isEmpty(payload)) {
            PIOLogger.v("PIORHH oS empty response received");
            mErrorReason = "Empty Response Payload";
            // Without the listener flag, an empty payload is dropped silently: nothing is opened
            // and nothing is notified.
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
            return;
        }

        try {
            JSONObject payloadJSON = new JSONObject(payload);

            mDeeplinkUrl = PIOCommonUtils.optString(payloadJSON, "mobileDeepLinkUrl");
            mWeblinkUrl = PIOCommonUtils.optString(payloadJSON, "webLinkUrl");
            PIOLogger.v("PIORHH oS Deeplink: " + mDeeplinkUrl + ", Weblink: " + mWeblinkUrl);

            if (getExecuteRsysWebUrl()) {
                notifyListeners(true);
            } else {
                // The deep link wins over the web link; if the payload has neither, nothing
                // happens.
                if (!TextUtils.isEmpty(mDeeplinkUrl)) {
                    openUrl(mDeeplinkUrl);
                } else if (!TextUtils.isEmpty(mWeblinkUrl)) {
                    openUrl(mWeblinkUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mErrorReason = e.getMessage();
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
        }
    }

    @PIOGenerated
    @Override
    public void onFailure(String reason) {
        PIOLogger.v("PIORHH oF reason: " + reason);
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        mErrorReason = reason;

        // As in onSuccess, the failure reaches listeners only in listener mode; otherwise it is
        // only logged.
        if (getExecuteRsysWebUrl()) {
            notifyListeners(false);
        }
    }
}
