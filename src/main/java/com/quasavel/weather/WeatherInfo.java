/*
 * Mutable holder of one weather reading; toString lists every field for logging.
 */
package com.quasavel.weather;

/**
 * Current weather informations from view of service side, as OwmWeatherFetcher fills them.
 */
public final class WeatherInfo {
    /**
     * Fields hold 0 or null until filled, and a default statusIndex of 0 maps to the first icon,
     * not to the unknown -1.
     */
    public String source;
    public int minTemp;
    public int maxTemp;
    public int currentTemp;
    /**
     * Index into the weather status list, -1 when the status is unknown.
     */
    public int statusIndex;
    public String statusText;

    @Override
    public final String toString() {
        return "source:" + source + ", currentTemp:" + currentTemp + ", minTemp:" + minTemp + ", maxTemp:" + maxTemp
                + ", statusIndex:" + statusIndex + ", statusText:" + statusText;
    }
}
