/*
 * Broadcasts debug events to registered observers through one lazily created, process-wide
 * instance. postEvent wraps a type and payload in an ORADebugEvent and delivers it synchronously
 * on the calling thread.
 */
package com.oracle.cx.mobilesdk;

import java.util.Observable;

public final class ORADebugHook extends Observable {

    private static ORADebugHook instance;

    private ORADebugHook() {}

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ORADebugHook getInstance() {
        if (instance == null) {
            instance = new ORADebugHook();
        }
        return instance;
    }

    public void postEvent(ORADebugEventType type, Object data) {
        // Observable only notifies after setChanged, so without this line no observer would
        // receive the event.
        this.setChanged();
        this.notifyObservers(new ORADebugEvent(type, data));
        this.clearChanged();
    }

    public enum ORADebugEventType {
        INITIATE_EVENT_SEND,
        APPEND_SESSION_INFO,
        SET_CONFIG_SETTING,
        SET_SESSION_INFO,
        SET_RCS_METADATA,
        REFERRER_CHECK,
        PROCESS_EVENT,
        HTTP_POST,
        RESET,
        UNKNOWN
    }

    public static class ORADebugEvent {
        private final ORADebugEventType type;
        private final Object data;

        public ORADebugEvent(ORADebugEventType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
