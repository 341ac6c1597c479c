/*
 * Holds one Volley RequestQueue per singleton, created from the application context. Requests go
 * in through add or the exposed queue, and cancelAll drops them all. destroyInstance stops the
 * queue and clears the singleton, so the next getInstance builds a new queue. download bypasses
 * Volley: it blocks on HttpURLConnection, resumes a partial file with a byte range, reports each
 * chunk to the listener and turns every outcome into an HttpErrorCode value.
 */
package com.quasavel.platform.util.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Owns the app's one Volley request queue and downloads files with progress and resume.
 */
public class HttpManager {
    private static final String TAG = HttpManager.class.getSimpleName();
    /**
     * Used for both connecting and reading, so a transfer that stalls for 15 s fails as a timeout.
     */
    private static final int TIMEOUT_MS = 15000;
    private static HttpManager instance;

    private final RequestQueue requestQueue = Volley.newRequestQueue(PlatformApplication.getAppContext());

    public interface DownloadListener {
        void onProgress(long downloaded, long total);
    }

    /**
     * Synchronized on the class like destroyInstance, so creation and teardown never interleave.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null) {
            instance.requestQueue.stop();
            instance = null;
        }
    }

    public final RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public final <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }

    /**
     * Cancels every request still in the queue.
     */
    public final void cancelAll() {
        // The filter accepts every request, whatever its tag.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Downloads url into file on the calling thread. A file already there is resumed with a Range
     * request; a server that ignores the range restarts it. An interrupt of the calling thread stops
     * the transfer and keeps the part. Returns HttpErrorCode.NONE or the failure's code.
     */
    public final int download(String url, File file, DownloadListener listener) {
        long done = file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = conn.getResponseCode();
            if (status == 416) {
                // the part already holds the whole file
                return HttpErrorCode.NONE;
            }
            // Every other client or server error is logged and returned as NETWORK_ERROR.
            if (status >= 400) {
                SLog.e(TAG, "download " + url + " answered " + status);
                return HttpErrorCode.NETWORK_ERROR;
            }
            // Any status other than 206 is taken to carry the whole body. The offset resets to 0,
            // which also makes the stream below overwrite the part instead of appending to it.
            if (status != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long length = conn.getContentLengthLong();
            // Example: a 1000-byte part answered with 206 and Content-Length 4000 gives a total of
            // 5000; an unknown length (-1) passes a total of -1 to the listener.
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(file, done > 0)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read and before the write, so that chunk is discarded
                    // while the bytes already written stay for a later resume.
                    if (Thread.currentThread().isInterrupted()) {
                        return HttpErrorCode.CANCELLED;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Called on the calling thread once per chunk of at most 16384 bytes.
                    listener.onProgress(done, total);
                }
            }
            return HttpErrorCode.NONE;
        } catch (SocketTimeoutException e) {
            SLog.e(TAG, "download " + url + " timed out", e);
            return HttpErrorCode.NETWORK_TIMEOUT;
        } catch (IOException e) {
            SLog.e(TAG, "download " + url + " failed", e);
            return HttpErrorCode.NETWORK_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
