/*
 * Sends a byte body by HTTP POST through HttpURLConnection and reads the reply. Callers fill an
 * HttpRequest, pass it to send and get back an HttpResponse holding the status and body. send
 * never throws, since every exception is caught and logged.
 */
package com.quasavel.reportsdk.net;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public final class HttpClient {
    /**
     * Status codes that callers compare against; GATEWAY_TIMEOUT is set here only when the
     * connection ends early with an EOFException.
     */
    public static final int OK = 200;
    public static final int CLIENT_ERROR = 400;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int GATEWAY_TIMEOUT = 504;
    private static final int DEFAULT_CONNECT_TIMEOUT_MS = 10000;
    private static final int DEFAULT_READ_TIMEOUT_MS = 10000;

    public static HttpResponse send(HttpRequest request) {
            return doRequest(request);
    }

    /**
     * The method is always POST, whatever the request holds. The status starts at 0 and stays 0
     * when a URL, protocol or I/O failure happens before the response code is read. The body is
     * read only for a 200, so other statuses leave responseBody null, and the connection is
     * disconnected in finally on every path.
     */
    private static HttpResponse doRequest(HttpRequest request) {
            HttpURLConnection connection;
            HttpResponse response = new HttpResponse();
            int n;
            InputStream input;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];

            connection = null;

            try {
                    final URL url = new URL(request.url);
                    connection = (HttpURLConnection) url.openConnection();

                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(request.connectTimeout);
                    connection.setReadTimeout(request.readTimeout);
                    if (request.headers != null){
                            for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                            }
                    }

                    OutputStream out = connection.getOutputStream();
                    // A null body makes write throw, which the catch below absorbs, leaving the
                    // status at 0.
                    out.write(request.body);
                    out.flush();
                    out.close();
                    // getResponseCode sends the request if it has not gone yet and blocks until
                    // the status line arrives or the read timeout fires.
                    response.statusCode = connection.getResponseCode();

                    if (response.statusCode == OK) {
                            input = connection.getInputStream();

                            n = 0;
                            // Copies the stream in 4096-byte chunks until read returns -1 at the
                            // end of the stream.
                            while (true) {
                                    n = input.read(bytes);
                                    if(n == -1){
                                            break;
                                    }else {
                                            output.write(bytes, 0, n);
                                    }
                            }

                            response.responseBody = output.toByteArray();
                    }
            } catch (MalformedURLException e) {
                    e.printStackTrace();
            } catch (ProtocolException e) {
                    e.printStackTrace();
            } catch (EOFException e) {
                    response.statusCode = GATEWAY_TIMEOUT;
                    e.printStackTrace();
            } catch (IOException e) {
                    e.printStackTrace();
            } catch (Exception e) {
                    e.printStackTrace();
            } finally {
                    if (connection != null) {
                            connection.disconnect();
                    }
            }

            return response;
    }

    public static final class HttpRequest {
            public String url;
            public byte[] body;
            public Map<String, String> headers;
            public int connectTimeout;
            public int readTimeout;

            /**
             * Ten-second timeouts apply unless the caller overrides them, as postEvent does.
             */
            public HttpRequest() {
                    connectTimeout = DEFAULT_CONNECT_TIMEOUT_MS;
                    readTimeout = DEFAULT_READ_TIMEOUT_MS;
            }
    }

    public static final class HttpResponse {
            public int statusCode;
            public byte[] responseBody;
    }
}
