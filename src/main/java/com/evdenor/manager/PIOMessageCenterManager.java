/*
 * Keeps a local inbox of message-center messages in the database and keeps it in step with a
 * server through PIOMessageCenterRequestManager. An app-open event or a call to fetchMessages
 * starts a fetch, which is gated by an enabled flag and a stored next-request time. The reply
 * arrives in onSuccess or onFailure, which either saves messages through saveMessages or hands
 * rich-content HTML to the listener waiting for that message id. fetchMessagesForMessageCenter
 * reads stored rows back for a user or device and passes them to a callback. Display engagements
 * are buffered between the start and stop session calls and sent together as one payload, while
 * open engagements are sent at once.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.oracle.cx.mobilesdk.ORABaseDataCollector;
import com.oracle.cx.mobilesdk.ORAEventMap;
import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.PIOMCRichContentException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, made by getInstance, that acts as the completion listener for its own
 * request manager and as a listener on the global event manager, so both server replies and
 * tracked app events arrive here.
 */
@SuppressWarnings("FieldCanBeLocal")
class PIOMessageCenterManager
		implements PIORequestCompletionListener, PIOEventManager.PIOEventListener {

	/**
	 * Shared instance; null until the first getInstance call.
	 */
	private static PIOMessageCenterManager INSTANCE;
	private Context mContext;
	private EvdeNorPersistenceManager mPersistenceManager;
	private AtomicInteger mRetryCount;
	private PIOMessageCenterRequestManager mMessageCenterRequestManager;
	/**
	 * Pending rich-content callbacks keyed by message id. An entry is added when a rich-content
	 * request is sent and removed when its reply or failure is dispatched, and a second request
	 * for the same id replaces the earlier listener.
	 */
	private HashMap<String, PIOMCRichContentListener> mPIOMCRichContentListenerMap;
	/**
	 * Copy-on-write, so listeners can be added or removed while notifyMessageCenterUpdated is
	 * iterating over the list.
	 */
	private List<PIOMessageCenterUpdateListener> mMessageCenterUpdateListeners;
	/**
	 * True between startSessionForMCEngagementTracking and stopSessionForMCEngagementTracking;
	 * used to reject nested or unmatched calls.
	 */
	private boolean isSessionOpen;
	/**
	 * Display engagements waiting to be sent, keyed by message id, so a message shown twice keeps
	 * only its latest record.
	 */
	private Map<String, PIOMCEngagement> trackMessageIdMap;

	/**
	 * Besides building its collaborators, construction registers this object for request
	 * completions and for tracked events. The constructor is private, so getInstance is the only
	 * way in and the registration happens once per instance.
	 */
	private PIOMessageCenterManager(Context context) {
		mContext = context;
		mPersistenceManager = new EvdeNorPersistenceManager(context);
		mRetryCount = new AtomicInteger();
		mRetryCount.set(0);

		mMessageCenterRequestManager = new PIOMessageCenterRequestManager();
		mMessageCenterRequestManager.init(context);
		mMessageCenterRequestManager.registerCompletionListener(this);

		mPIOMCRichContentListenerMap = new HashMap<>();
		mMessageCenterUpdateListeners = new CopyOnWriteArrayList<>();
		trackMessageIdMap = new HashMap<>();
		isSessionOpen = false;

		PIOEventManager.INSTANCE.registerEventListener(this);
	}

	/**
	 * Creates the instance on the first call and keeps that first context; later calls return the
	 * same instance and ignore their context argument.
	 */
	public static PIOMessageCenterManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new PIOMessageCenterManager(context);
		}
		return INSTANCE;
	}

	/**
	 * Serializes engagements into the payload string sent to the server: an object with the device
	 * UUID under "di", "Android" under "os", and an "events" array holding one {ei, usr, raisedAt}
	 * object per map entry, in the map's iteration order. Returns null for a null or empty map and
	 * also when any JSON put fails, so callers treat null as nothing to send.
	 */
	private String buildExtra(final Map<String, PIOMCEngagement>
			messageEventsMap) {
		JSONArray jsonArray;
		JSONObject jsonObject = new JSONObject();

		if (null != messageEventsMap && messageEventsMap.size() > 0) {

			try {
				jsonObject.put("di", PIODeviceProfiler.INSTANCE.getUUID());
				jsonObject.put("os", "Android");

				jsonArray = new JSONArray();
				JSONObject jsonObject1;
				PIOMCEngagement temp;

				for (Map.Entry<String, PIOMCEngagement> entry :
						messageEventsMap.entrySet()) {
					jsonObject1 = new JSONObject();
					temp = entry.getValue();

					jsonObject1.put("ei", temp.getEngagementId());
					jsonObject1.put("usr", temp.getUserId());
					jsonObject1.put("raisedAt", temp.getEventTimeStamp());

					jsonArray.put(jsonObject1);
				}

				jsonObject.put("events", jsonArray);
			} catch (JSONException je) {
				PIOLogger.v("PIOMCM bE Error :: " + je.getMessage());
				return null;
			}

			return jsonObject.toString();
		}
		return null;
	}

	/**
	 * Parses fetchDate with the given pattern, adds noOfDays calendar days and formats the result
	 * the same way; with 15, the result lies 15 days after the fetch date. If fetchDate does not
	 * parse, the calendar keeps the current time, so the expiry is counted from now instead.
	 */
	@PIOGenerated
	private String computeExpiryDate(String fetchDate, int noOfDays) {
		String PATTERN_INBOX_MESSAGE_EXPIRY_DATETIME = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(PIOCommonUtils.getDate(fetchDate,
					PATTERN_INBOX_MESSAGE_EXPIRY_DATETIME));
		} catch (ParseException pe) {
			PIOLogger.v("PIOMCM cED " + pe.getMessage());
		}

		calendar.add(Calendar.DATE, noOfDays);
		return PIOCommonUtils.getDateAsString(calendar.getTime(),
				PATTERN_INBOX_MESSAGE_EXPIRY_DATETIME);
	}

	/**
	 * Maps each database row to a PIOMCMessage in row order, copying the plain string columns
	 * first. The custom pairs, the expiry timestamp and the sent timestamp are parsed in that
	 * order inside one try block, so a bad custom JSON value also leaves expiry and sent unset,
	 * while the message is still added. Each converted message emits a read-from-cache tracking
	 * event.
	 */
	@PIOGenerated
	private List<PIOMCMessage> contentValuesToInboxMessage(final List<ContentValues>
			listContentValues) {
		List<PIOMCMessage> listPIOMessages = new ArrayList<>();
		for (ContentValues contentValues : listContentValues) {
			PIOMCMessage message = new PIOMCMessage();
			String messageId = contentValues.getAsString("id");
			message.setId(messageId);
			message.setDeeplinkUrl(contentValues.getAsString("deeplink_url"));
			message.setIconUrl(contentValues.getAsString("icon_url"));
			message.setMessage(contentValues.getAsString("message"));
			message.setSubject(contentValues.getAsString("subject"));
			message.setMessageCenterName(
					contentValues.getAsString("message_center_name"));
			message.setRichMessageUrl(
					contentValues.getAsString("richmessage_url"));
			try {
				String customKeyValuePairsString =
						contentValues.getAsString("custom_key_value_pairs");
				if (!TextUtils.isEmpty(customKeyValuePairsString)) {
					Map<String, String> customKeyValues =
							PIOCommonUtils.jsonToMap(customKeyValuePairsString);
					message.setCustomKeyValue(customKeyValues);
				}
				String expiryTimeStamp = contentValues.getAsString("expiry_ts");
				if (!TextUtils.isEmpty(expiryTimeStamp)) {
					message.setExpiryTimestamp(PIOCommonUtils.getDate(expiryTimeStamp,
							"yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
				}
				String sentTimeStamp = contentValues.getAsString("sent_ts");
				if (!TextUtils.isEmpty(sentTimeStamp)) {
					message.setSentTimestamp(PIOCommonUtils.getDate(sentTimeStamp,
							"yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
				}
			} catch (Exception e) {
				PIOLogger.v("PIOMCM cVTIM " + e);
			}

			listPIOMessages.add(message);
			trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_READ_FROM_SDK_CACHE
					.toString(), messageId);
		}
		return listPIOMessages;
	}

	/**
	 * Sends all buffered display engagements as one MSG_DISPLAY request under the "payload" key,
	 * or only logs when the buffer is empty. The buffer is cleared in both cases, so each record
	 * is sent from here at most once.
	 */
	private void flushDisplayEngagement() {
		PIOLogger.v("PIOMCM fMCE Flushing recorded events for engagement tracking");
		Map<String, String> trackData = new HashMap<>();
		String tempEngagements = buildExtra(trackMessageIdMap);

		if (tempEngagements != null) {
			trackData.put("payload", tempEngagements);
			mMessageCenterRequestManager.trackMCEngagement
					(PIOMCEngagementType.MSG_DISPLAY, trackData);
		} else {
			PIOLogger.d("[PIOMessageCenter] No MessageCenter engagements to sync.");
		}

		trackMessageIdMap.clear();
	}

	/**
	 * Builds a one-entry engagement with the current UTC time and the registered user id and sends
	 * it at once as MSG_OPEN. Unlike display engagements, it is not buffered and needs no open
	 * session.
	 */
	private void flushOpenEvents(String messageId) {
		PIOMCEngagement engagement = new PIOMCEngagement();
		engagement.setEngagementId(messageId);
		engagement.setEventTimeStamp(PIOCommonUtils.getDateAsUTCString
				(new Date(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		engagement.setUserId(PIOUserManager.INSTANCE.getRegisteredUserId());

		Map<String, PIOMCEngagement> map = new HashMap<>();
		map.put(messageId, engagement);

		String extra = buildExtra(map);
		PIOLogger.d("[PIOMessageCenter] MessageCenter open engagement tracked: "
				+ extra);

		if (extra != null) {
			Map<String, String> trackData = new HashMap<>();
			trackData.put("payload", extra);
			mMessageCenterRequestManager.trackMCEngagement
					(PIOMCEngagementType.MSG_OPEN, trackData);
		}
	}

	/**
	 * Reads the server-given next fetch time that saveMessages stored. A missing, empty or
	 * unparsable value gives null, which isTimeForFetch treats as permission to fetch now.
	 */
	@PIOGenerated
	private Date getNextRequestTS() {
		String nextRequestTS = mPersistenceManager.getString("next_req_time");
		PIOLogger.v("PIOMCM gNRTS nextRequestTS: " + nextRequestTS);
		if (TextUtils.isEmpty(nextRequestTS)) return null;
		try {
			return PIOCommonUtils.getDate(nextRequestTS,
					"yyyy-MM-dd'T'HH:mm:ssZZZZZ");
		} catch (ParseException e) {
			PIOLogger.v("PIOMCM gNRTS " + e.getMessage());
			return null;
		}
	}

	/**
	 * Two rules decide whether to fetch. If more than 24 hours have passed since the last
	 * successful retrieval, the stored next time is cleared and the fetch is forced; for example,
	 * 25 hours gives true even when the server asked to wait longer. Otherwise a fetch happens
	 * when no next time is stored or when that time lies before now.
	 */
	@PIOGenerated
	private boolean isTimeForFetch() {
		Date lastModifiedDT = getLastRetrievalTS();
		Date currentDT = new Date();
		PIOLogger.v("PIOMCM iTFF modifiedSince: " + lastModifiedDT +
				" | " + "currentDT: " + currentDT);
		PIOLogger.v("PIOMCM iTFF nextRequestTS: " +
				getNextRequestTS() + " | currentDT: " + currentDT);

		if (PIOCommonUtils.getDateInterval(lastModifiedDT, currentDT,
				TimeUnit.HOURS) > 24) {
			// Force fetch
			setNextRequestTS(null);
			return true;
		}

		Date nextRequestDT = getNextRequestTS();
		return nextRequestDT == null ||
				PIOCommonUtils.compareTimestamp(nextRequestDT, currentDT) < 0;
	}

	/**
	 * Passes the same list of updated center names to every registered listener, on the calling
	 * thread.
	 */
	private void notifyMessageCenterUpdated(List<String> updatedMessageCenters) {
		if (!mMessageCenterUpdateListeners.isEmpty()) {
			for (PIOMessageCenterUpdateListener listener :
					mMessageCenterUpdateListeners) {
				listener.onUpdate(updatedMessageCenters);
			}
		}
	}

	/**
	 * Removes the listener for messageId before calling it, so each listener gets at most one
	 * callback. A success passes the HTML and a failure passes the error; an id with no pending
	 * listener is ignored.
	 */
	@PIOGenerated
	private void notifyRichContentListener(final boolean success, final String
			messageId,
										   final String richContentHTML,
										   final PIOMCMessageError error) {
		if (mPIOMCRichContentListenerMap != null && mPIOMCRichContentListenerMap
				.size() > 0) {
			PIOMCRichContentListener listener =
					mPIOMCRichContentListenerMap.remove(messageId);
			if (listener != null) {
				if (success) {
					listener.onSuccess(messageId, richContentHTML);
				} else {
					listener.onFailure(messageId, error);
				}
			}
		}
	}

	/**
	 * Logs the body in chunks, then returns its "status" field. An empty body gives null, and a
	 * body that is not a JSON object also gives null instead of throwing.
	 */
	@PIOGenerated
	private String parseErrorMessageFromResponse(String jsonResponse) {
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;
		}
		printToLog(jsonResponse);
		String errorMessage;
		try {
			JSONObject jsonObj = new JSONObject(jsonResponse);
			errorMessage = PIOCommonUtils.optString(jsonObj, "status");
		} catch (Exception e) {
			errorMessage = null;
		}
		return errorMessage;
	}

	/**
	 * Splits long text into 1000-character pieces and logs each one separately. A 2500-character
	 * string is logged as the pieces 0-1000, 1000-2000 and 2000-2500, and Math.min keeps the last
	 * end index inside the string.
	 */
	@PIOGenerated
	private void printToLog(String logMessage) {
		final int CHAR_MAX = 1000;
		if (!TextUtils.isEmpty(logMessage)) {
			for (int i = 0; i < logMessage.length(); i += CHAR_MAX) {
				PIOLogger.v(logMessage.substring(i, Math.min(logMessage.length(),
						i + CHAR_MAX)));
			}
		}
	}

	// Doubles single quotes so the value can be placed inside a quoted SQL literal
	private static String escapeSqlValue(String value) {
		// Null passes through as null. For example, it's becomes it''s, which SQLite reads back as
		// it's inside a quoted literal.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs a DELETE on each table for rows whose expiry_datetime, the local expiry written at save
	 * time, is earlier than SQLite's current time. Message rows get 15 days and form links 30 days
	 * from fetch, so a form link can stay up to 15 days longer than its message row.
	 */
	@PIOGenerated
	private void removeExpiredMessages() {
		String DELETE_EXP_MESSAGES =
				"DELETE FROM InboxMessage WHERE datetime('now') > datetime" +
						"(expiry_datetime)";
		String DELETE_EXPIRED_FORM_LINKS = "DELETE FROM FormLink WHERE datetime" +
				"('now') > datetime(expiry_datetime)";

		PIODBStore.getInstance(mContext).delete
				("InboxMessage", DELETE_EXP_MESSAGES);
		PIODBStore.getInstance(mContext).delete
				("FormLink",
						DELETE_EXPIRED_FORM_LINKS);
	}

	/**
	 * Deletes the given messages by id from InboxMessage and their links from FormLink; null or
	 * empty input does nothing.
	 */
	@PIOGenerated
	private void removeReadMessages(List<PIOMCMessage> messages) {
		if (messages == null || messages.isEmpty()) {
			return;
		}

		String[] values = new String[messages.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = messages.get(i).getId();
		}

		PIODBStore.getInstance(mContext).delete("InboxMessage", "id", values);
		PIODBStore.getInstance(mContext).delete("FormLink", "messageID",
				values);
	}

	/**
	 * Stores a fetch reply only when sdkID matches the configured API key, ignoring case; an empty
	 * key on either side drops the reply. It saves next_req_time for the next fetch, then writes
	 * an InboxMessage row and a FormLink row for each message using insert-or-replace, so a
	 * message id already stored is overwritten. The names of centers that received messages are
	 * passed to the update listeners after the loop.
	 */
	@PIOGenerated
	private void saveMessages(final String jsonResponse,
							  final String fetchDate,
							  final String sdkID) {
		PIOLogger.v("PIOMCM sM request apiKey: " + sdkID);
		String localApiKey = PIOConfigurationManager.INSTANCE.getApiKey();
		PIOLogger.v("PIOMCM sM local apiKey: " + localApiKey);
		if (TextUtils.isEmpty(sdkID) || TextUtils.isEmpty(localApiKey) ||
				!sdkID.equalsIgnoreCase(localApiKey)) {
			PIOLogger.v("PIOMCM sM Message received for different apiKey.. ignoring" +
					" this message");
			return;
		}

		PIOLogger.v("PIOMCM sM Parse json");
		final String SQLITE_UTC_OFFSET = "+00:00"; //To make timestamps compatible with sqlite parsing
		final String UTC_PATTERN = "Z$";
		if (TextUtils.isEmpty(jsonResponse)) {
			return;
		}
		printToLog(jsonResponse);
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonResponse);
			//Get the date and store it for next request
			String modifiedSince = PIOCommonUtils.optString(jsonObj, "next_req_time");
			if (!TextUtils.isEmpty(modifiedSince)) {
				// The Z$ pattern matches only a final Z, so a value ending in Z ends in +00:00
				// afterwards and any other value is left unchanged.
				modifiedSince = modifiedSince.replaceAll(UTC_PATTERN, SQLITE_UTC_OFFSET);
			}
			setNextRequestTS(modifiedSince);
			JSONArray arrMessages = jsonObj.optJSONArray("messages");
			List<String> messageCenterNames = new CopyOnWriteArrayList<>();
			// A reply without a messages array still updates the next request time, but it sends
			// no response tracking event and notifies no listener.
			if (arrMessages != null) {

				ORAEventMap orabaseEvent = new ORAEventMap();
				orabaseEvent.e("wt.ev", TrackingEvent.PIO_MC_FETCH_RESPONSE
						.toString());
				orabaseEvent.e("rsys.mc.status", "200");
				orabaseEvent.e("rsys.mc.msgCount", arrMessages.length() + "");
				sendMCTrackingEvent(orabaseEvent);

				for (int index = 0; index < arrMessages.length(); index++) {
					JSONObject jsonMessage =
							arrMessages.optJSONObject(index);
					String iconURL = PIOCommonUtils.optString(jsonMessage,
							"icon_url");
					String richMessageURL =
							PIOCommonUtils.optString(jsonMessage,
									"richmessage_url");
					String subject = PIOCommonUtils.optString(jsonMessage,
							"subject");
					String deepLinkURL =
							PIOCommonUtils.optString(jsonMessage,
									"deeplink_url");
					String richMessageHTML =
							PIOCommonUtils.optString(jsonMessage,
									"richmessage_html");
					String messageId = PIOCommonUtils.optString(jsonMessage, "id");

					// For each message, the fetched, received and saved-to-cache events are
					// emitted in that order, and the last one only after the insert returns.
					trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_FETCHED.toString(),
							messageId);

					String message = PIOCommonUtils.optString(jsonMessage,
							"message");
					String messageCenterName =
							PIOCommonUtils.optString(jsonMessage,
									"message_center_name");
					String deviceId = PIOCommonUtils.optString(jsonMessage,
							"device_id");
					String userId = PIOCommonUtils.optString(jsonMessage,
							"user_id");

					//Form link used to fetch the rich content of the message.
					String formLink = PIOCommonUtils.optString(jsonMessage,
							"form_link");


					// Timestamps ending in 'Z' are parsed differently by Java
					// SimpleDateFormat and SQLite, so the trailing 'Z' is
					// replaced with '+00:00'
					String sentTS = PIOCommonUtils.optString(jsonMessage,
							"sent_ts");
					if (!TextUtils.isEmpty(sentTS)) {
						sentTS = sentTS.replaceAll(UTC_PATTERN, SQLITE_UTC_OFFSET);
					}
					String expTS = PIOCommonUtils.optString(jsonMessage,
							"expiry_ts");
					if (!TextUtils.isEmpty(expTS)) {
						expTS = expTS.replaceAll(UTC_PATTERN, SQLITE_UTC_OFFSET);
					}

					JSONObject customKeyValuePairsObj = jsonMessage.optJSONObject("custom_key_value_pairs");
					String customKeyValuePairs = null;
					if (null != customKeyValuePairsObj)
						customKeyValuePairs = customKeyValuePairsObj.toString();

					ContentValues inboxCV = new ContentValues();
					inboxCV.put("icon_url", iconURL);
					inboxCV.put("richmessage_url", richMessageURL);
					inboxCV.put("subject", subject);
					inboxCV.put("expiry_ts", expTS);
					inboxCV.put("deeplink_url", deepLinkURL);
					inboxCV.put("richmessage_html", richMessageHTML);
					inboxCV.put("id", messageId);
					inboxCV.put("sent_ts", sentTS);
					inboxCV.put("message", message);
					inboxCV.put("message_center_name", messageCenterName);
					inboxCV.put("device_id", deviceId);
					inboxCV.put("user_id", userId);
					// Local expiry used by removeExpiredMessages, set 15 days after fetch; it is
					// separate from expiry_ts, which fetchMessagesForMessageCenter uses to hide
					// messages.
					inboxCV.put("expiry_datetime",
							computeExpiryDate(fetchDate, 15));
					inboxCV.put("fetch_datetime", fetchDate);
					inboxCV.put("custom_key_value_pairs", customKeyValuePairs);

					trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_RECEIVED.toString(), messageId);


					PIODBStore.getInstance(mContext).insertOrReplace(
							"InboxMessage",
							inboxCV);

					trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_SAVED_TO_SDK_CACHE
							.toString(), messageId);

					ContentValues formLinkCV = new ContentValues();
					formLinkCV.put("messageID", messageId);
					formLinkCV.put("form_link", formLink);
					// Form links are kept 30 days after fetch, twice as long as the message row.
					formLinkCV.put("expiry_datetime",
							computeExpiryDate(fetchDate, 30));
					PIODBStore.getInstance(mContext).insertOrReplace("FormLink", formLinkCV);

					// Keeps each center name once, in first-seen order; for messages in centers A,
					// B, A, the listeners get [A, B].
					if (!messageCenterNames.contains(messageCenterName)) {
						messageCenterNames.add(messageCenterName);
					}
				}

				if (!messageCenterNames.isEmpty()) {
					notifyMessageCenterUpdated(messageCenterNames);
				}
			}
		} catch (JSONException | SQLiteException jsException) {
			PIOLogger.v("PIOMCM sM " + jsException.getMessage());
		}
	}

	/**
	 * Lifecycle stages reported as tracking events; the constant names, through toString, are the
	 * event names that get sent.
	 */
	enum TrackingEvent {

		PIO_MC_FETCH_REQUEST,
		PIO_MC_FETCH_RESPONSE,
		PIO_MC_MSG_FETCHED,
		PIO_MC_MSG_RECEIVED,
		PIO_MC_MSG_SAVED_TO_SDK_CACHE,
		PIO_MC_MSG_READ_FROM_SDK_CACHE,
		PIO_MC_MSG_READY_FOR_DELIVERY,
		PIO_MC_MSG_DELIVERED

	}


	/**
	 * Variant for PIOMessageCenterEvent values that emits one event per message using the event's
	 * string form; a null list is logged and nothing is sent.
	 */
	void trackMessageCenterEvent(PIOMessageCenterEvent
										 pioMessageCenterEvent, List<PIOMCMessage> pioInboxMessages) {

		if (pioInboxMessages == null) {
			PIOLogger.v("PIOMCM tMCE No messages");
			return;
		}

		for (PIOMCMessage pioInboxMessage : pioInboxMessages) {
			trackMessageCenterEvent(pioMessageCenterEvent.toString(),
					pioInboxMessage.getId());
		}
	}

	/**
	 * Same as the variant above, but for internal TrackingEvent stages; an empty list emits
	 * nothing.
	 */
	private void trackMessageCenterEvent(TrackingEvent trackingEvent,
										 List<PIOMCMessage> pioInboxMessages) {

		if (pioInboxMessages == null) {
			PIOLogger.v("PIOMCM tMCE No messages");
			return;
		}

		for (PIOMCMessage pioInboxMessage : pioInboxMessages) {
			trackMessageCenterEvent(trackingEvent.toString(),
					pioInboxMessage.getId());
		}
	}

	/**
	 * Emits a single per-message event. It returns early, without building an event map, when
	 * tracking is disabled or the id is empty, so a message without an id is never tracked.
	 */
	void trackMessageCenterEvent(String messageCenterEvent, String
			messageId) {
		PIOLogger.v("PIOMCM tMCE " + messageId);
		if (!isMessageCenterEventTrackingEnabled()) {
			PIOLogger.v("PIOMCM tMCE Message Center Events Tracking Disabled");
			return;
		}

		if (TextUtils.isEmpty(messageId)) {
			PIOLogger.v("PIOMCM tMCE Invalid messageId");
			PIOLogger.d("[PIOMessageCenter] messageId is empty, MessageCenter "
					+ "engagement cannot be tracked");
			return;
		}

		ORAEventMap orabaseEvent = new ORAEventMap();
		orabaseEvent.e("wt.ev", messageCenterEvent);
		orabaseEvent.e("rsys.mc.messageId", messageId);
		sendMCTrackingEvent(orabaseEvent);
	}

	/**
	 * Common exit for every tracking event. The tracking flag is checked again here because
	 * fetchMessages, saveMessages and onFailure build event maps themselves and call this method
	 * directly.
	 */
	private void sendMCTrackingEvent(ORAEventMap orabaseEvent) {

		if (!isMessageCenterEventTrackingEnabled()) {
			PIOLogger.v("PIOMCM sMCTE Message Center Events Tracking Disabled");
			return;
		}

		if (orabaseEvent == null) {
			PIOLogger.v("PIOMCM sMCTE Eventmap unavailable");
			return;
		}

		orabaseEvent.e("wt.sys", "custom");

		orabaseEvent.e("rsys.mc.userId",
				PIOUserManager.INSTANCE.getRegisteredUserId());

		Map temp = orabaseEvent.d();
		if (temp != null) {
			String logger = "PIOMCM sMCTE";

			if (temp.containsKey("wt.ev")) {
				logger += " Sending " + (String) temp.get("wt.ev");
			}

			if (temp.containsKey("rsys.mc.messageid")) {
				logger += " for messageId " + (String) temp.get("rsys.mc.messageid");
			}

			PIOLogger.v(logger);
		}


		ORABaseDataCollector.g().M(orabaseEvent);
	}

	/**
	 * Persists the next allowed fetch time under next_req_time; null is passed on forced fetches
	 * and on resets.
	 */
	private void setNextRequestTS(String newRequestTS) {
		PIOLogger.v("PIOMCM sNRTS nextRequestTS: " + newRequestTS);
		PIOLogger.v("[PIOMessageCenter] Current date : " +
				PIOCommonUtils.getCurrentDateAsISO8601Str() + " MessageCenter " +
				"messages will be " +
				"next fetched on date: " + newRequestTS);
		mPersistenceManager.putString("next_req_time", newRequestTS);
	}

	/**
	 * Ignores null and duplicates, so a listener added twice is still notified only once per
	 * update.
	 */
	void addMessageCenterUpdateListener
			(PIOMessageCenterUpdateListener pioMessageCenterUpdateListener) {
		if (pioMessageCenterUpdateListener == null) {
			PIOLogger.v("PIOMCM aMCUL Listener is null");
			return;
		}
		if (!mMessageCenterUpdateListeners.contains(pioMessageCenterUpdateListener)) {
			mMessageCenterUpdateListeners.add(pioMessageCenterUpdateListener);
		}

	}

	/**
	 * Removes a user's stored messages in two steps. First it queries the ids of that user's
	 * messages not yet past expiry_ts and deletes their FormLink rows, then it deletes every
	 * InboxMessage row for the user. The query must run first, because those ids can only be found
	 * while the InboxMessage rows still exist.
	 */
	void clearMessagesForUser(final String userId) {
		String queryMessageIds = "SELECT * FROM InboxMessage WHERE ((expiry_ts IS " +
				"NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) " +
				"AND user_id = '" + escapeSqlValue(userId) + "'";

		List<ContentValues> contentValuesList = PIODBStore.getInstance(mContext).get
				(queryMessageIds);

		if (null != contentValuesList) {
			List<String> list = new ArrayList<>();
			for (ContentValues contentValues : contentValuesList) {
				list.add(contentValues.getAsString("id"));
			}

			String values[] = list.toArray(new String[0]);
			PIODBStore.getInstance(mContext).delete("FormLink", "messageID", values);
		}

		PIODBStore.getInstance(mContext).delete("InboxMessage", "user_id", new String[]{userId});
	}

	/**
	 * Starts a server fetch for the fixed "ORCL_RI_ALL" center. It stops if the feature is
	 * disabled; otherwise it purges expired rows, which happens even when the time check below
	 * skips the request. The reply arrives later through onSuccess or onFailure, after this method
	 * has returned.
	 */
	@PIOGenerated
	void fetchMessages() {
		PIOLogger.v("PIOMCM fM fetching messages ");
		PIOLogger.d("[PIOMessageCenter] Fetch messages for MessageCenter: " +
				"ORCL_RI_ALL");


		if (!isMessageCenterEnabled()) {
			PIOLogger.v("PIOMCM fM Message Center feature is disabled");
			PIOLogger.d("[PIOMessageCenter] Fetch  MessageCenter messages failed. Error:" +
					" Message Center not enabled. Call setMessageCenterEnabled to fetch the " +
					"messages.");
			return;
		}
		removeExpiredMessages();

		if (!isTimeForFetch()) {
			PIOLogger.v("PIOMCM fM Skipping fetch...");
			PIOLogger.d("[PIOMessageCenter] Not making messages fetch request. Error:" +
					" Nextfetch time is not reached.");
			return;
		}

		ORAEventMap orabaseEvent = new ORAEventMap();
		orabaseEvent.e("wt.ev", TrackingEvent.PIO_MC_FETCH_REQUEST
				.toString());
		sendMCTrackingEvent(orabaseEvent);

		mMessageCenterRequestManager.fetchMessagesForMessageCenter
				("ORCL_RI_ALL");
	}

	/**
	 * Reads stored messages only, without any network request, and reports them to the callback on
	 * the calling thread. A null callback throws before anything else is done. If the enabled flag
	 * was never stored, it is set to true, so the first read turns the feature on.
	 */
	@PIOGenerated
	void fetchMessagesForMessageCenter(String name,
									   final PIOMCMessageListener pioMessageListener)
			throws PIOMCMessageException {
		PIOLogger.d("[PIOMessageCenter] Fetch messages for MessageCenter: " + name);
		if (pioMessageListener == null) {
			throw (new PIOMCMessageException("Callback for Message Center is missing"));
		}

		if (mPersistenceManager != null && !mPersistenceManager.containsKey
				("messageCenterEnabled")) {
			setMessageCenterEnabled(true);
		}

		PIOUserManager userManager = PIOUserManager.INSTANCE;
		userManager.init(mContext);

		PIODeviceProfiler deviceProfiler = PIODeviceProfiler.INSTANCE;
		deviceProfiler.init(mContext);

		String userId = userManager.getRegisteredUserId();
		String deviceId = deviceProfiler.getUUID();

		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR " +
				"expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND ");

		// A registered user sees the rows saved under that user id; without one, only rows with no
		// user id that belong to this device are returned.
		if (!TextUtils.isEmpty(userId)) {
			query.append("user_id = '" + escapeSqlValue(userId) + "'" + " AND ");
		} else {
			query.append("(user_id IS NULL OR user_id = '') AND ");
			query.append("device_id = '" + escapeSqlValue(deviceId) + "'" + " AND ");
		}

		// An empty or null center name falls back to "Primary", and that fallback is also the name
		// passed to the callback.
		if (TextUtils.isEmpty(name)) {
			name = "Primary";
		}
		query.append("message_center_name = '" + escapeSqlValue(name) + "'");

		List<ContentValues> listContentValues =
				PIODBStore.getInstance(mContext).get(query.toString());

		// A null result from the store is reported as an invalid response status; an empty list
		// still counts as success with no messages.
		if (listContentValues != null) {
			List<PIOMCMessage> listPIOMessages =
					contentValuesToInboxMessage(listContentValues);

			// Ready-for-delivery is tracked before the callback and delivered after it returns, so
			// an exception thrown by the callback skips the delivered event.
			trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_READY_FOR_DELIVERY,
					listPIOMessages);

			pioMessageListener.onSuccess(name, listPIOMessages);

			trackMessageCenterEvent(TrackingEvent.PIO_MC_MSG_DELIVERED,
					listPIOMessages);
		} else {
			pioMessageListener.onFailure(name, PIOMCMessageError
					.ERROR_INVALID_RESPONSE_STATUS);
		}
	}

	@PIOGenerated
	void fetchRichContentForMessage(final String messageId, final
	PIOMCRichContentListener pioLoadMessageHTMLCallback) throws
			PIOMCRichContentException {
		if (pioLoadMessageHTMLCallback == null) {
			throw (new PIOMCRichContentException("Callback for Rich Content is missing"));
		}
		// The listener is stored only when a request is made, and is removed once it is called
		// back. If no FormLink row exists, no request is made and the listener is never called back.
		ContentValues formLinkContentValue =
				PIODBStore.getInstance(mContext).get("FormLink",
						"messageID",
						messageId);
		if (formLinkContentValue != null) {
			String formLink = formLinkContentValue.getAsString("form_link");
			PIOLogger.v("PIOMCM fRCFM formlink: " + formLink);
			// A row with an empty form_link throws instead of leaving the callback waiting.
			if (TextUtils.isEmpty(formLink)) {
				throw (new PIOMCRichContentException("Rich-content unavailable for this message"));
			}

			// Registered before the request is sent, so that onSuccess or onFailure can find the
			// listener by the message id carried in the response extra.
			mPIOMCRichContentListenerMap.put(messageId, pioLoadMessageHTMLCallback);
			mMessageCenterRequestManager.fetchRichContentForMessage(messageId,
					formLink);
		}
	}

	/**
	 * Reads the time of the last successful fetch, which onSuccess writes; a missing, empty or
	 * unparsable value gives null.
	 */
	@PIOGenerated
	Date getLastRetrievalTS() {
		String modifiedSince = mPersistenceManager.getString("modifiedSince");
		PIOLogger.v("PIOMCM gLRTS modifiedSince: " + modifiedSince);
		if (TextUtils.isEmpty(modifiedSince)) return null;
		try {
			return PIOCommonUtils.getDate(modifiedSince,
					"yyyy-MM-dd'T'HH:mm:ssZZZZZ");
		} catch (ParseException e) {
			PIOLogger.v("PIOMCM gLRTS " + e.getMessage());
			return null;
		}
	}

	/**
	 * Stored flag that fetchMessages requires; fetchMessagesForMessageCenter sets it to true when
	 * it was never stored.
	 */
	boolean isMessageCenterEnabled() {
		return mPersistenceManager.getBoolean("messageCenterEnabled");
	}

	/**
	 * Defaults to false, so event tracking stays off until true is stored through
	 * setMessageCenterEventTrackingEnabled.
	 */
	boolean isMessageCenterEventTrackingEnabled() {
		return mPersistenceManager.getBoolean
				("messageCenterTrackingEnabled", false);
	}

	//Rate Limit related members
	private int API_REQUEST_MAX_COUNT = 20;
	/**
	 * Starts at construction time, so the first one-hour window begins when the instance is
	 * created.
	 */
	private Date mFirstAPIRequestDate = new Date(); // first time API request date
	private int mCurrentCountOfAPIRequest = 0;

	/**
	 * Counts requests in a fixed one-hour window measured from the start of the window. Each call
	 * that returns false counts one request; once 20 are counted, calls return true until an hour
	 * has passed since the window start, and then the count restarts at zero. For example, the
	 * 21st call within the same hour returns true and is not counted.
	 */
	boolean isRateLimitApplicable() {
		// check if new hour window start
		Date currentDate = new Date();
		//Reset current rate limit values if new hour window starts
		if (PIOCommonUtils.getDateInterval(mFirstAPIRequestDate, currentDate,
				TimeUnit.HOURS) >= 1) {
			// Reset values since new hour window is started
			mCurrentCountOfAPIRequest = 0;
			mFirstAPIRequestDate = currentDate;
		}
		// check if current request count in current hour window >= max allowed,
		// if allowed increment request count
		if (mCurrentCountOfAPIRequest >= API_REQUEST_MAX_COUNT) {
			return true;
		}
		mCurrentCountOfAPIRequest = mCurrentCountOfAPIRequest + 1;
		return false;
	}

	/**
	 * Fetches messages on any of the three app-open event names; other events, a null event or an
	 * unconfigured state are ignored. fetchMessages still applies its own enabled and timing
	 * checks.
	 */
	@Override
	@PIOGenerated
	public void onEventTracked(PIOEvent event) {
		PIOLogger.v("PIOMCM oET " + event);
		if (!PIOConfigurationManager.INSTANCE.isConfigured() || event == null) {
			return;
		}
		switch (event.getEventName()) {
			case "$PushAppOpen":
			case "$ExplicitAppOpen":
			case "$DeepLinkAppOpen":
				fetchMessages();
				break;
			default:
				break;
		}
	}

	/**
	 * Handles a failed request of either kind. It always reports a fetch response event with the
	 * response code and zero messages, then tries to fail the pending rich-content listener keyed
	 * by the response extra. When the extra matches no pending listener, nothing happens beyond
	 * logging.
	 */
	@Override
	@PIOGenerated
	public void onFailure(PIOInternalResponse response) {
		PIOLogger.v("PIOMCM oF Error while getting messages");
		String errMessage = parseErrorMessageFromResponse(response.getResponse());
		PIOLogger.v("PIOMCM oF Reason: "
				+ errMessage + response.getExtra());

		ORAEventMap orabaseEvent = new ORAEventMap();
		orabaseEvent.e("wt.ev", TrackingEvent.PIO_MC_FETCH_RESPONSE
				.toString());
		orabaseEvent.e("rsys.mc.status", "" + response.getResponseCode());
		orabaseEvent.e("rsys.mc.msgCount", "0");
		sendMCTrackingEvent(orabaseEvent);

		PIOMCMessageError error = PIOMCMessageError
				.ERROR_INVALID_RESPONSE_STATUS;
		error.setErrorDescription(errMessage);
		notifyRichContentListener(false,
				response.getExtra(),
				null, error);
		if (!TextUtils.isEmpty(response.getExtra())) {
			PIOLogger.d("[PIOMessageCenter] Fetch MessageCenter messages failed,"
					+ " Error: " + error);
		}
	}

	/**
	 * A body that parses as a JSON object is treated as a fetch reply, and the extra is passed as
	 * the SDK id that saveMessages checks. Any other body goes to the rich-content listener
	 * waiting for the message id in the extra.
	 */
	@Override
	@PIOGenerated
	public void onSuccess(PIOInternalResponse response) {
		PIOLogger.v("PIOMCM oS");
		PIOLogger.d("[PIOMessageCenter] Fetch MessageCenter messages succeeded.");

		if (response != null) {
			PIOLogger.v("PIOMCM oS response: " + response.getResponse());
		}
		try {
			// A JSON body is a messages fetch response; anything else is rich content
			new JSONObject(response.getResponse());
			PIOLogger.v("PIOMCM oS Message Inbox messages received successfully");
			PIOLogger.d("[PIOMessageCenter] Response received for fetching messages," +
					" response: " + response.getResponse());
			String fetchDate = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			// Recorded before saveMessages, so the 24-hour force rule in isTimeForFetch counts
			// from this reply even when saving then drops it for a key mismatch.
			setLastRetrievalTS(fetchDate);
			saveMessages(response.getResponse(), fetchDate,
					response.getExtra());
		} catch (JSONException je) {
			PIOLogger.d("[PIOMessageCenter] Fetch rich content for inbox message " +
					"succeeded.");
			notifyRichContentListener(true,
					response.getExtra(),
					response.getResponse(), null);
		}
	}

	/**
	 * Null is ignored, and removing a listener that is not registered does nothing.
	 */
	void removeMessageCenterUpdateListener
			(PIOMessageCenterUpdateListener pioMessageCenterUpdateListener) {
		if (pioMessageCenterUpdateListener == null) {
			PIOLogger.v("PIOMCM rMCUL Listener is null");
			return;
		}
		if (mMessageCenterUpdateListeners.contains(pioMessageCenterUpdateListener)) {
			mMessageCenterUpdateListeners.remove(pioMessageCenterUpdateListener);
		}
	}

	/**
	 * Clears both fetch timestamps and deletes every row from both tables, so the next
	 * fetchMessages has no stored next request time to wait for.
	 */
	@PIOGenerated
	void resetMessageCenter() {
		PIOLogger.v("PIOMCM rMC Clearing db related to messages");
		PIOLogger.d("[PIOMessageCenter] Removed all MessageCenter messages.");
		resetMessageCenterFetchContext();
		PIODBStore.getInstance(mContext).delete("InboxMessage");
		PIODBStore.getInstance(mContext).delete("FormLink");
	}

	void resetMessageCenterFetchContext() {
		setNextRequestTS(null);
		setLastRetrievalTS(null);
	}

	/**
	 * Written by onSuccess with each successful fetch time and cleared by resets; isTimeForFetch
	 * uses it for the 24-hour forced fetch.
	 */
	protected void setLastRetrievalTS(String modSince) {
		mPersistenceManager.putString("modifiedSince", modSince);
	}

	/**
	 * Disabling wipes stored messages and fetch state, but only when the flag was written
	 * successfully; enabling keeps the existing rows.
	 */
	void setMessageCenterEnabled(final boolean msgCenterEnabled) {
		boolean isSuccessful = mPersistenceManager.putBoolean
				("messageCenterEnabled",
						msgCenterEnabled);
		if (isSuccessful && !msgCenterEnabled) {
			resetMessageCenter();
		}
		PIOLogger.d("[PIOMessageCenter] MessageCenter enabled: " + msgCenterEnabled);
	}

	/**
	 * Only changes the stored flag; events skipped while tracking was off are not replayed.
	 */
	void setMessageCenterEventTrackingEnabled(boolean isEnabled) {
		PIOLogger.v("PIOMCM sMCETE " + isEnabled);
		mPersistenceManager.putBoolean("messageCenterTrackingEnabled", isEnabled);
		PIOLogger.d("[PIOMessageCenter] MessageCenter Event Tracking enabled: "
				+ isEnabled);
	}

	/**
	 * Opens a display-tracking session and clears any display records buffered outside a session,
	 * so only messages tracked after this call are sent at stop. Throws when a session is already
	 * open.
	 */
	void startSessionForMCEngagementTracking() throws PIOMCMessageException {
		PIOLogger.v("PIOMCM sSfMCET Starting session for message center engagement " +
				"tracking");

		if (isSessionOpen) {
			PIOLogger.d("[PIOMessageCenter] A session for message center track event is " +
					"already open; Call onMessageCenterViewFinished first");
			throw new PIOMCMessageException("There is already a session ongoing, please " +
					"call onMessageCenterViewFinished before starting another " +
					"onMessageCenterViewVisible");
		}

		isSessionOpen = true;
		trackMessageIdMap.clear();
	}

	/**
	 * Closes the session and sends the buffered display engagements; throws without sending
	 * anything when no session is open.
	 */
	void stopSessionForMCEngagementTracking() throws PIOMCMessageException {
		PIOLogger.v("PIOMCM sSfMCET Stopping session for message center engagement " +
				"tracking");

		if (!isSessionOpen) {
			throw new PIOMCMessageException("Please call on onMessageCenterViewVisible " +
					"before calling onMessageCenterViewFinished");
		}

		isSessionOpen = false;
		flushDisplayEngagement();
	}

	/**
	 * Buffers a display engagement with the current UTC time and the registered user id. It does
	 * not check isSessionOpen, so a record added outside a session waits until a start call clears
	 * it or a stop call sends it.
	 */
	void trackMCDisplayEngagement(String messageId) {
		if (TextUtils.isEmpty(messageId)) {
			PIOLogger.v("Invalid messageId");
			PIOLogger.d("[PIOMessageCenter] messageId is empty, MessageCenter " +
					"engagement cannot be tracked");
			return;
		}

		PIOMCEngagement pioMCEngagement = new PIOMCEngagement();
		pioMCEngagement.setEngagementId(messageId);
		pioMCEngagement.setUserId(PIOUserManager.INSTANCE.getRegisteredUserId());
		pioMCEngagement.setType(PIOMCEngagementType.MSG_DISPLAY);
		pioMCEngagement.setEventTimeStamp(PIOCommonUtils.getDateAsUTCString
				(new Date(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));

		PIOLogger.d("[PIOMessageCenter] MessageCenter display engagements tracked: " +
				pioMCEngagement);

		trackMessageIdMap.put(messageId, pioMCEngagement);
	}

	/**
	 * Sends an open engagement at once through flushOpenEvents; an empty id is only logged.
	 */
	void trackMCOpenEngagement(String messageId) {
		if (TextUtils.isEmpty(messageId)) {
			PIOLogger.d("[PIOMessageCenter] MessageId for tracking is null; Please " +
					"provide a valid messageId for tracking");
			PIOLogger.d("[PIOMessageCenter] messageId is empty, MessageCenter " +
					"engagement " +
					"cannot be tracked");
			return;
		}
		flushOpenEvents(messageId);
	}
}
