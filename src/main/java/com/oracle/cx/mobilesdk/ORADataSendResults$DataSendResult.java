package com.oracle.cx.mobilesdk;

/**
 * Two-state outcome of a data send.
 */
public enum ORADataSendResults$DataSendResult { SUCCESS, FAIL }
