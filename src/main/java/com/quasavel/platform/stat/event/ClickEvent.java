/*
 * Report event for one click code, sent under the "click" sub-path.
 */
package com.quasavel.platform.stat.event;

import com.quasavel.reportsdk.event.ReportEvent;
import com.quasavel.reportsdk.utils.DeviceInfoUtils;

/**
 * One click on a reported control, with the GMT time of the click.
 */
public final class ClickEvent extends ReportEvent {
    private final int click_id;
    /**
     * Set by the field initializer, so it records when report built the event, not when the
     * dispatcher uploads it.
     */
    private final String timestamp = DeviceInfoUtils.getGmtTimestamp();

    public ClickEvent(int clickId) {
        this.click_id = clickId;
    }

    @Override
    public String getSubPath() {
        return "click";
    }
}
