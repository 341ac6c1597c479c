/* Stand-in for the Wearable API's DataMap: typed key/value pairs; a missing key or another type reads as 0 or null. */
package com.google.android.gms.wearable;

import java.util.HashMap;

public class DataMap {
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public DataMap() {
    }

    DataMap(DataMap source) {
        values.putAll(source.values);
    }

    private <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        Integer value = get(key, Integer.class);
        return value == null ? 0 : value;
    }

    public long getLong(String key) {
        Long value = get(key, Long.class);
        return value == null ? 0L : value;
    }

    public String getString(String key) {
        return get(key, String.class);
    }

    public byte[] getByteArray(String key) {
        return get(key, byte[].class);
    }

    public Asset getAsset(String key) {
        return get(key, Asset.class);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
