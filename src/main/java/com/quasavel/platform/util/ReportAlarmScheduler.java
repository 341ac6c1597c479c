/*
 * Schedules ReportAlarmService to run daily at 20:00 local time through a repeating RTC_WAKEUP
 * alarm. The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so a second call replaces
 * the earlier alarm rather than adding another.
 */
package com.quasavel.platform.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.service.ReportAlarmService;

import java.util.Calendar;

/**
 * 启动Alarm，定时触发上报.
 */
public class ReportAlarmScheduler {

    private static final String logTag = ReportAlarmScheduler.class.getSimpleName();

    /**
     * 定时在20点上报
     */
    public static void scheduleReportAlarm(Context context) {

        SLog.v(logTag, "startReportAlarmService");

        Intent alarmIntent = new Intent(context, ReportAlarmService.class);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 定时上报时间设置: the next 20:00, then every day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time at or before now moves to tomorrow. At 21:30 the first run is tomorrow's 20:00;
        // at 19:00 it is today's.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long triggerAtTime = calendar.getTimeInMillis();

        // INTERVAL_DAY repeats every 24 hours counted from that first trigger.
        am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, AlarmManager.INTERVAL_DAY, pi);
    }
}
