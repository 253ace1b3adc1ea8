/*
 * Immutable holder of one custom event's description, built once through the constructor and read
 * back through getters.
 */
package com.oracle.cx.mobilesdk;

import java.util.Map;

/**
 * Describes a custom event: the page path, the element name, the event description and extra params.
 */
public class ORAEventMeta {
    private final String path;
    private final String name;
    private final String description;
    /**
     * The map is kept and returned as the same reference, so changes the caller makes to it after
     * construction show through getParams.
     */
    private final Map<String, String> params;

    public ORAEventMeta(String path, String name, String description, Map<String, String> params) {
        this.path = path;
        this.name = name;
        this.description = description;
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
