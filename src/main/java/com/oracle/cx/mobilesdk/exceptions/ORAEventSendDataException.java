/*
 * Checked exception for failures while sending event data; both constructors prefix the message
 * with a fixed tag so logs show its source.
 */
package com.oracle.cx.mobilesdk.exceptions;

public class ORAEventSendDataException extends Exception {

    public ORAEventSendDataException(String message) {
        super("[Oracle Event Sending Data Exception] " + message);
    }

    public ORAEventSendDataException(Exception e) {
        // Only the wrapped exception's message is kept, not the exception itself as a cause.
        super("[Oracle Event Sending Data Exception] " + e.getMessage());
    }

}
