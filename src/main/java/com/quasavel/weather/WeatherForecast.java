package com.quasavel.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature of weather informations from view of service side.
 */
public final class WeatherForecast {
    /**
     * Starts empty, and toString also copes if a caller sets this to null.
     */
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
        String errString = "";
        if (days != null && days.size() > 0) {
            for (DayForecast day : days){
                errString+=" ********** dt:" + day.timestamp;
                errString+=", minTemp:" + day.minTemp;
                errString+=", maxTemp:" + day.maxTemp;
                errString+=", statusIndex:" + day.statusIndex;
                if ( day.statusText != null ){
                    errString+=", statusText" + day.statusText;
                }
            }
        }
        return errString;
    }
}
