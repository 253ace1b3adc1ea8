package com.oracle.cx.mobilesdk.contracts;

import com.oracle.cx.mobilesdk.ORADataSendResults;

/**
 * Completion callback for a send. The error and exception arguments describe a failure when one
 * occurred.
 */
public interface IORADataSendCallback {
    /**
     * A callback which is triggered on completion of a send data operation.
     * 
     * @param result The result of the data send operation
     * @param error The error of the data send operation, if any
     * @param exception The exception of the data send operation, if any
     */
    void onDataSent(final ORADataSendResults.DataSendResult result,
                    final ORADataSendResults.DataSendError error,
                    final Exception exception);
}
