package com.oracle.cx.mobilesdk;

/**
 * Failure categories for a data send.
 */
public enum ORADataSendResults$DataSendError {
    IO_EXCEPTION,
    UNKNOWN_EXCEPTION,
    INVALID_CONFIG,
    ORA_SEND_EXCEPTION,
    ORA_SEND_DATA_EXCEPTION
}
