/*
 * Carries out ORARequest objects over HttpURLConnection. handle sends request type 1 to doGet and
 * every other type to doPost, and both build their connection through openConnection. doGet
 * follows 301, 302 and 303 responses by recursing with the same headers, and reads the body from
 * the input stream, or from the error stream when the input stream fails. doPost encodes the
 * payload, gzipping it if asked, streams it with a fixed length, and leaves status handling to
 * handlePostResponse: 4xx raises ORAEventSendDataException and 5xx raises ORAEventSendException.
 * Both paths close their stream and disconnect in a finally block.
 */
package com.oracle.cx.mobilesdk;

import android.text.TextUtils;

import com.oracle.cx.mobilesdk.contracts.IORAHttpHandler;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendDataException;
import com.oracle.cx.mobilesdk.exceptions.ORAEventSendException;
import com.oracle.cx.mobilesdk.http.ORARequest;
import com.oracle.cx.mobilesdk.http.ORAResponse;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

class ORAHttpHandler implements IORAHttpHandler {

    /**
     * A null or empty map leaves the connection's headers untouched. setRequestProperty replaces
     * any earlier value for the same key.
     */
    private void setRequestHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers != null && headers.size() != 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Close failures are logged and swallowed so that cleanup never masks the real result.
     */
    private void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                ORALogger.errorWithThrowable("ORAHttpHandler", "Error while closing input streams: ", e);
            }
        }
    }

    /**
     * The connection is only made when getResponseCode is called. IOException, which includes
     * MalformedURLException from new URL, becomes ORAEventSendException; any other exception
     * becomes ORAEventSendDataException.
     */
    private ORAResponse doGet(String url, Map<String, String> headers) throws ORAEventSendDataException, ORAEventSendException {
        ORALogger.info("ORAHttpHandler", "Starting GET to: " + url);

        ORAResponse httpResponse = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = openConnection(new URL(url), headers, "GET");

            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            // Checking 301/302/303 redirection
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                // Getting new URL from the Location header
                String newUrl = connection.getHeaderField("Location");
                // With no usable Location header, the 3xx response is returned as the final
                // response. A redirect returns the recursive call's result, and this call's
                // finally then disconnects the first connection.
                if (!TextUtils.isEmpty(newUrl)) {
                    ORALogger.info("ORAHttpHandler", "Response code is " + responseCode + ", Redirecting to " + newUrl);
                    return doGet(newUrl, headers);
                }
            }

            ORALogger.debug("ORAHttpHandler", "Response code: " + responseCode);
            ORALogger.debug("ORAHttpHandler", "Response message: " + responseMessage);

            // If both the input stream and the error stream are unavailable, readStream is given
            // null. The resulting NullPointerException ends in the generic catch as
            // ORAEventSendDataException.
            inputStream = getResponseStream(connection);
            String responseBody = readStream(inputStream);
            logResponseBody(responseBody);

            httpResponse = new ORAResponse(responseCode, responseMessage, responseBody);
        } catch (IOException e) {
            ORALogger.errorWithThrowable("ORAHttpHandler", "Error getting data from: " + url, e);
            throw new ORAEventSendException(e);
        } catch (Exception e) {
            ORALogger.errorWithThrowable("ORAHttpHandler", "unknown exception", e);
            throw new ORAEventSendDataException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                ORALogger.errorWithThrowable("ORAHttpHandler", "Error while closing input stream: ", e);
            }
        }

        return httpResponse;
    }

    /**
     * Only configures the connection and does not connect. Timeouts come from config and caching
     * is off. setRequestMethod throws ProtocolException, an IOException, for an unsupported
     * method. doOutput is enabled only for POST, which is needed before getOutputStream can be
     * called.
     */
    private HttpURLConnection openConnection(URL url, Map<String, String> headers, String requestMethod) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(ORABaseConfigSettings.HTTP_CONNECT_TIMEOUT_MILLIS.getLimit());
        connection.setReadTimeout(ORABaseConfigSettings.HTTP_READ_TIMEOUT_MILLIS.getLimit());
        connection.setDoInput(true);
        connection.setUseCaches(false);
        setRequestHeaders(connection, headers);
        connection.setRequestMethod(requestMethod);

        if (requestMethod.equals("POST")) {
            connection.setDoOutput(true);
        }

        return connection;
    }

    /**
     * getInputStream throws for error statuses such as 404; the error stream then holds the
     * server's body and may be null.
     */
    private InputStream getResponseStream(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            ORALogger.errorWithThrowable("ORAHttpHandler", "Error while getting input stream: ", e);
            return connection.getErrorStream();
        }
    }

    private ORAResponse handlePostResponse(HttpURLConnection connection) throws ORAEventSendDataException, ORAEventSendException {
        int responseCode = 0;
        String responseBody = null;

        InputStream inputStream = null;

        try {
            responseCode = connection.getResponseCode();
            ORALogger.debug("ORAHttpHandler", "Response code: " + responseCode);

            if (200 <= responseCode && 299 >= responseCode) {
                inputStream = connection.getInputStream();
                responseBody = readStream(inputStream);
                logResponseBody(responseBody);
            } else {
                String errorResponse = "<none>";
                if (connection.getErrorStream() != null) {
                    inputStream = connection.getErrorStream();
                    errorResponse = readStream(inputStream);
                }
                logResponseBody(errorResponse);
                if (400 <= responseCode && 499 >= responseCode) {
                    ORAEventSendDataException e = new ORAEventSendDataException("http post responseCode: " + responseCode);
                    ORALogger.errorWithThrowable("ORAHttpHandler", "Client Error: ", e);
                    ORALogger.errorWithThrowable("ORAHttpHandler", "Event send data exception. Event dropped: ", e);
                    throw e;
                } else if (500 <= responseCode && 599 >= responseCode) {
                    ORAEventSendException e = new ORAEventSendException("http post responseCode: " + responseCode);
                    ORALogger.errorWithThrowable("ORAHttpHandler", "Server Error: ", e);
                    throw e;
                }
            }
        } catch (IOException e) {
            if (200 <= responseCode && 299 >= responseCode) {
                ORALogger.error("ORAHttpHandler", "Error with data " + e.getMessage());
                throw new ORAEventSendDataException(e);
            } else {
                ORALogger.error("ORAHttpHandler", "Error posting data to " + e.getMessage());
                throw new ORAEventSendException(e);
            }
        } finally {
            // Closes only whichever stream was read; doPost disconnects the connection.
            closeStream(inputStream);
        }

        // the response body is passed as both message and body
        return new ORAResponse(responseCode, responseBody, responseBody);
    }

    /**
     * Gzips the charset-encoded payload in memory. A write failure is logged, and whatever reached
     * the buffer is still returned.
     */
    private byte[] compress(String payload) {
        byte[] bytes = payload.getBytes(ORAUtils.getCharset());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(bytes);
        } catch (IOException e) {
            ORALogger.errorWithThrowable("ORAHttpHandler", "IOException while compress bytes array: ", e);
        }
        if (gos != null) {
            try {
                gos.close();
            } catch (IOException e) {
                ORALogger.errorWithThrowable("ORAHttpHandler", "IOException while close gzip output stream: ", e);
            }
        }
        // Read after close, because closing the gzip stream writes the remaining compressed data
        // and trailer into baos.
        return baos.toByteArray();
    }

    private void logResponseBody(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            ORALogger.debug("ORAHttpHandler", "Response body is empty");
        } else {
            ORALogger.debug("ORAHttpHandler", "Response body: " + responseBody);
        }
    }

    /**
     * A null payload sends a zero-length body. The debug hook receives the original uncompressed
     * payload before any connection is opened.
     */
    private ORAResponse doPost(String url, Map<String, String> headers, String payload, boolean compress) throws ORAEventSendDataException, ORAEventSendException, IOException {

        ORALogger.debug("ORAHttpHandler", "Starting POST to: " + url);

        ORAResponse response = null;

        byte[] data = new byte[0];
        if (payload != null) {
            if (compress) {
                data = compress(payload);
            } else {
                data = payload.getBytes(ORAUtils.getCharset());
            }
        }

        ORADebugHook.getInstance().postEvent(ORADebugHook.ORADebugEventType.HTTP_POST, payload);

        OutputStream os = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection(new URL(url), headers, "POST");
            // Sets the exact byte length, after encoding or compression, and must be called before
            // getOutputStream. The body is then streamed instead of buffered.
            connection.setFixedLengthStreamingMode(data.length);
            os = connection.getOutputStream();
            os.write(data);
            os.flush();
            response = handlePostResponse(connection);
        } catch (IOException e) {
            throw e;
        } catch (ORAEventSendException e) {
            throw new ORAEventSendException(e);
        } catch (Exception e) {
            throw new ORAEventSendDataException(e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                ORALogger.errorWithThrowable("ORAHttpHandler", "Error while closing output streams: ", e);
            }
        }

        return response;
    }

    /**
     * Reads in 1024-byte chunks until -1 and decodes all the bytes in one step, so a multi-byte
     * character split across chunks still decodes correctly. The input stream is not closed here;
     * callers close it.
     */
    private String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final int BUFFER_SIZE = 1024;
        byte[] data = new byte[BUFFER_SIZE];
        int bytesRead;
        while ((bytesRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, bytesRead);
        }

        buffer.flush();
        byte[] byteArray = buffer.toByteArray();

        buffer.close();
        return new String(byteArray, ORAUtils.getCharset());
    }

    @Override
    public ORAResponse handle(ORARequest request) throws ORAEventSendDataException, ORAEventSendException, IOException {
        // request type 1 is a GET request
        if (request.getRequestType() == 1) {
            return doGet(request.getUrl(), request.getRequestHeaders());
        } else {
            return doPost(request.getUrl(), request.getRequestHeaders(), request.getPayload(), request.isCompress());
        }
    }
}
