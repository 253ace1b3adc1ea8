/*
 * Holds one HTTP request: URL, headers, a body given as JSON text or as form fields, plus
 * priority, retry count, tag and compression flag. Constructors reject malformed URLs and set
 * defaults. getPayload turns the stored data into the body string.
 */
package com.oracle.cx.mobilesdk.http;

import android.text.TextUtils;

import com.oracle.cx.mobilesdk.exceptions.ORAInvalidRequestException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ORARequest {

    private String url;
    private int requestType;

    private Map<String, String> requestHeaders;
    private Map<String, String> payload;
    private String jsonPayload;
    private boolean compress;
    private int priority;
    private int retryCount;
    private String tag;

    public ORARequest(String url) {
        this(url, new HashMap<String, String>());
    }

    /**
     * A null URL is accepted without validation. Defaults are request type 2, priority 1, retries
     * 1 and no compression.
     */
    public ORARequest(String url, Map<String, String> payload) {
        if (url != null && !isValidUrl(url))
            throw new ORAInvalidRequestException(url + " is invalid url");
        this.url = url;
        this.payload = payload;
        this.requestType = 2;
        this.priority = 1;
        this.compress = false;
        this.retryCount = 1;
    }

    public ORARequest(String url, String jsonPayload) {
        if (url != null && !isValidUrl(url))
            throw new ORAInvalidRequestException(url + " is invalid url");
        this.url = url;
        this.jsonPayload = jsonPayload;
        this.requestType = 2;
        this.priority = 1;
        this.compress = false;
    }

    /**
     * Form-encodes each pair and joins them with '&' in the map's iteration order; for example
     * {a="x y", b="1"} can give "a=x+y&b=1".
     */
    private String buildQuery(Map<String, String> params) {
        if (params == null || params.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append("&");
            builder.append(String.format("%s=%s", encode(entry.getKey().toString()), encode(entry.getValue().toString())));
        }

        return builder.toString();
    }

    /**
     * The URL must parse and also convert to a URI, which is stricter, so both failure types count
     * as invalid.
     */
    private static boolean isValidUrl(String url) {
        try {
            URL parsedUrl = new URL(url);
            parsedUrl.toURI();
        } catch (URISyntaxException | MalformedURLException exception) {
            return false;
        }

        return true;
    }

    /**
     * URLEncoder uses form encoding, so a space becomes '+' rather than "%20".
     */
    static String encode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new UnsupportedOperationException(ex);//should not happen since we are using standard charset
        }
    }

    /**
     * The header map is created on first use, so getRequestHeaders returns null until a header is
     * added; a repeated name replaces the earlier value.
     */
    public void addHeader(String headerName, String headerValue) {
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>(1);
        }
        requestHeaders.put(headerName, headerValue);
    }

    public int getPriority() {
        return priority;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * A non-empty JSON body takes precedence over form fields; with neither present the result is
     * null.
     */
    public String getPayload() {
        if (!TextUtils.isEmpty(jsonPayload))
            return jsonPayload;
        if (payload != null && payload.size() > 0)
            return buildQuery(payload);

        return null;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setJsonPayload(String jsonPayload) {
        if (jsonPayload == null) {
            throw new ORAInvalidRequestException("Invalid payload");
        }
        this.jsonPayload = jsonPayload;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Clamps to the range 0 to 15, so -3 is stored as 0 and 20 as 15.
     */
    public void setRetryCount(int retryCount) {
        if (retryCount < 0)
            retryCount = 0;
        this.retryCount = retryCount > 15 ? 15 : retryCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "ORARequest{" +
                "url='" + url + '\'' +
                ", payload=" + payload +
                ", jsonPayload='" + jsonPayload + '\'' +
                ", requestType=" + requestType +
                ", requestHeaders=" + requestHeaders +
                ", compress=" + compress +
                ", priority=" + priority +
                ", retryCount=" + retryCount +
                ", mTAG='" + tag + '\'' +
                '}';
    }
}
