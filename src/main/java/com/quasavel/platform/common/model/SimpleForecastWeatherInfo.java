/*
 * Serializable holder for a list of daily forecast entries, each with a timestamp, minimum and
 * maximum temperatures, a status index and optional status text, plus a toString that flattens
 * them all into one string.
 */
package com.quasavel.platform.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleForecastWeatherInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class DayWeatherInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        /**
         * date timestamp
         */
        public long dt;
        public int minTemp;
        public int maxTemp;
        public int statusIndex;
        public String statusText;
    }


    public List<DayWeatherInfo> list = new ArrayList<DayWeatherInfo>();

    @Override
    public String toString() {
        // A null or empty list yields an empty string.
        String s = "";
        if (list != null && list.size() > 0) {
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                DayWeatherInfo dayWeatherInfo = list.get(i);
                s += " ********** dt:" + dayWeatherInfo.dt;
                s += ", minTemp:" + dayWeatherInfo.minTemp;
                s += ", maxTemp:" + dayWeatherInfo.maxTemp;
                s += ", statusIndex:" + dayWeatherInfo.statusIndex;
                if(dayWeatherInfo.statusText != null) {
                    // Null status text is skipped; this label has no colon, so the text follows it
                    // directly.
                    s += ", statusText" + dayWeatherInfo.statusText;
                }
            }
        }
        return s;
    }

}
