/*
 * Broadcast receiver that treats every intent it gets as a possible day change and lets
 * StepManager move its count.
 */
package com.quasavel.platform.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.manager.StepManager;

/**
 * On a date, time or time zone change, StepManager moves its count to the day it is now.
 */
final class TimeChangeReceiver extends BroadcastReceiver {

    TimeChangeReceiver(StepCountService service) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SLog.d(StepCountService.TAG, "time changed:" + intent.getAction());
        // The action is only logged, never checked, so the broadcasts that trigger this are
        // exactly the ones the registering filter lets through.
        StepManager.getInstance().onDayChanged();
    }
}
