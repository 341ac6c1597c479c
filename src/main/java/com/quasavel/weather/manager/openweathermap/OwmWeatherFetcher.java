/*
 * Fetches current weather and a daily forecast from OpenWeatherMap for a latitude and longitude,
 * and converts each response into the app's WeatherInfo or WeatherForecast. Each public method
 * builds a URL from string resources and queues a Volley StringRequest through HttpManager. It
 * then blocks on a RequestFuture for up to the timeout, parses the body with Gson into
 * OwmWeatherInfo or OwmForecastWeatherInfo, and maps OWM icon codes to status indices. A failed
 * request or parse ends in a null result.
 */
package com.quasavel.weather.manager.openweathermap;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.util.http.HttpManager;
import com.quasavel.weather.WeatherForecast;
import com.quasavel.weather.WeatherInfo;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class OwmWeatherFetcher {

    private static final String TAG = OwmWeatherFetcher.class.getSimpleName();
    /**
     * Created lazily by getInstance; the fetch methods are static and read no instance state.
     */
    private static OwmWeatherFetcher instance;

    /**
     * Status texts indexed by statusIndex; 17 entries, indices 0 to 16. Entries 1 and 2 end with a
     * space.
     */
    private static final String[] WEATHER_DESCRIPTIONS = { "晴", "多云 ", "阴 ", "小雨",
            "中雨/冻雨", "大雨", "暴雨", "雷阵雨", "阵雨", "小雪", "中雪", "大雪", "暴雪",
            "雾", "沙尘", "雨夹雪", "台风" };

    private OwmWeatherFetcher() {

    }

    public static OwmWeatherFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (OwmWeatherFetcher.class) {
                if (instance == null) {
                    context = context.getApplicationContext();
                    instance = new OwmWeatherFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Builds one DayForecast per list entry, in list order, and returns null for a null response
     * or an empty list.
     */
    private static WeatherForecast convertForecast(OwmForecastWeatherInfo owmForecastWeatherInfo) {
        if (owmForecastWeatherInfo == null || owmForecastWeatherInfo.list == null
                || owmForecastWeatherInfo.list.length <= 0) {
            return null;
        }

        WeatherForecast ret = new WeatherForecast();
        for (OwmForecastWeatherInfo.DayWeatherInfo dayWeatherInfo : owmForecastWeatherInfo.list) {
            WeatherForecast.DayForecast dayForecast = new WeatherForecast.DayForecast();
            dayForecast.timestamp = dayWeatherInfo.dt;
            // Rounds half up: 3.5 gives floor(4.0) = 4, -2.5 gives floor(-2.0) = -2, and -2.6
            // gives floor(-2.1) = -3.
            dayForecast.minTemp = (int) (Math.floor(dayWeatherInfo.temp.min + 0.5f));
            dayForecast.maxTemp = (int) (Math.floor(dayWeatherInfo.temp.max + 0.5f));

            // 根据 OpenWeatherMap 图标代码确定天气状态序号
            String statusType = dayWeatherInfo.weather[0].icon;
            // Day and night variants (d/n suffix) share an index. Icons 02 and 03 both map to 1,
            // and 09 maps to 8 while 10 maps to 4.
            if ("01d".equals(statusType) || "01n".equals(statusType)) {
                dayForecast.statusIndex = 0;
            } else if ("02d".equals(statusType) || "02n".equals(statusType) ||
                    "03d".equals(statusType) || "03n".equals(statusType)) {
                dayForecast.statusIndex = 1;
            } else if ("04d".equals(statusType) || "04n".equals(statusType)) {
                dayForecast.statusIndex = 2;
            } else if ("09d".equals(statusType) || "09n".equals(statusType)) {
                dayForecast.statusIndex = 8;
            } else if ("10d".equals(statusType) || "10n".equals(statusType)) {
                dayForecast.statusIndex = 4;
            } else if ("11d".equals(statusType) || "11n".equals(statusType)) {
                dayForecast.statusIndex = 7;
            } else if ("13d".equals(statusType) || "13n".equals(statusType)) {
                dayForecast.statusIndex = 10;
            } else if ("50d".equals(statusType) || "50n".equals(statusType)) {
                dayForecast.statusIndex = 13;
            } else {
                // Unrecognised icons fall back to index 0, the same as 01d/01n, whereas
                // getCurrentWeather leaves them at -1.
                dayForecast.statusIndex = 0;
            }
            int index = dayForecast.statusIndex;
            // Every index chosen above lies inside the table; for example, an 11d icon gives index
            // 7 and the text at table position 7. The empty-text branch is reached only by an
            // index outside 0 to 16.
            dayForecast.statusText = (index >= 0 && index < WEATHER_DESCRIPTIONS.length) ? WEATHER_DESCRIPTIONS[index] : "";
            ret.days.add(dayForecast);
        }
        return ret;
    }
    /**
     * Returns current, minimum and maximum temperature plus a status for the coordinates, or null
     * when the request or parse fails or required fields are missing.
     */
    public static WeatherInfo getCurrentWeather(Context context, double latitude, double longitude, long timeoutMilliSecond) {
        // %f writes six decimals, so 39.9 is sent as 39.900000. Host and key are the settings
        // owm_base_url and owm_app_id.
        String url = String.format(Locale.US, context.getString(R.string.owm_base_url) + "data/2.5/weather?lat=%f&lon=%f&units=metric&APPID=%s", latitude, longitude, context.getString(R.string.owm_app_id));

        // The future serves as both response and error listener, so the body or the error reaches
        // future.get. setRequest links the two so that cancelling the future cancels the request.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(url, future, future);
        future.setRequest(request);
        HttpManager.getInstance().add(request);
        OwmWeatherInfo owmWeatherInfo = null;
        try {
            Gson gson = new Gson();
            // Blocks the calling thread. A timeout of zero or less falls back to 3000 ms. A
            // timeout, interruption, HTTP error or malformed JSON is only printed and leaves
            // owmWeatherInfo null.
            String json = future.get(timeoutMilliSecond > 0 ? timeoutMilliSecond : 3 * 1000, TimeUnit.MILLISECONDS);
            owmWeatherInfo = gson.fromJson(json, OwmWeatherInfo.class);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WeatherInfo ret = null;
        // A result is built only when main and a non-null first weather entry are present;
        // otherwise null is returned.
        if (owmWeatherInfo != null
                && owmWeatherInfo.main != null
                && owmWeatherInfo.weather != null
                && owmWeatherInfo.weather.length > 0
                && owmWeatherInfo.weather[0] != null) {
            ret = new WeatherInfo();
            ret.source = "openweathermap";
            // A cast truncates toward zero, unlike the forecast's floor(x + 0.5): 21.7 gives 21
            // here but 22 there, and -2.7 gives -2 here but -3 there.
            ret.minTemp = (int) owmWeatherInfo.main.tempMin;
            ret.maxTemp = (int) owmWeatherInfo.main.tempMax;
            ret.currentTemp = (int) owmWeatherInfo.main.temp;

            // 根据 OpenWeatherMap 图标代码确定天气状态，未匹配时为未知
            ret.statusIndex = -1;
            ret.statusText = "未知";
            if (owmWeatherInfo != null
                    && owmWeatherInfo.weather != null
                    && owmWeatherInfo.weather.length > 0
                    && owmWeatherInfo.weather[0] != null) {
                String statusType = owmWeatherInfo.weather[0].icon;
                // Texts here are literals rather than WEATHER_DESCRIPTIONS lookups, so for the
                // same index they can differ from forecast texts. Index 4 here has a shorter text
                // than table entry 4, and indices 1 and 2 lack the table's trailing space.
                if ("01d".equals(statusType) || "01n".equals(statusType)) {
                    ret.statusIndex = 0;
                    ret.statusText = "晴";
                } else if ("02d".equals(statusType) || "02n".equals(statusType)
                        || "03d".equals(statusType) || "03n".equals(statusType)) {
                    ret.statusIndex = 1;
                    ret.statusText = "多云";
                } else if ("04d".equals(statusType) || "04n".equals(statusType)) {
                    ret.statusIndex = 2;
                    ret.statusText = "阴";
                } else if ("09d".equals(statusType) || "09n".equals(statusType)) {
                    ret.statusIndex = 8;
                    ret.statusText = "阵雨";
                } else if ("10d".equals(statusType) || "10n".equals(statusType)) {
                    ret.statusIndex = 4;
                    ret.statusText = "中雨";
                } else if ("11d".equals(statusType) || "11n".equals(statusType)) {
                    ret.statusIndex = 7;
                    ret.statusText = "雷阵雨";
                } else if ("13d".equals(statusType) || "13n".equals(statusType)) {
                    ret.statusIndex = 10;
                    ret.statusText = "中雪";
                } else if ("50d".equals(statusType) || "50n".equals(statusType)) {
                    ret.statusIndex = 13;
                    ret.statusText = "雾";
                }
            }
        }
        return ret;
    }

    public static WeatherForecast getForecastWeather(Context context, double latitude, double longitude, long timeoutMilliSecond) {
        // cnt=16 asks for sixteen daily entries, and mode=json selects the JSON body that
        // OwmForecastWeatherInfo models.
        String url = String.format(Locale.US, context.getString(R.string.owm_base_url) + "data/2.5/forecast/daily?lat=%f&lon=%f&units=metric&APPID=%s&cnt=16&mode=json", latitude, longitude, context.getString(R.string.owm_app_id));

        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(url, future, future);
        future.setRequest(request);
        HttpManager.getInstance().add(request);
        OwmForecastWeatherInfo owmForecastWeatherInfo = null;
        try {
            Gson gson = new Gson();
            String json = future.get(timeoutMilliSecond > 0 ? timeoutMilliSecond : 3 * 1000, TimeUnit.MILLISECONDS);
            owmForecastWeatherInfo = gson.fromJson(json, OwmForecastWeatherInfo.class);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convertForecast returns null for a null object or an empty list, so a failed request or
        // parse above ends as a null forecast.
        return convertForecast(owmForecastWeatherInfo);
    }

}
