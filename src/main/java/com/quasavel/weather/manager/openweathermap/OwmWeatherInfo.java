/*
 * Gson model for the current-weather response, filled by getCurrentWeather. Coord, Sys, Wind and
 * Clouds declare no fields, so Gson builds them empty and drops their JSON content. Keys absent
 * from the JSON leave numbers at 0 and objects null.
 */
package com.quasavel.weather.manager.openweathermap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwmWeatherInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("coord")
    public Coord coord;

    @SerializedName("sys")
    public Sys sys;

    @SerializedName("weather")
    public Weather[] weather;

    @SerializedName("base")
    public String base;

    @SerializedName("main")
    public Main main;

    @SerializedName("wind")
    public Wind wind;

    @SerializedName("clouds")
    public Clouds clouds;

    @SerializedName("dt")
    public long dt;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("cod")
    public int cod;

    public static final class Coord implements Serializable {

        private static final long serialVersionUID = 1L;
    }

    public static final class Sys implements Serializable {

        private static final long serialVersionUID = 1L;
    }

    public static final class Weather implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("icon")
        public String icon;
    }

    public static final class Main implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * With units=metric in the request these values are in Celsius; getCurrentWeather
         * truncates them to int.
         */
        @SerializedName("temp")
        public float temp;

        /**
         * The annotation binds the JSON key temp_min to this camel-case field; without it Gson
         * would look for tempMin and leave 0.
         */
        @SerializedName("temp_min")
        public float tempMin;

        @SerializedName("temp_max")
        public float tempMax;
    }

    public static final class Wind implements Serializable {

        private static final long serialVersionUID = 1L;
    }

    public static final class Clouds implements Serializable {

        private static final long serialVersionUID = 1L;
    }

}
