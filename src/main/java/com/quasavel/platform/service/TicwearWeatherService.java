/*
 * Copies the current weather from the Ticwear weather provider into shared preferences and tells
 * the app's listeners. refreshWeather reads the first row's temperature, today's high and low and
 * a Chinese text description. It maps the description to a numeric weather code, writes all four
 * values, then notifies DataChangeManager with type WEATHER and then WeatherManager. It runs on
 * create and on every start command. A content observer, built with this service and a main-thread
 * handler, is registered on the provider URI and its descendants.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.manager.DataChangeManager;
import com.quasavel.platform.manager.WeatherManager;

/**
 * Ticwear天气获取服务。
 */
public class TicwearWeatherService extends Service {
    private static final String TAG = TicwearWeatherService.class.getSimpleName();
    /**
     * Order matters: indexes 0 to 3 are read below as current temperature, today's high, today's
     * low and the description.
     */
    private static final String[] WEATHER_COLUMNS = new String[] {"temp", "maxtemp", "mintemp", "weather"};
    private static final Uri weatherUri = Uri.parse("content://com.mobvoi.provider.weather");
    private ContentResolver resolver;
    private ContentObserver observer;
    private Handler handler = new Handler();

    final void refreshWeather() {
        // 从Ticwear内容提供者读取数据
        Cursor c = resolver.query(weatherUri, WEATHER_COLUMNS, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // Ticwear返回的天气为中文描述
                    String temp = c.getString(c.getColumnIndex(WEATHER_COLUMNS[0]));
                    String maxTemp = c.getString(c.getColumnIndex(WEATHER_COLUMNS[1]));
                    String minTemp = c.getString(c.getColumnIndex(WEATHER_COLUMNS[2]));
                    String weather = c.getString(c.getColumnIndex(WEATHER_COLUMNS[3]));

                    SLog.d(TAG, "ticwear天气接口数据更新：温度：" + temp + "，最高：" + maxTemp + "，最低：" + minTemp
                            + "，天气：" + weather);

                    // The code is kept as an int and stored below as its decimal string.
                    int weatherValue = 0;//默认为晴

                    SLog.i(TAG, "从ticwear拿到的天气：" + weather);

                    // Matching is by prefix, and the order of the checks matters. "雨夹雪" must be
                    // tested before "雨" because it also starts with "雨". "雨" and "中雨" both give 4,
                    // and "雪" and "中雪" both give 10. Text matching none of the prefixes, or no
                    // text yet, keeps 0.
                    if (weather == null || weather.startsWith("晴")) {
                        weatherValue = 0;
                    } else if (weather.startsWith("多云")) {
                        // Only the leading weather counts: "多云转阴" starts with "多云" and gives 1,
                        // whatever follows it.
                        weatherValue = 1;
                    } else if (weather.startsWith("阴")) {
                        weatherValue = 2;
                    } else if (weather.startsWith("雨夹雪")) {
                        weatherValue = 15;
                    } else if (weather.startsWith("雨")) {
                        weatherValue = 4;
                    } else if (weather.startsWith("小雨")) {
                        // "小雨转中雨" gives 3 here, from its first part alone.
                        weatherValue = 3;
                    } else if (weather.startsWith("中雨")) {
                        weatherValue = 4;
                    } else if (weather.startsWith("大雨")) {
                        weatherValue = 5;
                    } else if (weather.startsWith("暴雨")) {
                        weatherValue = 6;
                    } else if (weather.startsWith("雷阵雨")) {
                        // "雷阵雨" and "阵雨" begin with different characters, so the order of these
                        // two checks does not change the result.
                        weatherValue = 7;
                    } else if (weather.startsWith("阵雨")) {
                        weatherValue = 8;
                    } else if (weather.startsWith("雪")) {
                        weatherValue = 10;
                    } else if (weather.startsWith("小雪")) {
                        weatherValue = 9;
                    } else if (weather.startsWith("中雪")) {
                        weatherValue = 10;
                    } else if (weather.startsWith("大雪")) {
                        weatherValue = 11;
                    } else if (weather.startsWith("暴雪")) {
                        weatherValue = 12;
                    } else {
                        weatherValue = 0;
                    }

                    SLog.i(TAG, "转换后的天气：" + weatherValue);

                    // Temperatures are stored exactly as the provider returns them, without
                    // conversion, under the keys the weather refresh writes and the weather
                    // screen reads.
                    SharedPreferencesUtils.setString(this, "weather_temp", temp);
                    // The status is stored as text, for example 15 becomes "15".
                    SharedPreferencesUtils.setString(this, "weather_status", weatherValue + "");
                    SharedPreferencesUtils.setString(this, "weather_temp_today_max", maxTemp);
                    SharedPreferencesUtils.setString(this, "weather_temp_today_min", minTemp);
                    // The preferences are written before either notification, so listeners that
                    // read them see the new values. The bundle is null, so on this path the new
                    // data can only be read from the preferences.
                    DataChangeManager.getInstance().notifyDataChanged(DataChangeManager.DATA_CHANGE_TYPE.WEATHER, null);

                    // Both notifications go out on every successful read, even when the values did
                    // not change.
                    WeatherManager.getInstance().notifyWeatherUpdated();
                }
            } finally {
                // The cursor is closed in finally, so it is released even if a column read or a
                // listener throws.
                c.close();
            }
        }
    }

    public static void start(final Context context) {
        if (context != null) {
            context.startService(new Intent(context, TicwearWeatherService.class));
            SLog.d(TAG, "startService");
        }
    }

    public static void stop(final Context context) {
        if (context != null) {
            context.stopService(new Intent(context, TicwearWeatherService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SLog.d(TAG, "onCreate");

        // 获取内容提供者监听
        resolver = getContentResolver();
        observer = new TicwearWeatherObserver(this, handler);
        resolver.registerContentObserver(weatherUri, true, observer);

        // 获取天气数据
        refreshWeather();
    }

    @Override
    public void onDestroy() {
        SLog.d(TAG, "onDestroy");

        super.onDestroy();

        // 解除内容提供者监听
        resolver.unregisterContentObserver(observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.d(TAG, "onStartCommand");

        // 获取天气数据
        refreshWeather();

        return super.onStartCommand(intent, flags, startId);
    }
}
