/*
 * Target class for Gson parsing of a weather JSON object: each field is bound to a top-level key
 * by @SerializedName, and the nested objects map to the empty static classes below. Scalars such
 * as dt, id, name and cod are kept as parsed, while the contents of the nested objects are
 * discarded.
 */
package com.quasavel.platform.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 使用Gson解析的天气信息
 */
public class WeatherInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("coord")
    public Coord coord;


    /**
     * Declared as an array because the "weather" key holds a JSON array; Gson creates one Weather
     * element per entry.
     */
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


    @SerializedName("sys")
    public Sys sys;


    @SerializedName("id")
    public long id;


    @SerializedName("name")
    public String name;


    /**
     * Plain int, so Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("cod")
    public int cod;

    /**
     * Declares no fields, so Gson creates an instance when the key is present but keeps none of
     * the object's members; the same holds for the other nested classes.
     */
    public static final class Coord {
    }

    public static final class Weather {
    }


    public static final class Main {
    }


    public static final class Wind {
    }

    public static final class Clouds {
    }

    public static final class Sys {
    }


}
