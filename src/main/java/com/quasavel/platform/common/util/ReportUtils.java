package com.quasavel.platform.common.util;

import android.os.Bundle;

/**
 * 上报
 */
public class ReportUtils {
    public static Bundle getClickReportBundle(int clickId, String watchName, String desc) {
        Bundle bundle = new Bundle();
        // The boolean under the event-bus key flags the bundle as a click report. The other keys
        // carry its fields and may hold null strings.
        bundle.putBoolean("com.quasavel.platform.key_event_bus_click_report", true);
        bundle.putInt("click_id", clickId);
        bundle.putString("watch_name", watchName);
        bundle.putString("desc", desc);
        return bundle;
    }

}
