/*
 * Forwards tracked events to the OMC request manager, but only for event names that getOMCEvent
 * maps to a data logger code. onEventTracked filters each event. reportEvent merges context from
 * the first provider that returns data with the event's query-string extra. buildOMCEventPayload
 * then prefixes every key and adds the device, configuration and user fields. init must run before
 * events can be sent, because it sets mRequestManager and adds the context providers. Request
 * results come back through onSuccess and onFailure, which only log.
 */
package com.evdenor.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.oracle.cx.mobilesdk.ORABaseDataCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

enum PIOOCXEventManager implements PIOEventManager.PIOEventListener,
PIORequestCompletionListener {
	INSTANCE;

	private Application mApplication;
		
	/**
	 * Providers are asked in list order, and the first non-null map wins. registerContextProviders
	 * fills the list, adding only the location manager.
	 */
	private List<PIOContextProviderListener> mContextProviders;
	private PIOOCXEventRequestManager mRequestManager;
		
	private PIOOCXEventManager() {
		PIOLogger.v("PIOOCX");
		
		// Registration happens when the enum constant is created, so events can arrive before init
		// has run.
		PIOEventManager.INSTANCE.registerEventListener(this);
	    mContextProviders = Collections.synchronizedList(new ArrayList<PIOContextProviderListener>());
	}
		
	/**
	 * Returns null for null input. Every incoming key gets a "rsys." prefix, so "eventname"
	 * becomes "rsys.eventname". The fixed fields are written afterwards and so replace any
	 * incoming key with the same name, such as "deviceId". userID is added only when non-empty.
	 */
	@PIOGenerated
	private Map<String, String> buildOMCEventPayload(Map<String, String> eventData,
			String omcEventName) {

		if (eventData == null) {
			return null;
		}

		Map<String, String> omcData = new HashMap<String, String>();

		for (Map.Entry<String, String> entry : eventData.entrySet()) {
			omcData.put("rsys." + entry.getKey(), entry.getValue());
		}

		PIODeviceProfiler profiler = PIODeviceProfiler.INSTANCE;
		omcData.put("rsys.deviceId", profiler.getUUID());

		PIOConfigurationManager cm = PIOConfigurationManager.INSTANCE;
		omcData.put("rsys.apiKey", cm.getApiKey());
		omcData.put("rsys.accountToken", cm.getAccountToken());
		omcData.put("rsys.riAppId", cm.getRIAppId());

		String userId = PIOUserManager.INSTANCE.getRegisteredUserId();
		if (!TextUtils.isEmpty(userId)) {
			omcData.put("rsys.userID", userId);
		}
		
		omcData.put("dcsuri", "");
		omcData.put("wt.dl", omcEventName);

		return omcData;
	}
	
	// Maps a regular event name to its OMC data logger code, or null if the event is not tracked.
	@PIOGenerated
	private String getOMCEvent(final String regularEventName) {
			
		String omcEventDL = null;
		
		// A switch on a null String throws, so callers check that the name is non-empty first.
		switch (regularEventName) {
			
			case "$Browsed": {
				omcEventDL = "302";
				break;
			}
			
			case "$PurchasedCart": {
				omcEventDL = "307";
				break;
			}
			
			case "$Searched": {
				omcEventDL = "301";
				break;
			}
			
			case "$AddedItemToCart": {
				omcEventDL = "303";
				break;
			}
			
			case "$ClearedCart": {
				omcEventDL = "305";
				break;
			}
			
			case "$RemovedItemFromCart": {
				omcEventDL = "304";
				break;
			}
			
			case "$UpdatedStageOfCart": {
				omcEventDL = "306";
				break;
			}
			
			default: {
				omcEventDL = null;
				break;
			}
		}
				
		return omcEventDL;
	}
	
	/**
	 * Copies the first provider map that is non-null, so that the later puts in reportEvent leave
	 * the provider's own map untouched. Returns null when every provider returns null or none is
	 * registered.
	 */
	@PIOGenerated
	private Map<String, String> populateEventData() {

		PIOLogger.v("PIOOCX pED dumping event data..");

		Map<String, String> eventData = null;

		for (PIOContextProviderListener listener : mContextProviders) {
			eventData = listener.provideContext(PIOContextType.OCX_EVENT);

			if (eventData != null) {

				Map<String, String> omcEventData = new HashMap<String, String>();

				for (Map.Entry<String, String> entry : eventData.entrySet()) {
					omcEventData.put(entry.getKey(), entry.getValue());
					PIOLogger.v(
							"PIOOCX pED ["
									+ entry.getKey() + ", "
									+ entry.getValue() + " ]"
							);
				}
				
				return omcEventData;
			}
		}

		return null;
	}
	
	@PIOGenerated
	private void reportEvent(PIOEvent event) {
		
		PIOLogger.v("PIOOCX rE " + event.getEventName());
		
		Map<String, String> eventData = populateEventData();
		if (eventData == null) {
			eventData = new HashMap<String, String>();
		}
		
		String omcEventDL = getOMCEvent(event.getEventName());
		PIOLogger.v("PIOOCX rE omcEventDL: " + omcEventDL);
		
		// Merge order matters: context first, then "eventname", then the parsed extra. For
		// example, an extra of "eventname=x" would replace the real name.
		if(!TextUtils.isEmpty(omcEventDL)) {
			eventData.put("eventname", event.getEventName());
			
			final String queryString = event.getExtra();
			if (!TextUtils.isEmpty(queryString)) {
				eventData.putAll(PIOCommonUtils.urlQueryStringToStringMap(queryString));	
			}
				
			Map<String, String> payload = buildOMCEventPayload(eventData, omcEventDL);
			
			mRequestManager.sendToOMC(payload);
		}
		
		else {
			PIOLogger.v("PIOOCX rE Ignoring event (" + event.getEventName() + ")");
		}
	}
	
	public void init(Application application) {
		
		PIOLogger.v("PIOOCX init");
		// The body runs only once, and later calls are ignored, even with a different application.
		// The request manager's init must come before registerCompletionListener, because that
		// method returns early while its listener list is unset.
		if (mApplication == null) {
			mApplication = application;
			
			mRequestManager = PIOOCXEventRequestManager.getInstance();
			mRequestManager.init(application);
			mRequestManager.registerCompletionListener(this);
			
			registerContextProviders(application.getApplicationContext());
			
			ORABaseDataCollector.v(application);
		}
	}
	
	@Override
	@PIOGenerated
	public void onEventTracked(PIOEvent event) {
		
		PIOLogger.v("PIOOCX oET " + event);
		
		// Events are dropped until configuration is complete. The name check here keeps null names
		// away from the switch in getOMCEvent.
		if (PIOConfigurationManager.INSTANCE.isConfigured() && event != null) {
			final String eventName = event.getEventName();
			if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(getOMCEvent(eventName))) {
				reportEvent(event);
			}
		}
	}

	@Override
	@PIOGenerated
	public void onFailure(PIOInternalResponse resp) {
		
		PIOLogger.v("PIOOCX oF " + resp.getResponseCode());
	}

	@Override
	@PIOGenerated
	public void onSuccess(PIOInternalResponse resp) {
		
		PIOLogger.v("PIOOCX oS " + resp.getResponseCode());
	}
	
	@PIOGenerated
	void registerContextProviders(Context context) {
		
		if (context == null) {
			PIOLogger.v("PIOOCX rCP Context missing.. call init");
			return;
		}
		
		PIOLocationManager locationManager = PIOLocationManager.INSTANCE;
		locationManager.init(context);
		mContextProviders.add(locationManager);
	}
}
