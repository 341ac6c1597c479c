/*
 * Maps weather status indices to drawable icons and passes a weather-updated signal to registered
 * listeners through one lazily created instance. getIconRes is static and needs no instance.
 * notifyWeatherUpdated calls each listener's onWeatherUpdated in registration order, one after
 * another, on the caller's thread. DayForecast is the plain per-day holder that the forecast
 * adapters bind.
 */
package com.quasavel.platform.manager;

import com.quasavel.platform.awchina.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 天气管理器。
 */
public final class WeatherManager {
    /**
     * Indexed by weather status, in the order of OwmWeatherFetcher's descriptions: sunny, cloudy,
     * overcast, light/moderate/heavy rain, rainstorm, thunder shower, shower, light/moderate/heavy
     * snow, blizzard, fog, dust, sleet, typhoon.
     */
    private static final int[] ICONS = {R.drawable.weather_sunny, R.drawable.weather_cloudy,
            R.drawable.weather_overcast, R.drawable.weather_light_rain, R.drawable.weather_moderate_rain,
            R.drawable.weather_heavy_rain, R.drawable.weather_rainstorm, R.drawable.weather_thunder_shower,
            R.drawable.weather_shower, R.drawable.weather_light_snow, R.drawable.weather_moderate_snow,
            R.drawable.weather_heavy_snow, R.drawable.weather_blizzard, R.drawable.weather_fog,
            R.drawable.weather_dust, R.drawable.weather_sleet, R.drawable.weather_typhoon};

    /**
     * Copy-on-write, so notifyWeatherUpdated walks a snapshot. A listener may add or remove
     * listeners, itself included, during its callback, and the change applies from the next
     * notification. Adding the same listener twice makes it run twice.
     */
    private final List<WeatherListener> listeners = new CopyOnWriteArrayList<WeatherListener>();

    private WeatherManager() {
    }

    public static WeatherManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 天气状态对应的图标，未知状态返回-1。
     */
    public static int getIconRes(int status) {
        // Example: 3 gives weather_light_rain, while 17 (ICONS.length) or -1 gives -1.
        return (status >= 0 && status < ICONS.length) ? ICONS[status] : -1;
    }

    /**
     * 通知天气已更新。
     */
    public final void notifyWeatherUpdated() {
        for (WeatherListener listener : listeners) {
            listener.onWeatherUpdated();
        }
    }

    public final void addWeatherListener(WeatherListener listener) {
        listeners.add(listener);
    }

    public final void removeWeatherListener(WeatherListener listener) {
        listeners.remove(listener);
    }

    /**
     * 天气更新监听器。
     */
    public interface WeatherListener {
        void onWeatherUpdated();
    }

    /**
     * One day of the forecast as the weather screen shows it.
     */
    public static class DayForecast {
        public String dayName;
        public String dateLabel;
        public int iconRes;
        public int minTemp;
        public int maxTemp;
    }

    private static final class InstanceHolder {
        /**
         * Built when getInstance first loads InstanceHolder; class initialization runs once, even
         * when the first calls come from several threads at the same time.
         */
        private static WeatherManager instance = new WeatherManager();
    }
}
