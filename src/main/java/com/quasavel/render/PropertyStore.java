package com.quasavel.render;

import android.os.Build;
import android.text.TextUtils;

import com.quasavel.util.NumberParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores properties as strings.
 */
public final class PropertyStore {

    private Map<String, String> properties;

    /**
     * Initializes store.
     */
    public PropertyStore() {
        properties = new HashMap<String, String>();

        // These device and OS entries exist from construction until clear, which removes them with
        // everything else. setString can overwrite them.
        properties.put("hw.brand", Build.BRAND);
        properties.put("hw.model", Build.MODEL);
        properties.put("os.name", "Android");
        properties.put("os.version_name", Build.VERSION.RELEASE);
        // The SDK level is stored as decimal text, like every value here, and getInt parses it
        // back.
        properties.put("os.version_code", Build.VERSION.SDK_INT + "");
    }

    /**
     * Gets the float value for the name param or a default.
     */
    public final float getFloat(String name, float defaultValue) {
        String result = getString(name, null);
        return NumberParser.parseFloatOr(result, defaultValue);
    }

    /**
     * Gets the boolean value for the name param or a default.
     */
    public final boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name, null);
        // An absent or empty value gives defaultValue. Any other text parses as true only if it
        // equals "true", ignoring case, so "yes" or "1" read as false.
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public final void setString(String name, String value) {
        properties.put(name, value);
    }

    public final void setInt(String name, int value) {
        setString(name, value + "");
    }

    public final int getInt(String name, int defaultValue) {
        return NumberParser.parseIntOr(getString(name, null), defaultValue);
    }

    public final String getString(String name, String defaultValue) {
        // A key stored with a null value returns null, not defaultValue, because the key's
        // presence is tested rather than its value.
        return properties.containsKey(name) ? properties.get(name) : defaultValue;
    }

    /**
     * Clear all properties.
     */
    public final void clear() {
        properties.clear();
    }

}
