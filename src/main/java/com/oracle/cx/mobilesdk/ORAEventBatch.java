/*
 * Holds a set of stored events keyed by their database ids and serializes them into one upload
 * payload. toJsonPayload finds the params that every event carries with a single value and adds
 * the module identifiers to that set. It emits the set once under "static", then lists each event
 * under "events" with those keys removed. Events live in a TreeMap, so serialization and getEvent
 * positions follow ascending event id.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ORAEventBatch {

    /**
     * Keyed by event id, so the sorted map gives ascending id order for both serialization and
     * positional access.
     */
    private final SortedMap<Long, ORAEventMap> eventMaps = new TreeMap<>();
    private Context context;

    ORAEventBatch(Context context) {
        this.context = context;
    }

    private void addCommonParams(Map<String, Set<String>> commonParams, Map<String,
            Integer> counting, ORAEventMap result) {
        for (Map.Entry<String, Set<String>> entry : commonParams.entrySet()) {
            Set<String> values = commonParams.get(entry.getKey());
            String key = entry.getKey();

            // A key qualifies only when it has one distinct value and its occurrence count equals
            // the number of events, meaning every event carries it.
            if (1 == values.size() && counting.get(key) == eventMaps.size()) {
                result.put(key, (String) values.toArray()[0]);
            }
        }
    }

    void addEvent(long eventId, ORAEventMap eventMap) {
        eventMaps.put(eventId, eventMap);
    }

    Map<String, String> getModuleIdentifiers() {
        if (context == null) {
            return null;
        }

        Map<String, String> namespaces = ORAModuleIdentifierManager.getInstance(context).getNamespace();

        return namespaces;
    }


    ORAEventMap getEvent(int position) {
        // Copies all values into a list on every call, so position 0 is the lowest id; a position
        // out of range throws IndexOutOfBoundsException.
        ORAEventMap eventMap = new LinkedList<>(eventMaps.values()).get(position);
        return eventMap;
    }

    String toJsonPayload() {
        // Module identifiers are merged into the static set before applyStaticParams runs, so
        // those keys are also stripped from every event. If the context is null,
        // getModuleIdentifiers returns null and putAll adds nothing.
        ORAEventMap staticParams = computeStaticParams();
        staticParams.putAll(getModuleIdentifiers());
        List<ORAEventMap> staticEvents = applyStaticParams(staticParams);
        JSONObject json = new JSONObject();

        try {
            JSONObject staticSection = new JSONObject();
            for (Map.Entry<String, String> entry : staticParams.getParams().entrySet()) {
                staticSection.put(entry.getKey(), entry.getValue());
            }
            json.put("static", staticSection);

            JSONArray jsonEventsArray = new JSONArray();
            for (ORAEventMap eventMap : staticEvents) {
                JSONObject singleEvent = ORAUtils.mapToJson(eventMap.getParams());
                jsonEventsArray.put(singleEvent);
            }
            json.put("events", jsonEventsArray);
            ORALogger.debug("ORAEventBatch", "json payload: \n" + json.toString(3));
        } catch (JSONException e) {
            ORALogger.errorWithThrowable("ORAEventBatch", "Unable to convert events to JSON", e);
        } catch (RuntimeException e){
            ORALogger.errorWithThrowable("ORAEventBatch","RuntimeException: Unable to convert events to JSON", e);
        }
        return json.toString();

    }


    /**
     * Counts, per key, how many events carry it and which values it takes. Keys are unique within
     * an event map, so the count equals the number of events containing the key. Example with
     * three events: "a" is "1" in all three, "b" is "x" in two, and "c" is "1" in one and "2" in
     * another. Only "a" has a count of 3 and a single value, so only "a" becomes static; "b" fails
     * the count and "c" has two values.
     */
    ORAEventMap computeStaticParams() {
        // Map to collect the distinct values of each param.
        Map<String, Set<String>> multiValueEvents = new HashMap<>();
        // Map to collect count of specific param.
        Map<String, Integer> staticTrackerCount = new HashMap<>();
        ORAEventMap staticParams = new ORAEventMap();

        for (Map.Entry<Long, ORAEventMap> eventMapEntry : eventMaps.entrySet()) {
            ORAEventMap event = eventMapEntry.getValue();
            Map<String, String> eventParams = event.getParams();

            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (multiValueEvents.containsKey(key)) {
                    Set<String> values = multiValueEvents.get(key);
                    values.add(value);
                    Integer val = staticTrackerCount.get(key) + 1;
                    staticTrackerCount.put(key, val);
                } else {
                    Set<String> values = new HashSet<>();
                    values.add(value);
                    multiValueEvents.put(key, values);
                    staticTrackerCount.put(key, 1);
                }

            }
        }

        addCommonParams(multiValueEvents, staticTrackerCount, staticParams);
        return staticParams;
    }

    List<ORAEventMap> applyStaticParams(ORAEventMap staticParams) {
        List<ORAEventMap> eventMapList = new ArrayList<>();
        for (Map.Entry<Long, ORAEventMap> eventMapEntry : eventMaps.entrySet()) {
            // Works on a copy, so removing the static keys leaves the batch's own events intact.
            ORAEventMap dynamicEvent = eventMapEntry.getValue().copy();
            for(Map.Entry<String, String> entry : staticParams.getParams().entrySet()){
                dynamicEvent.remove(entry.getKey());
            }
            eventMapList.add(dynamicEvent);
        }
        return eventMapList;
    }

    void clearEvents() {
        eventMaps.clear();
    }

    int getEventCount() {
        return eventMaps.size();
    }
}
