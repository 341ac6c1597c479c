/*
 * Gson model for the daily forecast response: a list of day entries, each with a timestamp dt, a
 * Temp block of six readings and an array of Weather conditions.
 * OwmWeatherFetcher.getForecastWeather parses into it, and convertForecast reads dt, temp.min,
 * temp.max and weather[0].icon from each entry.
 */
package com.quasavel.weather.manager.openweathermap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwmForecastWeatherInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("list")
    public DayWeatherInfo[] list;

    /**
     * Builds one segment per day, skipping the temp part when it is null and the weather part when
     * it is null or empty. Only the first weather entry is printed. Labels are joined to values
     * without a separator, so a min of 3.5 prints as temp.min3.5. Returns an empty string when
     * list is null or empty.
     */
    @Override
    public String toString() {
        String ret = "";
        if (list != null && list.length > 0) {
            for (DayWeatherInfo dayWeatherInfo : list) {
                ret += " ********** dt:" + dayWeatherInfo.dt;
                if (dayWeatherInfo.temp != null) {
                    ret += "; temp.day" + dayWeatherInfo.temp.day;
                    ret += ", temp.min" + dayWeatherInfo.temp.min;
                    ret += ", temp.max" + dayWeatherInfo.temp.max;
                    ret += ", temp.night" + dayWeatherInfo.temp.night;
                    ret += ", temp.eve" + dayWeatherInfo.temp.eve;
                    ret += ", temp.morn" + dayWeatherInfo.temp.morn;
                }
                if (dayWeatherInfo.weather != null && dayWeatherInfo.weather.length > 0) {
                    ret += "; " + dayWeatherInfo.weather[0].main;
                    ret += ", " + dayWeatherInfo.weather[0].description;
                    ret += "; " + dayWeatherInfo.weather[0].icon;
                }
            }
        }
        return ret;
    }

    public static class DayWeatherInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Copied unchanged into DayForecast.timestamp. When the JSON lacks a key, Gson leaves 0 in
         * this field and null in temp and weather.
         */
        @SerializedName("dt")
        public long dt;

        @SerializedName("temp")
        public Temp temp;

        @SerializedName("weather")
        public Weather[] weather;
    }

    public static class Temp implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * With units=metric in the request URL these readings are in Celsius.
         */
        @SerializedName("day")
        public float day;

        @SerializedName("min")
        public float min;

        @SerializedName("max")
        public float max;

        @SerializedName("night")
        public float night;

        @SerializedName("eve")
        public float eve;

        @SerializedName("morn")
        public float morn;
    }

    public static class Weather implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        public long id;

        @SerializedName("main")
        public String main;

        @SerializedName("description")
        public String description;

        @SerializedName("icon")
        public String icon;
    }
}
