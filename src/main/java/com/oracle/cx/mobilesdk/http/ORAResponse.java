/*
 * Carries the outcome of one HTTP request: status code, body, and either a status message or the
 * exception that ended the request, plus the originating request's tag.
 */
package com.oracle.cx.mobilesdk.http;

public class ORAResponse {

    private int responseCode;
    private String message;
    private String body;
    private Exception exception;
    private String requestTag;

    /**
     * Used for a completed exchange; the exception and tag stay null until the tag is set.
     */
    public ORAResponse(int responseCode, String message, String body) {
        this.responseCode = responseCode;
        this.message = message;
        this.body = body;
    }

    /**
     * Used when the request failed; the message field stays null here.
     */
    public ORAResponse(int code, Exception exception, String body, String TAG) {
        this.responseCode = code;
        this.body = body;
        this.exception = exception;
        this.requestTag = TAG;
    }

    public String getBody() {
        return body;
    }

    public Exception getException() {
        return exception;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    @Override
    public String toString() {
        return "ORAResponse{" +
                "mResponseCode=" + responseCode +
                ", mMessage='" + message + '\'' +
                ", mBody='" + body + '\'' +
                ", exception=" + exception +
                ", requestTAG='" + requestTag + '\'' +
                '}';
    }
}
