/*
 * Schedules the repeating weather refresh, an ELAPSED_REALTIME_WAKEUP alarm that starts
 * WeatherAlarmService with the refresh-weather action once per interval. The first trigger is
 * shifted so the cycle keeps its phase with the last refresh time stored in preferences; this
 * class reads that time but does not write it. Request code 0 with FLAG_UPDATE_CURRENT means a new
 * call replaces the earlier alarm.
 */
package com.quasavel.platform.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.service.WeatherAlarmService;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动Alarm，定时更新天气
 */
public class WeatherAlarmScheduler {

    private static final String logTag = WeatherAlarmScheduler.class.getSimpleName();
    /**
     * Fixed table from two-character codes to icon names, filled once when the class loads.
     */
    private static Map<String, String> weatherIconMap = new HashMap<>();

    static {
        weatherIconMap.put("01", "w1");
        weatherIconMap.put("02", "w2_1");
        weatherIconMap.put("03", "w2_2");
        weatherIconMap.put("04", "w3");
        weatherIconMap.put("09", "w4");
        weatherIconMap.put("10", "w9");
        weatherIconMap.put("11", "w5");
        weatherIconMap.put("13", "w16");
        weatherIconMap.put("50", "w19");
    }

    /**
     * 启动天气定时器.
     * <pre>
     * 设置上一次天气定时的差值(距离末尾的时间)，重新设置定时，保证定时的精确
     * </pre>
     *
     * @param intervalTime 定时间隔(秒)
     */
    public static void startWeatherAlarm(Context context, int intervalTime) {

        SLog.v(logTag, "startWeatherAlarm seconds:" + intervalTime);
        AlarmManager am = null;
        Intent alarmIntent = null;

        // A zero or negative argument means the stored interval is used, or the default when none
        // is stored.
        if (intervalTime <= 0) {
            intervalTime = SharedPreferencesUtils.getInt(context, Constants.DATA_WEATHER_CHECK_INTERVAL, Constants.DEFAULT_WEATHER_CHECK_INTERVAL);
        }

        // The multiply is int arithmetic before widening, so intervals above 2147483 seconds do
        // not fit.
        long intervalMillis = intervalTime * 1000;
        long lastAlarmTime = SharedPreferencesUtils.getLong(context, Constants.DATA_LAST_REFRESH_WEATHER_ALARM_TIME);
        long triggerAtTime;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();

        SLog.v(logTag, "startWeatherAlarm lastAlarmTime:" + lastAlarmTime);
        //首次定时逻辑
        // 初次针对定时器排定时的特殊处理，设当前时刻为T0，定时器时间为T1，定时器已经过去的时间T2，定时器剩下的时间T3
        // 下一次定时器触发时间Tnext = T0 + (T1 - T2)
        triggerAtTime = elapsedRealtime + intervalMillis;
        if (lastAlarmTime > 0) {
            // lastAlarmTime is wall-clock time, but only this difference is used, so it can be
            // applied to the elapsed-realtime base.
            long diffTime = currentTimeMillis - lastAlarmTime;

            SLog.v(logTag, "startWeatherAlarm diffTime:" + diffTime);
            // Only a last refresh in the past and less than one interval ago shortens the wait.
            // For example, a 3600 s interval with the last refresh 1,000,000 ms ago fires after
            // 2,600,000 ms. A clock set back or an older refresh gives the full interval.
            if (diffTime > 0 && intervalMillis > diffTime) {
                // 上一次的定时器在当前流逝的时间之前，但是还未超过一个定时周期
                triggerAtTime = SystemClock.elapsedRealtime() + intervalMillis - diffTime;
            }
        }

        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(context, WeatherAlarmService.class);
        alarmIntent.setAction(Constants.ACTION_REFRESH_WEATHER);

        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intervalMillis, PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        SLog.d(logTag, "startWeatherAlarm triggerAtTime:" + triggerAtTime + ";intervalTime:" + intervalMillis + ";elapsedRealtime:" + elapsedRealtime + ";currentTimeMillis:" + currentTimeMillis);
    }

}
