/*
 * Holds a list of daily forecasts; each entry has a time, a minimum and maximum temperature, a
 * status code and optional status text. toString produces a debug line.
 */
package com.quasavel.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature of weather informations from view of service side.
 */
public final class WeatherForecast {
    public List<DayForecast> days = new ArrayList<>();

    public static final class DayForecast {
        public long timestamp;
        public int minTemp;
        public int maxTemp;
        public int statusIndex;
        public String statusText;
    }

    @Override
    public final String toString() {
        // Each day adds a block starting with " ********** dt:", and statusText appears only when
        // it is not null; a null or empty list yields "".
        String text = "";
        if (days != null && days.size() > 0) {
            for (DayForecast day : days){
                text+=" ********** dt:" + day.timestamp;
                text+=", minTemp:" + day.minTemp;
                text+=", maxTemp:" + day.maxTemp;
                text+=", statusIndex:" + day.statusIndex;
                if ( day.statusText != null ){
                    text+=", statusText" + day.statusText;
                }
            }
        }
        return text;
    }
}
