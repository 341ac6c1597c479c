/* Stand-in for Tencent Beacon's UserAction: the device id it reports, here Android's ANDROID_ID ("" before the app starts). */
package com.tencent.beacon.event;

import android.app.ActivityThread;
import android.app.Application;
import android.provider.Settings;

public final class UserAction {
    private UserAction() {
    }

    public static String getQIMEI() {
        Application app = ActivityThread.currentApplication();
        String id = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
