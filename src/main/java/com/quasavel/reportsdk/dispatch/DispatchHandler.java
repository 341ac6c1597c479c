/*
 * Runs the dispatcher's queued work on the looper of its background thread. Message 1 carries a
 * ReportEvent to store and possibly upload, and message 2 retries all stored uploads. Everything
 * it touches is ReportDispatcher's static state, so init must have run first.
 */
package com.quasavel.reportsdk.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quasavel.reportsdk.event.ReportEvent;
import com.quasavel.reportsdk.net.HttpClient;
import com.quasavel.reportsdk.utils.LogSwitch;

final class DispatchHandler extends Handler {
    DispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        long recordId;
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                ReportEvent event = (ReportEvent) message.obj;

                ReportDispatcher.onTrackEvent(event);
                // With the default combined count of 1, the first stored record already meets the
                // threshold, so each event is sent at once. Subclasses with larger counts wait
                // until that many records have built up in their table.
                if (event.getEventsCount() >= event.getCombinedEventCount()) {
                    // The payload is written to the upload store before sending, so a failed post
                    // stays there for requestUpload to retry.
                    recordId = ReportDispatcher.eventDb.insertEvent(event.getContent(), event.getSubPath());
                    if (ReportDispatcher.postEvent(event.getContent(), ReportDispatcher.baseUrl + event.getSubPath()) == HttpClient.OK) {
                        ReportDispatcher.eventDb.deleteEvent(recordId);
                    }
                    if (ReportDispatcher.eventDb != null && event != null) {
                        // The per-event records are cleared whether or not the post succeeded,
                        // since the combined payload is already kept in the upload store.
                        ReportDispatcher.eventDb.deleteByIds(event.getEventIdsInDb(), event.getEventTableName());
                    }

                    LogSwitch.traceQuery();
                    return;
                }
                return;
            case 2:
                ReportDispatcher.uploadStoredEvents();
                return;
            default:
                return;
        }
    }
}
