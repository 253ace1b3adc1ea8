/*
 * Sorts event names into three groups: "interaction" for content, conversion, button, search,
 * video, media, product, cart, drag-and-drop and ad events; "screen_view" for screen, fragment,
 * activity and application lifecycle events; and "custom" for everything else. getGroupNames lists
 * those same three names. A caller can use it to set up one bucket per group before grouping
 * events with getGroup.
 */
package com.oracle.cx.mobilesdk.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides static methods that group events according to the event name passed.
 */
public final class ORAEventGroup {

    /**
     * Returns the event group for the supplied eventName.
     *
     * @param  eventName The eventName
     * @return The selected group
     */
    public static String getGroup(String eventName) {
        final String EVENT_INTERACTION_GROUP = "interaction";
        final String EVENT_SCREEN_VIEW_GROUP = "screen_view";
        final String EVENT_CUSTOM_EVENTS_GROUP = "custom";

        // A null name cannot be used in a string switch without throwing, so it is sent to the
        // custom group here.
        if (eventName == null)
            return EVENT_CUSTOM_EVENTS_GROUP;

        // Matching is exact and case-sensitive, so "/Button" or "/button/" falls into the custom
        // group.
        switch (eventName) {
            case "/content/view":
            case "/conversion":
            case "/button":
            case "/search":
            case "/video/play":
            case "/video/load":
            case "/video/load_meta":
            case "/video/resume":
            case "/video/pause":
            case "/video/seek":
            case "/video/volume_change":
            case "/video/beacon":
            case "/video/completion":
            case "/video/error":
            case "/video/quartile":
            case "/media":
            case "/product":
            case "/cart/transaction":
            case "/application/drag_and_drop":
            case "/ad/click":
            case "/ad/impression":
                return EVENT_INTERACTION_GROUP;
            case "/screen/view":
            case "/fragment/start":
            case "/fragment/resume":
            case "/fragment/pause":
            case "/fragment/stop":
            case "/activity/resume":
            case "/activity/pause":
            case "/activity/start":
            case "/activity/end":
            case "/application/start":
            case "/application/foreground":
            case "/application/background":
            case "/application/terminate":
            case "/application/notification":
            case "/application/error":
                return EVENT_SCREEN_VIEW_GROUP;
            default:
                return EVENT_CUSTOM_EVENTS_GROUP;
        }
    }

    /**
     * Returns a list of all the grouping names.
     *
     * @return The grouping names
     */
    public static List<String> getGroupNames() {
        // Returns a new ArrayList on each call, so a caller can change its copy without affecting
        // other callers.
        return new ArrayList<>(Arrays.asList("interaction", "screen_view", "custom"));
    }
}
