package com.evdenor.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evdenor.manager.iam.EvdeNorEventAction;
import com.evdenor.manager.iam.EvdeNorMessageViewType;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for keeping track of in-app message requirements
 */
public class PIOInAppMessageManager implements PIORequestCompletionListener, PIOFormLinkCompletionListener,
		PIOEventManager.PIOEventListener {

	private static PIOInAppMessageManager INSTANCE;
	private Context mContext;
	private EvdeNorPersistenceManager mPersistenceManager;
	private PIOInAppMessageRequestManager mInAppMessageRequestManager;
	private AtomicInteger mRetryCount;
	private PIOFormLinkContentRequestManager mFormLinkContentRequestManager;
	private AtomicInteger mFormLinkRetryCount;
	private Handler mThreadHandler;
	private Activity mActivityForCloseButton;
	private Button mCustomCloseButton;
	private PIOInAppMessageListener mInAppMessageListener;

	private PIOInAppMessageManager(Context context) {
		mContext = context;
		mPersistenceManager = new EvdeNorPersistenceManager(context);
		mRetryCount = new AtomicInteger();
		mRetryCount.set(0);
		mFormLinkRetryCount = new AtomicInteger();
		mFormLinkRetryCount.set(0);
		mThreadHandler = new Handler(Looper.getMainLooper());

		mInAppMessageRequestManager = new PIOInAppMessageRequestManager();
		mInAppMessageRequestManager.init(context);
		mInAppMessageRequestManager.registerCompletionListener(this);

		mFormLinkContentRequestManager = new PIOFormLinkContentRequestManager();
		mFormLinkContentRequestManager.init(context);
		mFormLinkContentRequestManager.registerCompletionListener(this);

		/**
		 * Register listener to track IAM
		 * for performing actions after tracking the event
		 * as onEventTracked() is invoked at the end of trackEvent()
		 */
		PIOEventManager.INSTANCE.registerEventListener(this);
	}

	/**
	 * Fetch the HTML content using formlink URL for an IAM.
	 *
	 * @param formLinkUrl formlink
	 * @param eventType   Event type for which formlink fetch is requested.
	 */
	private void fetchFormLinkForIAM(String formLinkUrl, String eventType) {
		PIOLogger.v("PIOIAMM fFLIAM formLinkUrl :" + formLinkUrl);

		if (!TextUtils.isEmpty(formLinkUrl)) {
			mFormLinkContentRequestManager.fetchContentForFormLinkURL(formLinkUrl, eventType);
		} else {
			PIOLogger.d("[PIOInApp] Formlink URL not available to fetch the content.");
		}
	}

	/**
	 * Utility method to return the calculated width of the close button depending on the screen width.
	 *
	 * @param activity     {@link Activity} class to fetch the dimensions of the device.
	 * @param closeButton  {@link Button} custom close button.
	 * @return close button width
	 */
	private int getCloseButtonWidth(Activity activity, Button closeButton) {

		//30% of screen width
		int maxWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.30);

		//default minimum size 30dp
		int minWidth = PIOCommonUtils.dpToPx(activity, 30);
		int closeButtonWidth = closeButton.getWidth();

		//return maximum width if the custom close button width is 0
		if (closeButton.getWidth() == 0) {
			return maxWidth;
		}

		// A measured width outside the range of 30dp to 30% of the screen falls back to the 30dp
		// minimum, not to the nearer bound. For example, with a 1080px screen the maximum is
		// 324px, so a 400px button gets 30dp.
		if (closeButtonWidth > maxWidth || closeButtonWidth < minWidth) {
			return minWidth;
		} else {
			return closeButtonWidth;
		}
	}

	/**
	 * Get the preference to determine the in-app fetch status.
	 *
	 * @return true, if Fetch enabled.
	 */
	private boolean getInAppMessageFetchEnabled() {
		// The fetch is enabled by default until it is switched off through
		// setInAppMessageFetchEnabled.
		return mPersistenceManager.getBoolean("inAppFetchEnabled", true);
	}

	/**
	 * Get the singleton instance of this class
	 *
	 * @param context Application context
	 * @return {@link PIOInAppMessageManager} instance
	 */
	public static PIOInAppMessageManager getInstance(Context context) {

		// This is not synchronized, so two threads calling at once could each create an instance.
		// The first context passed is kept for the life of the process.
		if (INSTANCE == null) {
			INSTANCE = new PIOInAppMessageManager(context);
		}

		return INSTANCE;
	}

	/**
	 * Returns the next request time for IAM fetch.
	 *
	 * @return Date with the next request time.
	 */
	private Date getNextRequestTime() {
		Date nextRequestTS = null;
		String nextRequestTime = mPersistenceManager.getString("iam_next_req_time");

		// next_req_time
		PIOLogger.v("PIOIAM gNRTS nextRequestTime: " + nextRequestTime);
		PIOLogger.v("[PIOInApp] Current date: " + PIOCommonUtils.getCurrentDateAsISO8601Str() + " InApp messages will be next fetched on date: " + nextRequestTime);

		if (!TextUtils.isEmpty(nextRequestTime)) {
			try {
				nextRequestTS = PIOCommonUtils.getDate(nextRequestTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			} catch (ParseException e) {
				PIOLogger.d("PIOIAM gNRTS " + e.getMessage());
			}
		}

		return nextRequestTS;
	}

	/**
	 * To check if the app is due for IAM refresh
	 *
	 * @return true if this is the time for IAM fetch
	 */
	private boolean isTimeForIAMFetch() {
		boolean isTime = false;

		// checking for modified_since
		Date modifiedSince = getModifiedSince();
		Date currentDT = new Date();

		PIOLogger.v("PIOIAMM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDT);
		PIOLogger.v("PIOIAMM iTFF nextRequestTS: " + getNextRequestTime() + " | currentDT: " + currentDT);

		// if 24 hours are passed, set as fetch time
		if (PIOCommonUtils.getDateInterval(modifiedSince, currentDT, TimeUnit.HOURS) > 24L) {
			isTime = true;
			setNextRequestTime(null);
		} else {
			Date nextRequestTS = getNextRequestTime();
			// With no stored or parsable next request time, a fetch is allowed. Otherwise the
			// fetch is allowed only once that time has passed.
			isTime = nextRequestTS == null || (PIOCommonUtils.compareTimestamp(nextRequestTS, currentDT) < 0);
		}

		return isTime;
	}

	/**
	 * Private method to parse formlink url from deep-link uri
	 *
	 * @param actionUri deep link uri of the formlink
	 * @return Formlink url
	 */
	private String parseFormLinkUrlFromActionUri(Uri actionUri) {
		String formLinkUrl = PIOCommonUtils.findKVPairInUri(actionUri, "url", mContext);
		PIOLogger.d("PIOIAMM pFLUFAU : " + formLinkUrl);
		return formLinkUrl;
	}

	/**
	 * Parses the {@link JSONArray} received from the server and creates an {@link PIOInAppMessage} object
	 *
	 * @param message Server JSON response.
	 * @return list containing the parsed {@link PIOInAppMessage} objects.
	 */
	private List<PIOInAppMessage> parseIAMMessages(String message) {
		PIOLogger.v("PIOIAMM sM parseIAMMessages");
		List<PIOInAppMessage> iamList = new ArrayList<PIOInAppMessage>();

		if (!TextUtils.isEmpty(message)) {
			PIOCommonUtils.printToLog(message);
			JSONObject inAppJSONResponse;
			try {

				inAppJSONResponse = new JSONObject(message);
				String nextRequestTime = PIOCommonUtils.optString(inAppJSONResponse, "next_req_time");

				if (!TextUtils.isEmpty(nextRequestTime)) {
					//this time is received in `Z` UTC format, converting this to +00:00 format
					nextRequestTime = nextRequestTime.replaceAll("Z$", "+00:00");
				}

				// This is stored even when empty or missing, which replaces any earlier value.
				// isTimeForIAMFetch then treats the fetch as due.
				setNextRequestTime(nextRequestTime);

				JSONArray jEvents = inAppJSONResponse.optJSONArray("event_actions");

				if (jEvents != null) {
					for (int i = 0; i < jEvents.length(); i++) {

						JSONObject jIAMObject = jEvents.optJSONObject(i);

						String engagementID = PIOCommonUtils.optString(jIAMObject, "ei");

						// jIAMObject is replaced by its nested object. A non-object element of
						// event_actions gives null here, and what the next call does with it
						// depends on PIOCommonUtils.optString.
						jIAMObject = jIAMObject.optJSONObject("p_event_action");

						String iamType = PIOCommonUtils.optString(jIAMObject, "event_type");
						String iamStartTS = PIOCommonUtils.optString(jIAMObject, "start_ts");

						if (!TextUtils.isEmpty(iamStartTS)) {
							//this time is received in `Z` UTC format, converting this to +00:00 format
							iamStartTS = iamStartTS.replaceAll("Z$", "+00:00");
						}

						String iamExpiryTS = PIOCommonUtils.optString(jIAMObject, "expiry_ts");

						if (!TextUtils.isEmpty(iamExpiryTS)) {
							//this time is received in `Z` UTC format, converting this to +00:00 format
							iamExpiryTS = iamExpiryTS.replaceAll("Z$", "+00:00");
						}

						String iamActionURI = PIOCommonUtils.optString(jIAMObject, "action_uri");

						//Process action_url scheme based on sender/receiver ids
						iamActionURI = processActionUriScheme(iamActionURI);

						//Create the IAM object
						PIOInAppMessage inAppMessage = new PIOInAppMessage();
						inAppMessage.setEngagementID(engagementID);
						inAppMessage.setIamStartTS(iamStartTS);
						inAppMessage.setIamExpiryTS(iamExpiryTS);

						if (iamActionURI != null) {
							inAppMessage.setIamActionUri(Uri.parse(iamActionURI));
						}

						inAppMessage.setIamEventType(iamType);

						iamList.add(inAppMessage);
					}
				}
			} catch (JSONException e) {
				PIOLogger.d("PIOMCM sM " + e.getMessage());
			}
		}
		return iamList;
	}

	/**
	 * Processes IAM actionUri scheme for sender/receiver ids
	 *
	 * @param actionUri actionUri
	 * @return returns actionUri with proper scheme
	 */
	private String processActionUriScheme(String actionUri) {
		try {
			Uri uri = Uri.parse(actionUri);
			String scheme = uri.getScheme();

			String senderOrReceiverId = PIOCommonUtils.getSchemeAppId(scheme);

			if (!TextUtils.isEmpty(senderOrReceiverId)) {
				// An id containing an underscore is taken as an API key and turned into a "pio-"
				// plus app id scheme. If no app id can be resolved, the original scheme is kept.
				if (senderOrReceiverId.contains("_")) {
					//API Key based scheme, resolve the app id from it
					String id = PIOCommonUtils.getAppIdFromApiKey(senderOrReceiverId);

					if (!TextUtils.isEmpty(id)) {
						scheme = "pio-" + id;
					}
				}
			}

			uri = uri.buildUpon().scheme(scheme).build();
			return uri.toString();
		} catch (Exception e) {
			PIOLogger.v("PIOIAMM pAUS Invalid uri: " + e.getMessage());
		}

		return actionUri;
	}

	/**
	 * Removes expired In-App Messages.
	 */
	private void purgeExpiredInAppMessages() {
		PIOLogger.v("PIOIAMM pEIAM Purging any expired messages ::");
		EvdeNorLocalEventProcessor.getInstance(mContext).removeAllExpiredEvents();
	}

	/**
	 * This method takes locally persisted In-App messages and requests for formlink fetch
	 *
	 * @param inAppMessage {@link PIOInAppMessage} object parsed from server.
	 */
	private void requestForFormlinkFetch(PIOInAppMessage inAppMessage) {
		Uri iamActionURI = inAppMessage.getIamActionUri();
		String formLink = parseFormLinkUrlFromActionUri(iamActionURI);

		if (!TextUtils.isEmpty(formLink)) {
			PIOLogger.d("FormLink :: " + formLink);
			PIOLogger.d("[PIOInApp] Fetch HTML content for InApp message, Formlink URL: " + formLink);
			// Persist the IAM in temp location
			storeTempIAM(inAppMessage);
			fetchFormLinkForIAM(formLink, inAppMessage.getIamEventType());
		} else {
			PIOLogger.d("[PIOInApp] HTML content URL is not available for the InApp message: " + inAppMessage.toString());
		}
	}

	/**
	 * Resets the entire IAM context.
	 */
	private void resetIAMContext() {
		setNextRequestTime(null);
		setModifiedSince(null);
	}

	/**
	 * Performs the required number of retry(max 5)
	 */
	@PIOGenerated
	private void retryFetch(final String formLinkUrl, final String eventType) {

		// The check uses the count before it is incremented, so up to six retries can start. The
		// counter is never reset here, so once the limit is passed no further retries run for the
		// life of this instance.
		if (mRetryCount.get() <= 5) {
			Thread thread = new Thread(new Runnable() {
				@Override
				@PIOGenerated
				public void run() {
					// The wait is taken on a new thread, but the delayed work is posted to the
					// main looper. The fetch therefore starts on the main thread.
					long waitTime = PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet());
					PIOLogger.v("PIOMCM rFM waiting " + waitTime + "...");

					mThreadHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							//setting nextRequestTime is to null
							setNextRequestTime(null);
							if (!TextUtils.isEmpty(formLinkUrl) && !TextUtils.isEmpty(eventType)) {
								fetchFormLinkForIAM(formLinkUrl, eventType);
							}
							fetchInAppMessages();
						}
					}, waitTime);
				}
			});

			thread.start();
		}
	}

	/**
	 * Parses the server response and saves the in-app messages in a temp location
	 * and initiates the respective formlink fetch.
	 *
	 * @param response API response.
	 */
	private void saveIAMMessages(String response) {
		List<PIOInAppMessage> iamList = new ArrayList<PIOInAppMessage>();
		if (response != null) {
			iamList = parseIAMMessages(response);

			// request for formlink for explicit app open messages first
			for (PIOInAppMessage iamMessage : iamList) {
				if (iamMessage.getIamEventType().equals("$ExplicitAppOpen")) {
					requestForFormlinkFetch(iamMessage);
				}
			}

			// fetch the formlink for all messages
			for (PIOInAppMessage iamMessage : iamList) {
				requestForFormlinkFetch(iamMessage);
			}
		}
	}

	/**
	 * Store the modified since time.
	 *
	 * @param modifiedSince Date to be stored
	 */
	private void setModifiedSince(String modifiedSince) {
		mPersistenceManager.putString("iam_modifiedSince", modifiedSince);
	}

	/**
	 * Store the next request time.
	 *
	 * @param nextRequestTime Date to be stored
	 */
	private void setNextRequestTime(String nextRequestTime) {
		mPersistenceManager.putString("iam_next_req_time", nextRequestTime);
	}

	/**
	 * Persist the In-App-Message.
	 *
	 * @param mInAppMessage an instance of type {@link PIOInAppMessage}
	 */
	private void storeTempIAM(PIOInAppMessage mInAppMessage) {
		if (mInAppMessage != null) {
			String eventType = mInAppMessage.getIamEventType();
			Set<String> eventActionSet = new HashSet<>();
			// The prefixes let onSuccess(response, eventType) tell the three values apart after
			// the set has been stored, because a set keeps no order.
			eventActionSet.add("_startts" + mInAppMessage.getIamStartTS());
			eventActionSet.add("_endts" + mInAppMessage.getIamExpiryTS());
			eventActionSet.add("_actionuri" + mInAppMessage.getIamActionUri());
			// The key is the event type alone, so a later message of the same type overwrites an
			// earlier one still waiting for its formlink. A null event type is passed straight
			// through as the key.
			mPersistenceManager.putStringSet(eventType, eventActionSet);
		}
	}

	/**
	 * Client app does not need to manually tracks the In-App message this method takes care of tracking.
	 */
	private void trackInAppMessage(EvdeNorEventAction evdeNorEventAction) {

		//Only explicit app open messages are tracked, and only while the app is open
		if (evdeNorEventAction.getEventType().equals("$ExplicitAppOpen") && PIOAppLifecycleManager.INSTANCE.getCurrentAppStatus().equals(PIOAppLifecycleManager.AppStatus.OPEN)) {
			PIOLogger.v("PIOIAMM tIAM Tracking IAM: " + evdeNorEventAction.getEventType() + ", " + evdeNorEventAction.getActionUri());
			EvdeNorManager.getInstance(mContext).trackEvent("$ExplicitAppOpen");
		}

	}

	/**
	 * Validate the {@link EvdeNorEventAction} and store it if its action uri is valid.
	 * @param evdeNorEventAction {@link EvdeNorEventAction}
	 */
	private void validateAndStoreEvent(EvdeNorEventAction evdeNorEventAction) {
		PIOLogger.v("PIOIAMM sE");

		EvdeNorLocalEventProcessor localEventProcessor = EvdeNorLocalEventProcessor.getInstance(mContext);

		String actionURI = evdeNorEventAction.getActionUri();
		boolean validURI = false;

		if (!TextUtils.isEmpty(actionURI) && PIOCommonUtils.isValidActionUrl(mContext, Uri.parse(actionURI))) {
			validURI = true;
		}

		if (validURI) {
			evdeNorEventAction = localEventProcessor.checkEventOverlap(evdeNorEventAction);

			if (evdeNorEventAction != null) {
				localEventProcessor.storeEventData(evdeNorEventAction);
			}
		}
	}

	/**
	 * Register a listener for receiving InApp Message events
	 */
	void addInAppMessageListener(PIOInAppMessageListener listener) {
		if (listener == null) {
			PIOLogger.v("PIOIAMM aIAML Listener is null");
			return;
		}
		mInAppMessageListener = listener;
	}

	/**
	 * Clears out all the stored In App messages
	 * <p>
	 * This will be used when client want to stop receiving In App messages
	 */
	void clearAll() {

		PIOLogger.v("PIOIAMM cA Clearing the IAM messages");
		PIOLogger.d("[PIOInApp] Removed all InApp messages.");
		EvdeNorLocalEventProcessor localEventProcessor = EvdeNorLocalEventProcessor.getInstance(mContext);
		// Removes all events
		localEventProcessor.removeAllEvents();

		// Removes IAM-related header params
		resetIAMContext();
	}

	/**
	 * Fetch InApp messages from Push IO.
	 */
	void fetchInAppMessages() {

		if (getInAppMessageFetchEnabled()) {

			// Expired messages are removed even when the fetch is then skipped as not yet due.
			purgeExpiredInAppMessages();

			if (isTimeForIAMFetch()) {
				PIOLogger.v("PIOIAMM fIAM fetching messages ");
				PIOLogger.d("[PIOInApp] Fetch InApp messages initiated.");
				mInAppMessageRequestManager.fetchInAppMessages();
			} else {
				PIOLogger.v("PIOIAMM fIAM Skipping fetch...");
				PIOLogger.d("[PIOInApp] Not fetching In-App messages. Error: Next-fetch time is not reached.");
				return;
			}
		} else {
			PIOLogger.v("PIOIAMM fIAM In App Msgs fetch is disabled");
			PIOLogger.d("[PIOInApp] Not making In-App messages fetch request as In-App fetch is not enabled or SDK not configured. Call `setInAppMessageFetchEnabled()` to fetch the In-App messages and `configure()` to configure the SDK with correct API Key and Account Token");
		}
	}

	public int getBannerHeight() {
		return mPersistenceManager.getInt("bannerHeight", 100);
	}

	/**
	 * Returns the custom close button if one is set, else a default close button,
	 * laid out depending on the message view type.
	 *
	 * @param context             {@link Activity} class to fetch dimensions
	 * @param evdeNorMessageViewType message view type
	 * @return {@link Button}
	 */
	public Button getCloseButton(Activity context, EvdeNorMessageViewType evdeNorMessageViewType) {
		Button closeButton;
		RelativeLayout.LayoutParams closeLayoutParams;

		if (mCustomCloseButton != null) {

			// A view can have only one parent, so the reused custom button is detached from any
			// earlier message view before it is added again.
			if (mCustomCloseButton.getParent() != null) {
				((ViewGroup) mCustomCloseButton.getParent()).removeView(mCustomCloseButton);
			}
			closeButton = mCustomCloseButton;

			//default close button size if no LayoutParams is set
			if(mCustomCloseButton.getLayoutParams() == null){
				// The width is measured against the Activity given at setInAppMessageCloseButton,
				// not the one passed in. The height is always 30dp.
				closeLayoutParams = new RelativeLayout.LayoutParams(getCloseButtonWidth(mActivityForCloseButton, mCustomCloseButton),
					PIOCommonUtils.dpToPx(mActivityForCloseButton, 30));
			} else {
				ViewGroup.LayoutParams lp = mCustomCloseButton.getLayoutParams();
				// The custom width is kept, but the height is forced to 30dp.
				closeLayoutParams = new RelativeLayout.LayoutParams(lp.width,PIOCommonUtils.dpToPx(mActivityForCloseButton, 30));
			}

		} else {
			closeButton = new Button(context);
			closeButton.setBackgroundResource(R_2.drawable.evdenor_ic_close);
			closeLayoutParams = new RelativeLayout.LayoutParams(PIOCommonUtils.dpToPx(context, 30),
				PIOCommonUtils.dpToPx(context, 30));
		}

		switch (evdeNorMessageViewType) {
			case INTERSTITIAL:
				closeLayoutParams.setMargins(0, PIOCommonUtils.dpToPx(mContext, 5), PIOCommonUtils.dpToPx(mContext, 5), 0);
				break;
			case FULLSCREEN:
				closeLayoutParams.setMargins(0, PIOCommonUtils.dpToPx(mContext, 10), PIOCommonUtils.dpToPx(mContext, 6), 0);
				break;
			default:
				break;
		}

		//align the close button to the top right corner of the parent
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		closeButton.setLayoutParams(closeLayoutParams);
		return closeButton;
	}

	/**
	 * Get the last-modified-since time.
	 *
	 * @return Date if the stored date is valid, else null
	 */
	Date getModifiedSince() {
		Date modifiedSinceDate = null;

		String modifiedSince = mPersistenceManager.getString("iam_modifiedSince");
		PIOLogger.v("PIOIAMM gMS modifiedSince: " + modifiedSince);

		if (!TextUtils.isEmpty(modifiedSince)) {
			try {
				modifiedSinceDate = PIOCommonUtils.getDate(modifiedSince, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			} catch (ParseException e) {
				PIOLogger.d("PIOIAMM gMS " + e.getMessage());
			}
		}
		return modifiedSinceDate;
	}

	/**
	 * Hides/Shows StatusBar for an app.
	 *
	 * @param hide true if status bar needs to be hidden
	 */
	void hideStatusBar(boolean hide) {
		mPersistenceManager.putBoolean("hide_status_bar", hide);
	}

	/**
	 * Method to check if the status bar is hidden.
	 *
	 * @return true if status bar is hidden for the Activity
	 */
	public boolean isStatusBarHidden() {
		return mPersistenceManager.getBoolean("hide_status_bar", false);
	}

	/**
	 * Notifies the listener about InApp Message View being closed
	 */
	public void notifyInAppMessageViewClosed() {
		if (mInAppMessageListener != null) {
			mInAppMessageListener.onInAppMessageViewClosed();
		}
	}

	@Override
	public void onEventTracked(PIOEvent pioEvent) {
		PIOLogger.v("PIOIAMM oET " + pioEvent);
		// Nothing is fetched until the SDK is configured.
		if (!PIOConfigurationManager.INSTANCE.isConfigured()) {
			return;
		}

		if (pioEvent != null) {
			switch (pioEvent.getEventName()) {
				// Only app-open events start an in-app message fetch. Every other event is ignored
				// here.
				case "$DeepLinkAppOpen":
				case "$ExplicitAppOpen":
				case "$PushAppOpen":
					fetchInAppMessages();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Unregisters the InApp Message listener
	 */
	void removeInAppMessageListener() {
		mInAppMessageListener = null;
	}

	/**
	 * Stores the banner height, allowed range is 100dp to 200dp.
	 *
	 * @param height banner height in dp
	 * @return true if the height was stored
	 */
	boolean setBannerHeight(int height) {
		// Values outside the range of 100 to 200 inclusive are rejected without storing anything,
		// and the previous height stays in place.
		if (height < 100) {
			PIOLogger.v("PIOIAMM sBH Banner height cannot be less than 100dp");
			return false;
		}
		if (height > 200) {
			PIOLogger.v("PIOIAMM sBH Banner height cannot be more than 200dp");
			return false;
		}
		return mPersistenceManager.putInt("bannerHeight", height);
	}

	/**
	 * Sets the custom close button used for InApp messages.
	 *
	 * @param activity    {@link Activity} used to compute the close button dimensions
	 * @param closeButton custom close {@link Button}
	 */
	void setInAppMessageCloseButton(Activity activity, Button closeButton) {
		// With a null Activity nothing is stored, so any earlier button is kept. A null button
		// with a valid Activity clears the custom button, and the default one is used.
		if (activity != null) {
			mActivityForCloseButton = activity;
			if (closeButton == null) {
				PIOLogger.v("PIOIAMM sIAMCB closeButton is null");
			}
			mCustomCloseButton = closeButton;
			return;
		}
		PIOLogger.v("PIOIAMM sIAMCB Activity is null");
	}

	/**
	 * Enables/disables the InApp messages fetch; disabling clears all stored messages.
	 *
	 * @param enabled true to enable the fetch
	 */
	void setInAppMessageFetchEnabled(boolean enabled) {
		PIOLogger.v("PIOIAMM sIAMFE: " + enabled);
		PIOLogger.d("[PIOInApp] InApp messages prefetch enabled: " + enabled);
		mPersistenceManager.putBoolean("inAppFetchEnabled", enabled);
		// Disabling also removes the stored events and resets both fetch timestamps, so
		// re-enabling fetches again at once.
		if (!enabled) {
			clearAll();
		}
	}

	/**
	 * Failed to get the In-App Message
	 *
	 * @param responseJson {@link PIOInternalResponse}
	 */
	@Override
	@PIOGenerated
	public void onFailure(PIOInternalResponse responseJson) {
		PIOLogger.v("PIOIAMM oF Error while getting messages");

		PIOLogger.v("PIOIAMM oF Reason: " + responseJson.getResponse());
		PIOLogger.d("[PIOInApp] Fetch InApp messages failed. Error: " + responseJson.getResponse());

		// Only a 429 response triggers a retry. Other failures leave the schedule as it is.
		if (responseJson.getResponseCode() == 429) {
			retryFetch(null, null);
		}
	}

	/**
	 * Succeeded to get the In-App Message
	 *
	 * @param responseJson {@link PIOInternalResponse}
	 */
	@Override
	public void onSuccess(PIOInternalResponse responseJson) {

		if (responseJson != null) {
			PIOLogger.d("PIOIAMM oS JsonResponse for IAM Fetch :: " + responseJson.getResponse());

			try {
				// make sure the response is valid JSON
				new JSONObject(responseJson.getResponse());

				//save lastModifiedSince
				String lastModifiedSince = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
				setModifiedSince(lastModifiedSince);

				PIOLogger.d("[PIOInApp] Response received for fetching InApp messages. Response: "  + responseJson.getResponse());
				saveIAMMessages(responseJson.getResponse());
			} catch (JSONException e) {
				PIOLogger.v(e.getMessage());
			}
		}
	}

	@Override
	public void onFailure(PIOInternalResponse responseJson, String eventType) {
		PIOLogger.d("Error occurred while fetching formlink for eventType :: " + eventType + ": Error reason :: " + responseJson.getResponse());
		PIOLogger.d("[PIOInApp] Fetch HTML content for InApp message failed. Error: " + responseJson.getResponse());
	}

	@Override
	public void onSuccess(PIOInternalResponse responseJson, String eventType) {
		PIOLogger.v("PIOIAMM oS FormlinkResp ::" + responseJson.getResponse() + "EventType ::" + eventType);
		PIOLogger.d("[PIOInApp] Response received for fetching HTML content for InApp message. Response: " + responseJson.getResponse());

		String eventAction;

		// List of the event action details persisted for this event type
		List<String> eventActionSet;

		// Creating PIOEventAction object
		EvdeNorEventAction evdeNorEventAction = new EvdeNorEventAction();

		if (eventType != null) {

			Set<String> eventActions = mPersistenceManager.getStringSet(eventType);

			if (eventActions != null && eventActions.size() > 0) {
				eventActionSet = new ArrayList<>(eventActions);

				if (eventActionSet.size() > 0) {

					Iterator<String> eventActionIterator = eventActionSet.iterator();

					//Iterating over each eventAction to check for starts_ts and expiry_ts before storing it into DB
					while (eventActionIterator.hasNext()) {
						eventAction = eventActionIterator.next();

						PIOLogger.v("PIOIAMM oS eventActionDetail: " + eventAction);

						// Each entry carries the prefix that storeTempIAM gave it, so the prefix
						// decides which field it fills. Stored values are whatever toString
						// produced, so a missing timestamp or URI arrives as the text "null".
						if (eventAction.startsWith("_startts")) {
							eventAction = eventAction.replace("_startts", "");
							evdeNorEventAction.setStartTS(eventAction);
						} else if (eventAction.startsWith("_endts")) {
							eventAction = eventAction.replace("_endts", "");
							evdeNorEventAction.setExpiryTS(eventAction);
						} else if (eventAction.startsWith("_actionuri")) {
							eventAction = eventAction.replace("_actionuri", "");
							// The stored URI is cut just before its first "url" and gets the
							// fetched HTML appended as an "html=" parameter. If the URI holds no
							// "url", indexOf returns -1 and substring throws, since the try below
							// does not cover this line.
							String strActionUri = eventAction.substring(0, eventAction.indexOf("url"));
							try {
								strActionUri = strActionUri + "html=" + URLEncoder.encode(responseJson.getResponse(), "UTF-8");
							} catch (Exception e) {
								PIOLogger.v("PIOIAMM oS Exception: " + e.getMessage());
							}
							PIOLogger.v("PIOIAMM oS action uri: " + strActionUri);
							evdeNorEventAction.setActionUri(strActionUri);
						}
					}
				}

				//Removing temp data from SP
				mPersistenceManager.remove(eventType);

				//Create PIOEventAction object and set valid starts_ts, expiry_ts, event_type and action_uri
				evdeNorEventAction.setEventType(eventType);

				//Process EventAction before storing it in DB
				validateAndStoreEvent(evdeNorEventAction);

				trackInAppMessage(evdeNorEventAction);
			}
		}
	}
}
