/*
 * Builds the Bundle for a click report: a true flag under the click-report key marks it, alongside
 * the click id, watch name and description under keys from Constants.
 */
package com.quasavel.platform.common.util;

import android.os.Bundle;

/**
 * 上报
 */
public class ReportUtils {
    public static Bundle getClickReportBundle(int clickId, String watchName, String desc) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_EVENT_BUS_CLICK_REPORT, true);
        bundle.putInt(Constants.KEY_EVENT_BUS_CLICK_ID, clickId);
        bundle.putString(Constants.KEY_EVENT_BUS_WATCH_NAME, watchName);
        bundle.putString(Constants.KEY_EVENT_BUS_DESC, desc);
        return bundle;
    }

}
