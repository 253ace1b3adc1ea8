package com.oracle.cx.mobilesdk.contracts;

import com.oracle.cx.mobilesdk.exceptions.ORAEventSendDataException;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendException;
import com.oracle.cx.mobilesdk.http.ORARequest;
import com.oracle.cx.mobilesdk.http.ORAResponse;

import java.io.IOException;

/**
 * Sends one ORARequest and returns the endpoint response. Failures surface as the declared checked
 * exceptions.
 */
public interface IORAHttpHandler {
    /**
     * Handles the given request.
     * 
     * @param request The request to be handled
     * @return The response received from endpoint
     * @throws ORAEventSendDataException If sending the request data fails
     * @throws ORAEventSendException If sending the request fails
     * @throws IOException If there was some error at IO level
     */
    ORAResponse handle(final ORARequest request) throws ORAEventSendDataException,
                                                    ORAEventSendException,
                                                    IOException;
}
