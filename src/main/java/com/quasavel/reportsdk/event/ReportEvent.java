/*
 * Base type for report events, whose stored copies live in a database table named after the
 * concrete class. DispatchHandler compares getEventsCount with getCombinedEventCount to decide
 * when to send. It then uses getContent as the payload and getEventIdsInDb to clear the table. All
 * three query ReportDispatcher's database, so init must have run.
 */
package com.quasavel.reportsdk.event;

import com.google.gson.Gson;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;
import com.quasavel.reportsdk.utils.LogSwitch;
import com.quasavel.reportsdk.utils.StatDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ReportEvent {
    public abstract String getSubPath();

    private static final String TAG = ReportEvent.class.getSimpleName();

    public ReportEvent() {
        getEventTableName();
        LogSwitch.traceQuery();
    }

    public String getEventTableName() {
        return getClass().getSimpleName();
    }

    public String getCommonEvents() {
        return "";
    }

    public String getEventsArrayKey() {
        return "";
    }

    /**
     * Number of stored records needed before a send; 1 means each event is sent alone as its own
     * JSON.
     */
    public int getCombinedEventCount() {
        return 1;
    }

    public int getEventsCount() {
        return ReportDispatcher.getEventDb().queryRecords(getEventTableName()).size();
    }

    /**
     * For a combined count other than 1, builds {common,key:[records]} from the stored records and
     * skips null ones. For example, common part "a":1, key "e" and records {x} and {y} give
     * {"a":1,"e":[{x},{y}]}. The common part and key are inserted as raw text, so subclasses must
     * return them already in JSON form.
     */
    public String getContent() {
        Gson gson = new Gson();
        if (getCombinedEventCount() != 1) {
            // Joins the stored records of this event's table into one JSON object
            String commonEvents = getCommonEvents();
            String eventKey = getEventsArrayKey();
            List<StatDatabase.StatRecord> records = ReportDispatcher.getEventDb().queryRecords(getEventTableName());
            String joined = "";
            boolean isFirstItem = true;
            Iterator<StatDatabase.StatRecord> it = records.iterator();
            while (true) {
                String joinedSoFar = joined;
                if (!it.hasNext()) {
                    return String.format("{%s,%s:[%s]}", new Object[]{commonEvents, eventKey, joinedSoFar});
                }
                StatDatabase.StatRecord record = it.next();
                if (record != null) {
                    if (isFirstItem) {
                        isFirstItem = false;
                    } else {
                        // A comma goes before every record except the first.
                        joinedSoFar = new StringBuilder(String.valueOf(joinedSoFar)).append(",").toString();
                    }
                    joined = new StringBuilder(String.valueOf(joinedSoFar)).append(record.content).toString();
                } else {
                    joined = joinedSoFar;
                }
            }
        } else {
            return gson.toJson(this);
        }
    }

    public List<Long> getEventIdsInDb() {
        List<Long> ids = new ArrayList<>();
        for (StatDatabase.StatRecord record : ReportDispatcher.getEventDb().queryRecords(getEventTableName())) {
            ids.add(Long.valueOf(record.id));
        }
        return ids;
    }
}
