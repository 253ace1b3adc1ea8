/*
 * Unchecked exception thrown when a data container's module id fails validation.
 */
package com.oracle.cx.mobilesdk.exceptions;

public class ORAModuleIDException extends RuntimeException {

    public ORAModuleIDException(String message) {
        super("[Invalid Module ID Exception] " + message);
    }

}
