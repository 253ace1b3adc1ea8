package com.oracle.cx.mobilesdk.contracts;

/**
 * Marker interface for event listeners.
 */
public interface IORAEventListener {
}
