/*
 * Static front for ReportDispatcher: init sets the upload base URL, and report wraps each click
 * code in a ClickEvent and queues it.
 */
package com.quasavel.platform.stat;

import android.content.Context;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.stat.event.ClickEvent;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;

/**
 * 点击统计：each click id becomes a ClickEvent that ReportDispatcher stores and uploads. Events
 * before ReportDispatcher.init are dropped by the dispatcher.
 */
public final class StatReporter {

    private StatReporter() {
    }

    /**
     * Reports go to "report/" under the app's server (string api_base_url).
     */
    public static void init(Context context) {
        // The suffix is appended with no separator, so api_base_url must end in a slash for the
        // path to come out as .../report/.
        ReportDispatcher.setBaseUrl(context.getString(R.string.api_base_url) + "report/");
    }

    public static void report(int clickId) {
        ReportDispatcher.enqueueEvent(new ClickEvent(clickId));
    }
}
