/*
 * Stores report events in a local database and posts them over HTTP from a single background
 * thread. init sets up the context, database, key and a HandlerThread running a DispatchHandler.
 * enqueueEvent and requestUpload then post messages 1 and 2 to it, so the database and network
 * work in onTrackEvent, postEvent and uploadStoredEvents runs on that thread. setBaseUrl must be
 * called before events are sent, because every upload URL is baseUrl followed by the event's
 * sub-path.
 */
package com.quasavel.reportsdk.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quasavel.reportsdk.event.ReportEvent;
import com.quasavel.reportsdk.net.HttpClient;
import com.quasavel.reportsdk.utils.ByteScrambler;
import com.quasavel.reportsdk.utils.DeviceInfoUtils;
import com.quasavel.reportsdk.utils.LogSwitch;
import com.quasavel.reportsdk.utils.StatDatabase;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDispatcher {
    static final String LOG_TAG = ReportDispatcher.class.getSimpleName();
    static StatDatabase eventDb;
    private static String httpMethod;
    /**
     * Weak so the dispatcher does not keep the caller's context alive; postEvent reads it on every
     * call.
     */
    private static WeakReference<Context> contextRef;
    private static Handler handler;
    private static HandlerThread handlerThread;
    static String baseUrl;
    private static short[] key;

    /**
     * Returns 408 without any network call when there is no network or the content or URL is
     * empty. Otherwise it returns HttpClient's status, or 400 if UTF-8 encoding fails. Callers
     * treat only 200 as delivered.
     */
    static int postEvent(String content, String url) {
        int ret = HttpClient.OK;
        if (!DeviceInfoUtils.isNetworkAvailable(contextRef.get()) || TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) {
            ret = HttpClient.REQUEST_TIMEOUT;
        } else {
            LogSwitch.traceQuery();
            LogSwitch.traceQuery();

            try {
                Map<String, String> headers = new HashMap();
                headers.put("Content-Type", "text/plain");
                HttpClient.HttpRequest request = new HttpClient.HttpRequest();
                byte[] data = content.getBytes("UTF-8");
                // The UTF-8 bytes pass through ByteScrambler.transform with the current key before
                // becoming the request body, so setKey affects every later post.
                ByteScrambler.transform(data, key);
                request.url = url;
                request.body = data;
                request.headers = headers;
                // Five-second connect and read limits replace HttpClient's ten-second defaults.
                request.connectTimeout = 5000;
                request.readTimeout = 5000;
                HttpClient.HttpResponse response = HttpClient.send(request);
                LogSwitch.traceQuery();
                if (response.statusCode == HttpClient.OK) {
                    LogSwitch.traceQuery();
                }
                // The raw status is returned as is; HttpClient leaves it at 0 when most exceptions
                // cut the request short.
                ret = response.statusCode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ret = HttpClient.CLIENT_ERROR;
            }
        }

        return ret;
    }

    /**
     * Queues message 2 so stored uploads are retried on the background thread; does nothing before
     * init.
     */
    public static void requestUpload() {
        LogSwitch.traceQuery();
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * A null context leaves the dispatcher uninitialized, so later events are dropped. Each
     * successful call starts a new thread and replaces the handler; the previous thread quits once
     * the work already queued on it is done.
     */
    public static void init(Context context) {
        if (context == null) {
            LogSwitch.traceUpdate();
            return;
        }
        contextRef = new WeakReference<>(context);
        httpMethod = "POST";
        eventDb = new StatDatabase(contextRef.get());
        key = ByteScrambler.keyTable;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handlerThread = new HandlerThread("StartHandlerThread");
        handlerThread.start();
        handler = new DispatchHandler(handlerThread.getLooper());
    }

    /**
     * Events passed before a successful init are dropped. Otherwise the event goes to
     * DispatchHandler as message 1, and all storing and sending happens on the background thread.
     */
    public static void enqueueEvent(ReportEvent event) {
        if (httpMethod == null || contextRef == null) {
            LogSwitch.traceError();
            return;
        }
        if (handler != null) {
            Message message = handler.obtainMessage(1);
            message.obj = event;
            handler.sendMessage(message);
        }
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setKey(short[] key) {
        ReportDispatcher.key = key;
    }

    /**
     * Deletes only the records whose post returns 200, so the rest stay for the next call. A
     * direct call runs on the caller's thread, not through the handler.
     */
    public static void uploadStoredEvents() {
        List<StatDatabase.StatRecord> events = eventDb.queryEvents();
        for (StatDatabase.StatRecord rec : events) {
            if (postEvent(rec.content, baseUrl + rec.url) == HttpClient.OK) {
                eventDb.deleteEvent(rec.id);
            }
        }
    }

    public static StatDatabase getEventDb() {
        return eventDb;
    }

    /**
     * Creates the event's table if needed, then saves the event as Gson JSON under its
     * class-derived table name; getContent later joins these records.
     */
    public static void onTrackEvent(ReportEvent event) {
        eventDb.ensureTable(event.getEventTableName());
        Gson gson = new Gson();
        eventDb.insertRecord(gson.toJson(event), event.getSubPath(), event.getEventTableName());
    }
}
