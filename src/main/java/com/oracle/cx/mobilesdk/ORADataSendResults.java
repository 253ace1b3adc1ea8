/*
 * Holds the two enums a data send reports: whether it succeeded and, when it failed, which of five
 * categories the failure falls in.
 */
package com.oracle.cx.mobilesdk;

/**
 * The outcome of a data send and, for a failure, its category.
 */
public final class ORADataSendResults {

    /**
     * Two-state outcome of a data send.
     */
    public enum DataSendResult { SUCCESS, FAIL }

    /**
     * Failure categories for a data send.
     */
    public enum DataSendError {
        IO_EXCEPTION,
        UNKNOWN_EXCEPTION,
        INVALID_CONFIG,
        ORA_SEND_EXCEPTION,
        ORA_SEND_DATA_EXCEPTION
    }
}
