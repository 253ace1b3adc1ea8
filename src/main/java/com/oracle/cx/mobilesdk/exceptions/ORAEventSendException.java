/*
 * Checked exception for event sending failures; both constructors prefix the message with a fixed
 * tag to mark where it came from.
 */
package com.oracle.cx.mobilesdk.exceptions;

public class ORAEventSendException extends Exception {

    public ORAEventSendException(String message) {
        super("[Oracle Event Sending Exception] " + message);
    }

    public ORAEventSendException(Exception e) {
        super("[Oracle Event Sending Exception] " + e.getMessage());
    }

}
