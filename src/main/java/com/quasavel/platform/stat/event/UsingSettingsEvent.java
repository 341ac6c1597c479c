/*
 * Report event that pairs a watch face package name with its function list, sent under the
 * "using_settings" sub-path and stamped with the GMT time it was built.
 */
package com.quasavel.platform.stat.event;

import com.quasavel.reportsdk.event.ReportEvent;
import com.quasavel.reportsdk.utils.DeviceInfoUtils;

/**
 * The watch face in use and the functions set on it, sent by the daily report.
 */
public final class UsingSettingsEvent extends ReportEvent {
    private final String package_name;
    private final String[] functions;
    private final String timestamp = DeviceInfoUtils.getGmtTimestamp();

    public UsingSettingsEvent(String packageName, String[] functions) {
        this.package_name = packageName;
        // The array is kept by reference, so later changes to the caller's array also change this
        // event's content.
        this.functions = functions;
    }

    @Override
    public String getSubPath() {
        return "using_settings";
    }
}
