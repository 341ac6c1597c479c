/*
 * Background weather refresh for WeatherAlarmService. Except on the "ticwear" platform, it fetches
 * current weather, then broadcasts it, stores four values as strings in preferences and sends it
 * to the watch. On every platform it then fetches the forecast and sends it to the watch when the
 * forecast has days. The service's refreshing flag is cleared in a finally block whatever the
 * outcome.
 */
package com.quasavel.platform.service;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.apply.WearDataSender;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.util.WatchBroadcaster;
import com.quasavel.weather.WeatherForecast;
import com.quasavel.weather.WeatherInfo;
import com.quasavel.weather.WeatherService;

/**
 * Runs on a TaskExecutor thread. It clears service.refreshing when it finishes, even by a
 * throwable, so the next alarm can start a new refresh.
 */
final class WeatherRefreshTask implements Runnable{

    /**
     * Serves as the Context for weather and preference calls and holds the flag that run clears.
     */
    final WeatherAlarmService service;

    WeatherRefreshTask(final WeatherAlarmService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            refresh();
        } finally {
            // Runs even when refresh throws, so a failed refresh does not block later alarms.
            service.refreshing = false;
        }
    }

    private void refresh() {

        String platform = MiscUtils.getPlatform(PlatformApplication.getAppContext());
        // The current-weather step is skipped only for "ticwear"; platform must be non-null here.
        if (!platform.equals("ticwear")) {
            long startTimestamp = System.currentTimeMillis();
            SLog.v(WeatherAlarmService.logTag, "try to get today weather info ");
            WeatherInfo weatherInfo = WeatherService.getWeatherInfo(service, 8000L);
            long endTimestamp = System.currentTimeMillis();
            // Integer division truncates the elapsed time, so 2,900 ms logs as 2 seconds.
            SLog.d(WeatherAlarmService.logTag, "got toady weather info,  consume time : " + (endTimestamp - startTimestamp) / 1000 + " seconds");
            // A null result leaves the stored values as they were and sends nothing to the watch.
            if (weatherInfo != null) {
                SLog.v(WeatherAlarmService.logTag, "weather info : " + weatherInfo.toString());
                // 发送广播出去，天气发生改变
                WatchBroadcaster.broadcastWeatherInfo(weatherInfo);

                // 存储天气
                SharedPreferencesUtils.setString(service, "weather_temp", "" + weatherInfo.currentTemp);
                // These keys are also written by DataListenerService from watch data, so the
                // newest write from either source wins.
                SharedPreferencesUtils.setString(service, "weather_status", "" + weatherInfo.statusIndex);
                SharedPreferencesUtils.setString(service, "weather_temp_today_max", "" + weatherInfo.maxTemp);
                SharedPreferencesUtils.setString(service, "weather_temp_today_min", "" + weatherInfo.minTemp);
                // Sent after the values are stored.
                WearDataSender.getInstance().sendCurrentWeather(weatherInfo);
            }
        }

        // The forecast is fetched whatever the platform and whether or not current weather
        // arrived.
        long startTimestamp = System.currentTimeMillis();
        SLog.v(WeatherAlarmService.logTag, "try to get forcast weather info ");
        WeatherForecast forecastWeatherInfo = WeatherService.getForecast(service);
        long endTimestamp = System.currentTimeMillis();
        SLog.d(WeatherAlarmService.logTag, "got forcast weather info,  consume time : " + (endTimestamp - startTimestamp) / 1000 + " seconds");
        // Requires both the forecast and its days to be non-null before sending; anything else
        // only logs a warning.
        if (forecastWeatherInfo != null && forecastWeatherInfo.days != null) {
            SLog.v(WeatherAlarmService.logTag, "forcast weather info  " + forecastWeatherInfo);
            WearDataSender.getInstance().sendForecast(forecastWeatherInfo);
        } else {
            SLog.w(WeatherAlarmService.logTag, "forcast weather info is null, or forecastWeatherInfo.list is null");
        }
    }
}
