/*
 * Started service that runs a weather refresh when its intent carries the REFRESH_WEATHER action.
 * The refreshing flag keeps a second start from queueing another refresh while one is in progress.
 * It records the alarm time in preferences and hands a WeatherRefreshTask to TaskExecutor, and
 * that task clears the flag when it ends. Other intents are ignored.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quasavel.platform.apply.TaskExecutor;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;

/**
 *
 * 天气闹钟
 *
 */
public class WeatherAlarmService extends Service {

    /**
     * Package-private so that WeatherRefreshTask logs under the same tag.
     */
    static final String logTag = WeatherAlarmService.class.getSimpleName();

    /**
     * Volatile because it is set on the main thread here and cleared on the TaskExecutor thread by
     * WeatherRefreshTask.
     */
    volatile boolean refreshing = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public void onCreate() {
        SLog.v(logTag, "onCreate");
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        SLog.v(logTag, "onDestroy");
        super.onDestroy();


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SLog.v(logTag, "onStartCommand");

        if (intent != null && "com.quasavel.platform.action.REFRESH_WEATHER".equals(intent.getAction())) {
            SLog.v(logTag, "onStartCommand ACTION_REFRESH_WEATHER");
            // onStartCommand runs on the main thread, so the check and the set cannot interleave
            // with another start; only the worker thread resets the flag.
            if (!refreshing) {
                refreshing = true;
                // WeatherAlarmScheduler times the next alarm from this one.
                SharedPreferencesUtils.setLong(this, "last_refresh_weather_alarm_time", System.currentTimeMillis());
                // The work runs off the main thread, and this call returns while the refresh
                // continues.
                TaskExecutor.getInstance().execute(new WeatherRefreshTask(this));
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }


}
