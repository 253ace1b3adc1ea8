package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Validates and reports beacon and geofence entry and exit events, and calls back each caller's
 * listener once the region's request completes.
 */
class PIORegionManager implements PIORegionRequestCompletionListener {
	// To house the same reference to PIORegionManager.
	private static PIORegionManager INSTANCE;
	
	// Reference to the instance of PIORegionRequestManager.
	private PIORegionRequestManager mRegionRequestManager;

	// Completion listeners of pending requests, keyed by region id.
	private HashMap<String, PIORegionCompletionListener> mRegionCompletionListenersMap;

	// Listeners of further pending requests for a region id, in the order they were added.
	private HashMap<String, LinkedList<PIORegionCompletionListener>> mQueuedCompletionListenersMap = new HashMap<String, LinkedList<PIORegionCompletionListener>>();

	// The generic constructor of the PIORegionManager that creates a new instance of the "PIORegionRequestManager"
	// and registers itself as a PIORegionRequestCompletionListener.
	private PIORegionManager(Context context){
		// Creates a new object to house the map of type String + PIORegionCompletionListener.
		if (mRegionCompletionListenersMap == null) {
			// The map is always null at this point in a new instance, so the check always passes.
			mRegionCompletionListenersMap = new HashMap<String, PIORegionCompletionListener>();
		}
		// Construct a new instance of the PIORegionRequestManager class.
		mRegionRequestManager = new PIORegionRequestManager();
		// Initializes the application context of the PIORegionRequestManager.
		mRegionRequestManager.init(context);
		// Registers current instance of the PIORegionManager as a PIORegionRequestCompletionListener.
		mRegionRequestManager.registerCompletionListener(this);
	}

	// Builds a PIOEvent from the region event data and hands its JSON payload to the
	// PIORegionRequestManager for sending.
	private void createAndSendEventRequest(String regionID, PIORegionEventType eventTypeObj, String customPayload) {
		// Instantiate a new instance of the PIOEvent object.
		PIOEvent pioEvent = new PIOEvent();
		// Generate a timestamp using the system.
		pioEvent.setTimestamp(PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
		// Assign the current value of the session obj to the PIOEvent object.
		pioEvent.setSessionID(PIOSessionManager.INSTANCE.getSessionId());
		// Assigns the custom payload retrieved from the exposed methods in this class.
		pioEvent.setExtra(customPayload);
		// Assign the currently tracked enum/string values from the RegionEventType.
		pioEvent.setEventName(eventTypeObj.toString());
		// Pull the newly generated event id and assign it to the PIOEvent object.
		pioEvent.setEventID(PIOEventManager.INSTANCE.generateEventID());

		// Retrieve the fully assembled payload inside a string format.
		String payload = pioEvent.getJson();
		PIOLogger.v("PIORM cSER payload: " + payload);

		// Hands-off the payload, along with the other runtime parameters to the PIORegionRequestManager for
		// processing the request.
		mRegionRequestManager.sendRequest(payload, regionID, eventTypeObj);
	}

	// Reads the information bundled inside the PIOBeaconRegion object and assigns the value to a Map.
	// Adds any custom parameters to the map.
	// The contents of the map is further stripped down into a string based encoding.
	// The string is then returned to the caller.
	private String formBeaconEntryExtra(PIOBeaconRegion beaconRegion, Map<String, String> customPayload) {
		// Instantiates a map that houses more metadata about the tracked event.
		Map<String, String> eventData = new HashMap<String, String>();
		// Packs the current timestamp using a standard date format.
		eventData.put("RSYS_BEN_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		// Packs the source type.
		eventData.put("RSYS_BEN_SOURCE", beaconRegion.getSource());
		// Packs the zone id.
		eventData.put("RSYS_BEN_ZONE_ID", beaconRegion.getZoneId());
		// Packs the zone name.
		eventData.put("RSYS_BEN_ZONE_NAME", beaconRegion.getZoneName());
		// Packs the beacon id.
		eventData.put("RSYS_BEN_BEACON_ID", beaconRegion.getBeaconId());
		// Packs the beacon name.
		eventData.put("RSYS_BEN_BEACON_NAME", beaconRegion.getBeaconName());
		// Packs the beacon tag.
		eventData.put("RSYS_BEN_BEACON_TAG", beaconRegion.getBeaconTag());
		// Packs the iBeacon UUID.
		eventData.put("RSYS_BEN_IBEACON_UUID", beaconRegion.getiBeaconUUID());
		// Packs the iBeacon major.
		eventData.put("RSYS_BEN_IBEACON_MAJOR", beaconRegion.getiBeaconMajor());
		// Packs the iBeacon minor.
		eventData.put("RSYS_BEN_IBEACON_MINOR", beaconRegion.getiBeaconMinor());
		// Packs the Eddystone id1.
		eventData.put("RSYS_BEN_EDDY_ID1", beaconRegion.getEddyStoneID1());
		// Packs the Eddystone id2.
		eventData.put("RSYS_BEN_EDDY_ID2", beaconRegion.getEddyStoneID2());
		// Packs the beacon proximity.
		eventData.put("RSYS_BEN_PROXIMITY", beaconRegion.getBeaconProximity());
		// Checks if a custom payload is present and packs it as well if present.
		if (customPayload != null) { eventData.putAll(customPayload); }
		// Returns a String-encoded variant of the hash map contents.
		return PIOCommonUtils.mapToUrlQueryString(eventData, false);
	}

	// Reads the information bundled inside the PIOBeaconRegion object and assigns the value to a Map.
	// Adds any custom parameters to the map.
	// The contents of the map is further stripped down into a string based encoding.
	// The string is then returned to the caller.
	private String formBeaconExitExtra(PIOBeaconRegion beaconRegion, Map<String, String> customPayload) {
		// Instantiates a map that houses more metadata about the tracked event.
		Map<String, String> eventData = new HashMap<String, String>();
		// Packs the current timestamp using a standard date format.
		eventData.put("RSYS_BEX_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		// Packs the source type.
		eventData.put("RSYS_BEX_SOURCE", beaconRegion.getSource());
		// Packs the zone id.
		eventData.put("RSYS_BEX_ZONE_ID", beaconRegion.getZoneId());
		// Packs the zone name.
		eventData.put("RSYS_BEX_ZONE_NAME", beaconRegion.getZoneName());
		// Packs the beacon id.
		eventData.put("RSYS_BEX_BEACON_ID", beaconRegion.getBeaconId());
		// Packs the beacon name.
		eventData.put("RSYS_BEX_BEACON_NAME", beaconRegion.getBeaconName());
		// Packs the beacon tag.
		eventData.put("RSYS_BEX_BEACON_TAG", beaconRegion.getBeaconTag());
		// Packs the iBeacon UUID.
		eventData.put("RSYS_BEX_IBEACON_UUID", beaconRegion.getiBeaconUUID());
		// Packs the iBeacon major.
		eventData.put("RSYS_BEX_IBEACON_MAJOR", beaconRegion.getiBeaconMajor());
		// Packs the iBeacon minor.
		eventData.put("RSYS_BEX_IBEACON_MINOR", beaconRegion.getiBeaconMinor());
		// Packs the Eddystone id1.
		eventData.put("RSYS_BEX_EDDY_ID1", beaconRegion.getEddyStoneID1());
		// Packs the Eddystone id2.
		eventData.put("RSYS_BEX_EDDY_ID2", beaconRegion.getEddyStoneID2());
		// Packs the dwell time inside the beacon region.
		eventData.put("RSYS_BEX_DWELL_TIME", beaconRegion.getDwellTime());
		// Checks if a custom payload is present and packs it as well if present.
		if (customPayload != null) { eventData.putAll(customPayload); }
		// Returns a String-encoded variant of the hash map contents.
		return PIOCommonUtils.mapToUrlQueryString(eventData, false);
	}

	// Reads the information bundled inside the PIOGeoRegion object and assigns the value to a Map.
	// Adds any custom parameters to the map.
	// The contents of the map is further stripped down into a string based encoding.
	// The string is then returned to the caller.
	private String formGeoEntryExtra(PIOGeoRegion geoRegion, Map<String, String> customPayload) {
		// Instantiates a map that houses more metadata about the tracked event.
		Map<String, String> eventData = new HashMap<String, String>();
		// Packs the current timestamp using a standard date format.
		eventData.put("RSYS_GEN_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		// Packs the source type.
		eventData.put("RSYS_GEN_SOURCE", geoRegion.getSource());
		// Packs the zone id.
		eventData.put("RSYS_GEN_ZONE_ID", geoRegion.getZoneId());
		// Packs the zone name.
		eventData.put("RSYS_GEN_ZONE_NAME", geoRegion.getZoneName());
		// Packs the Geofence id.
		eventData.put("RSYS_GEN_FENCE_ID", geoRegion.getGeofenceId());
		// Packs the Geofence name.
		eventData.put("RSYS_GEN_FENCE_NAME", geoRegion.getGeofenceName());
		// Packs the current device speed
		eventData.put("RSYS_GEN_DEVICE_SPEED", geoRegion.getDeviceSpeed());
		// Packs the current device bearing details.
		eventData.put("RSYS_GEN_DEVICE_BEARING", geoRegion.getDeviceBearing());
		// Checks if a custom payload is present and packs it as well if present.
		if (customPayload != null) { eventData.putAll(customPayload); }
		// Returns a String-encoded variant of the hash map contents.
		return PIOCommonUtils.mapToUrlQueryString(eventData, false);
	}

	// Reads the information bundled inside the PIOGeoRegion object and assigns the value to a Map.
	// Adds any custom parameters to the map.
	// The contents of the map is further stripped down into a string based encoding.
	// The string is then returned to the caller.
	private String formGeoExitExtra(PIOGeoRegion geoRegion, Map<String, String> customPayload) {
		// Instantiates a map that houses more metadata about the tracked event.
		Map<String, String> eventData = new HashMap<String, String>();
		// Packs the current timestamp using a standard date format .
		eventData.put("RSYS_GEX_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
		// Packs the source type.
		eventData.put("RSYS_GEX_SOURCE", geoRegion.getSource());
		// Packs the zone id.
		eventData.put("RSYS_GEX_ZONE_ID", geoRegion.getZoneId());
		// Packs the zone name.
		eventData.put("RSYS_GEX_ZONE_NAME", geoRegion.getZoneName());
		// Packs the Geofence id.
		eventData.put("RSYS_GEX_FENCE_ID", geoRegion.getGeofenceId());
		// Packs the Geofence name.
		eventData.put("RSYS_GEX_FENCE_NAME", geoRegion.getGeofenceName());
		// Packs the dwell time inside the defined region.
		eventData.put("RSYS_GEX_DWELL_TIME", geoRegion.getDwellTime());
		// Checks if a custom payload is present and packs it as well if present.
		if (customPayload != null) { eventData.putAll(customPayload); }
		// Returns a String-encoded variant of the hash map contents.
		return PIOCommonUtils.mapToUrlQueryString(eventData, false);
	}

	// Handles object creation for this class and ensures that it behaves like a singleton.
	public static PIORegionManager getInstance(Context context) {
		// Checks whether the instance is not already set.
		if (INSTANCE == null) {
			// Update the instance by creating a new object to it.
			INSTANCE = new PIORegionManager(context);
		}
		// Returns the updated instance to the caller.
		return INSTANCE;
	}

	// Checks if all the string 256 char length check conditions are met
	// for each field present in the Region Entity (Beacon/Geo).
	private boolean isValidRegion(PIORegion region) {
		// Types other than geo and beacon pass validation unchecked. Only the values of custom
		// parameters are length-checked, not their keys.
		if (region instanceof PIOGeoRegion) {
			PIOGeoRegion geoRegion = (PIOGeoRegion) region;
			// Validate the region fields.
			if (isValidStringLength(geoRegion.getGeofenceName())
					&& isValidStringLength(geoRegion.getGeofenceId())
					&& isValidStringLength(geoRegion.getZoneName())
					&& isValidStringLength(geoRegion.getZoneId())
					&& isValidStringLength(geoRegion.getSource())) {
				// Validate the Custom Parameters.
				if (geoRegion.getExtra() != null && !geoRegion.getExtra().isEmpty()) {
					for (Map.Entry<String, String> entry : geoRegion.getExtra().entrySet()) {
						if (!isValidStringLength(entry.getValue())) {
							return false;
						}
					}
				}
				return true;
			} else {
				return false;
			}
		} else if (region instanceof PIOBeaconRegion) {
			PIOBeaconRegion beaconRegion = (PIOBeaconRegion) region;
			// Validate the region fields.
			if (isValidStringLength(beaconRegion.getBeaconName())
					&& isValidStringLength(beaconRegion.getBeaconId())
					&& isValidStringLength(beaconRegion.getZoneName())
					&& isValidStringLength(beaconRegion.getZoneId())
					&& isValidStringLength(beaconRegion.getSource())
					&& isValidStringLength(beaconRegion.getBeaconProximity())
					&& isValidStringLength(beaconRegion.getBeaconTag())
					&& isValidStringLength(beaconRegion.getEddyStoneID1())
					&& isValidStringLength(beaconRegion.getEddyStoneID2())
					&& isValidStringLength(beaconRegion.getiBeaconUUID())) {
				// Validate the Custom Parameters.
				if (beaconRegion.getExtra() != null && !beaconRegion.getExtra().isEmpty()) {
					for (Map.Entry<String, String> entry : beaconRegion.getExtra().entrySet()) {
						if (!isValidStringLength(entry.getValue())) {
							return false;
						}
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			// By default.
			return true;
		}
	}

	// Checks that the value is null or shorter than 256 characters.
	private boolean isValidStringLength(String value) {
		// Lengths of 0 to 255 pass, and 256 fails, despite the error text "Maximum String length
		// allowed is 256".
		return value == null || (value != null && value.length() < 256);
	}

	// Registers the listener for the region, queueing it behind any listener still pending.
	private void addCompletionListener(String regionIdentifier, PIORegionCompletionListener listener) {
		if (mRegionCompletionListenersMap.containsKey(regionIdentifier)) {
			LinkedList<PIORegionCompletionListener> queue = mQueuedCompletionListenersMap.get(regionIdentifier);
			if (queue == null) {
				queue = new LinkedList<PIORegionCompletionListener>();
				mQueuedCompletionListenersMap.put(regionIdentifier, queue);
			}
			queue.add(listener);
		} else {
			mRegionCompletionListenersMap.put(regionIdentifier, listener);
		}
	}

	// Notifies and removes the completion listener registered for the given region.
	private void notifyCompletionListener(String regionIdentifier, PIORegionEventType eventType, PIORegionException exception) {
		// Checks if the completion listener map is not null
		if (mRegionCompletionListenersMap != null) {
			// Removes the completion listener registered for the region.
			PIORegionCompletionListener listener = mRegionCompletionListenersMap.remove(regionIdentifier);
			// Moves the next queued listener for the region, if any, into place.
			LinkedList<PIORegionCompletionListener> queue = mQueuedCompletionListenersMap.get(regionIdentifier);
			if (queue != null) {
				mRegionCompletionListenersMap.put(regionIdentifier, queue.poll());
				if (queue.isEmpty()) {
					mQueuedCompletionListenersMap.remove(regionIdentifier);
				}
			}
			// Checks if a listener was registered for the region.
			if (listener != null) {
				// Handle the notification response to the completion status.
				listener.onRegionReported(regionIdentifier, eventType, exception);
			}
		}
	}

	// Handle data validation for the reported region object.
	private String validateData(PIORegion region, PIORegionEventType eventType) {
		// Validate the region and report region entity status.
		String errorDescription = null;
		// If the supplied region argument is null.
		if (region == null) {
			PIOLogger.v("PIORM vD region is null");
			// Returned as a non-empty error, so every on*Region* method stops before it reads
			// region fields.
			errorDescription = "Region object should not be empty";
			return errorDescription;
		}
		// Validate the mandatory fields.
		switch (eventType) {
			case GEOFENCE_ENTRY:
			case GEOFENCE_EXIT:
				// The cast relies on callers passing a region of the type that matches eventType.
				// The public methods guarantee this by their parameter types.
				PIOGeoRegion geoRegion = (PIOGeoRegion) region;
				// Check for mandatory parameters.
				if (TextUtils.isEmpty(geoRegion.getGeofenceId()) || TextUtils.isEmpty(geoRegion.getGeofenceName())) {
					errorDescription = "Mandatory parameters are missing";
					return errorDescription;
				}
				// Check for Custom parameters count.
				if (geoRegion.getExtra() != null && geoRegion.getExtra().size() > 5) {
					errorDescription = "Custom Parameters should be less than 5";
					return errorDescription;
				}
				// Check if the characters are less than 256.
				if (!isValidRegion(geoRegion)) {
					errorDescription = "Maximum String length allowed is 256";
					return errorDescription;
				}
				break;
			case BEACON_ENTRY:
			case BEACON_EXIT:
				PIOBeaconRegion beaconRegion = (PIOBeaconRegion) region;
				// Check for mandatory parameters.
				if (TextUtils.isEmpty(beaconRegion.getBeaconId()) || TextUtils.isEmpty(beaconRegion.getBeaconName())) {
					errorDescription = "Mandatory parameters are missing";
					return errorDescription;
				}
				// Check for Custom parameters count.
				if (beaconRegion.getExtra() != null && beaconRegion.getExtra().size() > 5) {
					errorDescription = "Custom Parameters should be less than 5";
					return errorDescription;
				}
				// Check if the characters are less than 256.
				if (!isValidRegion(beaconRegion)) {
					errorDescription = "Maximum String length allowed is 256";
					return errorDescription;
				}
				break;
			default:
				// Event types other than these four are not validated and return null, which
				// counts as valid.
				return null;
		}
		// Returns the error containing string.
		return errorDescription;
	}


	/*****************************************************************
	 * PUBLISHED METHODS
	 *****************************************************************/

	// Launched whenever a registered beacon has been entered. The listener, if given,
	// is notified of the result.
	void onBeaconRegionEntered(PIOBeaconRegion region,
							   PIORegionCompletionListener listener) {
		// Retrieves the region entity type.
		PIORegionEventType regionEventType = PIORegionEventType.BEACON_ENTRY;
		// Validate data.
		String errorValidateData = validateData(region, regionEventType);
		if (!TextUtils.isEmpty(errorValidateData)) {
			PIOLogger.v("PIORM oBRE Invalid data: " + errorValidateData);
			String errorDescReported = "Error Response: " + errorValidateData;
			// ERROR_INVALID_DATA is a shared enum constant. Setting its description changes it for
			// every holder, and concurrent failures can overwrite each other's text.
			PIORegionException regionException = PIORegionException.ERROR_INVALID_DATA;
			regionException.setErrorDescription(errorDescReported);
			if (listener != null) {
				// The region id is passed as null because the failure is reported before any id is
				// read, and no listener is stored.
				listener.onRegionReported(null, regionEventType, regionException);
			}
			return;
		}
		// Retrieved the regionId.
		String regionIdentifier = region.getBeaconId();
		// Pack the completion listener into the object hash-map for later reference.
		if (listener != null) {
			// A second event for the same id before completion is queued behind the earlier
			// listener. A beacon entry and exit with the same id share one key in the map.
			addCompletionListener(regionIdentifier, listener);
		}
		// Execute the sending of an event payload.
		createAndSendEventRequest(regionIdentifier, regionEventType, formBeaconEntryExtra(region, region.getExtra()));
	}

	// Launched whenever a registered beacon has been exited. The listener, if given,
	// is notified of the result.
	void onBeaconRegionExited(PIOBeaconRegion region,
							  PIORegionCompletionListener listener) {
		// Retrieves the region entity type.
		PIORegionEventType regionEventType = PIORegionEventType.BEACON_EXIT;
		// Validate data.
		String errorValidateData = validateData(region, regionEventType);
		if (!TextUtils.isEmpty(errorValidateData)) {
			// Uses the same "oBRE" log tag as the entry path.
			PIOLogger.v("PIORM oBRE Invalid data: " + errorValidateData);
			String errorDescReported = "Error Response: " + errorValidateData;
			PIORegionException regionException = PIORegionException.ERROR_INVALID_DATA;
			regionException.setErrorDescription(errorDescReported);
			if (listener != null) {
				listener.onRegionReported(null, regionEventType, regionException);
			}
			return;
		}
		// Retrieved the regionId.
		String regionIdentifier = region.getBeaconId();
		// Pack the completion listener into the object hash-map for later reference.
		if (listener != null) {
			// Keyed by beacon id, so this exit listener is queued behind a pending entry listener
			// for the same beacon.
			addCompletionListener(regionIdentifier, listener);
		}
		// Execute the sending of an event payload.
		createAndSendEventRequest(regionIdentifier, regionEventType, formBeaconExitExtra(region, region.getExtra()));
	}

	// Launched whenever a geofence has been entered. The listener, if given,
	// is notified of the result.
	void onGeoRegionEntered(PIOGeoRegion region,
							PIORegionCompletionListener listener) {
		// Retrieves the region entity type.
		PIORegionEventType regionEventType = PIORegionEventType.GEOFENCE_ENTRY;
		// Validate data.
		String errorValidateData = validateData(region, regionEventType);
		if (!TextUtils.isEmpty(errorValidateData)) {
			PIOLogger.v("PIORM oGRE Invalid data: " + errorValidateData);
			String errorDescReported = "Error Response: " + errorValidateData;
			PIORegionException regionException = PIORegionException.ERROR_INVALID_DATA;
			regionException.setErrorDescription(errorDescReported);
			if (listener != null) {
				listener.onRegionReported(null, regionEventType, regionException);
			}
			return;
		}
		// Retrieved the regionId.
		String regionIdentifier = region.getGeofenceId();
		// Pack the completion listener into the object hash-map for later reference.
		if (listener != null) {
			// Geofence events use the geofence id as the key. A beacon id with the same text would
			// collide in the same map.
			addCompletionListener(regionIdentifier, listener);
		}
		// Execute the sending of an event payload.
		createAndSendEventRequest(regionIdentifier, regionEventType, formGeoEntryExtra(region, region.getExtra()));
	}

	// Launched whenever a geofence has been exited. The listener, if given,
	// is notified of the result.
	void onGeoRegionExited(PIOGeoRegion region,
						   PIORegionCompletionListener listener) {
		// Retrieves the region entity type.
		PIORegionEventType regionEventType = PIORegionEventType.GEOFENCE_EXIT;
		// Validate data.
		String errorValidateData = validateData(region, regionEventType);
		if (!TextUtils.isEmpty(errorValidateData)) {
			PIOLogger.v("PIORM oGRE Invalid data: " + errorValidateData);
			String errorDescReported = "Error Response: " + errorValidateData;
			PIORegionException regionException = PIORegionException.ERROR_INVALID_DATA;
			regionException.setErrorDescription(errorDescReported);
			if (listener != null) {
				listener.onRegionReported(null, regionEventType, regionException);
			}
			return;
		}
		// Retrieved the regionId.
		String regionIdentifier = region.getGeofenceId();
		// Pack the completion listener into the object hash-map for later reference.
		if (listener != null) {
			addCompletionListener(regionIdentifier, listener);
		}
		// Execute the sending of an event payload.
		createAndSendEventRequest(regionIdentifier, regionEventType, formGeoExitExtra(region, region.getExtra()));
	}


	/*****************************************************************
	 * PIORegionRequestCompletionListener METHODS
	 *****************************************************************/

	// Launched when the PIORegion request has completed. The response code,
	// region id, request type and any error are passed in.
	@Override
	public void onRegionRequestComplete(PIOInternalResponse pioInternalResponse, String regionId, PIORegionEventType regionEntityType, PIORegionException region) {
		// Assumes a non-null response. A null pioInternalResponse would throw here before any
		// listener is notified.
		PIOLogger.v("PIORM oRRC " + pioInternalResponse.getResponseCode() + " for regionId: " + regionId + " and regionEventType: " + regionEntityType);
		// Forward the completion notification to the completion consumer.
		notifyCompletionListener(regionId, regionEntityType, region);
	}
}
