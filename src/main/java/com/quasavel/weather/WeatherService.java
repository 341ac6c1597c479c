/*
 * Finds the device location through LocationHelper, then asks the OpenWeatherMap fetcher singleton
 * for current or forecast weather at those coordinates. Both public methods are static
 * synchronized, so they share the class lock and run one at a time. Each returns null when no
 * location is found or when any exception is caught.
 */
package com.quasavel.weather;

import android.content.Context;

import com.quasavel.weather.manager.LocationHelper;
import com.quasavel.weather.manager.openweathermap.OwmWeatherFetcher;
import com.tencent.map.geolocation.TencentLocation;

import qrom.component.config.Config;

public class WeatherService {

    private static final String logTag = WeatherService.class.getSimpleName();

    /**
     * provide forecast weather informations to clients.
     */
    public synchronized static WeatherForecast getForecast(Context context) {

        WeatherForecast weatherForecast = null;
        try {
            // The fixed 8000 ms timeout is passed to both the location lookup and the forecast
            // request.
            TencentLocation location = getLocation(context, 8000L);

            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                OwmWeatherFetcher fetcher = OwmWeatherFetcher.getInstance(context);
                weatherForecast = fetcher.getForecastWeather(context, latitude, longitude, 8000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherForecast;
    }

    private static WeatherInfo queryOpenWeather(Context context, double latitude, double longitude, long timeout) {
        OwmWeatherFetcher fetcher = OwmWeatherFetcher.getInstance(context);
        return fetcher.getCurrentWeather(context, latitude, longitude, timeout);
    }

    /**
     * provide current weather informations to clients.
     */
    public synchronized static WeatherInfo getWeatherInfo(Context context, long timeout) {
        WeatherInfo weatherInfo = null;

        // The package name is set on Config before the location lookup runs.
        Config.setPackageName(context.getPackageName());
        try {
            TencentLocation location = getLocation(context, timeout);
            if (location != null) {
                // The nation string is compared with the Chinese name for China. Both branches
                // query OpenWeatherMap with the same coordinates and timeout, so the result does
                // not depend on this check.
                boolean isChina = ("中国".equals(location.getNation()));
                if (isChina) {
                    weatherInfo = null;
                    if (weatherInfo == null) {
                        // query weather informations from opnenweathermap
                        weatherInfo = queryOpenWeather(context, location.getLatitude(),
                                location.getLongitude(), timeout);
                    }
                } else {
                    // try to query weather information only from openweathermap provider .
                    weatherInfo = queryOpenWeather(context, location.getLatitude(),
                            location.getLongitude(), timeout);
                    if (weatherInfo == null) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherInfo;
    }

    private static TencentLocation getLocation(Context context, long timeout) {
        // A new LocationHelper is created for each lookup.
        return new LocationHelper().getLocation(context, timeout);
    }
}
