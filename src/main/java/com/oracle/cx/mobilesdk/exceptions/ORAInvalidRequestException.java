/*
 * Unchecked exception thrown when a request is built with bad input.
 */
package com.oracle.cx.mobilesdk.exceptions;

public class ORAInvalidRequestException extends RuntimeException {

    public ORAInvalidRequestException(String message) {
        super("[Oracle Invalid Request] " + message);
    }

}
