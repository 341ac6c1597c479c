package com.quasavel.weather;

/**
 * Resources for Weather related.
 */
public final class WeatherRes {

    /**
     * Resource IDs of layouts.
     */
    public static final class LayoutRes {
        public static final int id = 2130903047;
    }

    /**
     * Resource IDs of Strings.
     */
    public static final class StringRes {
        public static final int id = 2131689560;
    }
}
