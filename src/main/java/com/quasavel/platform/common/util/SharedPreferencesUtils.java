/*
 * Reads and writes single values in the app's default SharedPreferences, one key per call. Every
 * getter and setter goes through getSharedPreferences first, so all keys share one store. Each
 * short getter forwards to its overload with a fixed default of false, 0, 0L or an empty string,
 * which is what a missing key yields.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
	
	/**
	 * Lets a caller tell a missing key apart from one stored with a value equal to the default,
	 * which the getters alone cannot do.
	 */
	public static boolean contains(Context context, String name) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.contains(name);
	}
	
	public static boolean getBoolean(Context context,String name) {
		return getBoolean(context, name, false);
	}
	
	public static boolean getBoolean(Context context,String name, boolean defaultValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(name, defaultValue);
	}
	
	public static float getFloat(Context context,String name) {
		return getFloat(context, name, 0);
	}
	
	public static float getFloat(Context context,String name, float defaultValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getFloat(name, defaultValue);
	}
	
	public static int getInt(Context context,String name) {
		return getInt(context, name, 0);
	}
	
	/**
	 * Reading a key with a different type from the one that stored it makes SharedPreferences
	 * throw a ClassCastException rather than return the default.
	 */
	public static int getInt(Context context,String name, int defaultValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getInt(name, defaultValue);
	}
	
	public static long getLong(Context context,String name) {
		return getLong(context, name, 0l);
	}
	
	public static long getLong(Context context,String name, long defaultValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getLong(name, defaultValue);
	}
	
	private static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static String getString(Context context,String name) {
		return getString(context, name, "");
	}
	
	public static String getString(Context context,String name, String defaultValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getString(name, defaultValue);
	}

	/**
	 * apply() updates the in-memory values at once, so a following get sees the new value, while
	 * the disk write happens in the background and reports no failure.
	 */
	public static void setBoolean(Context context,String name, boolean newValue) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(name, newValue).apply();
	}
	
	public static void setFloat(Context context,String name, float newValue) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putFloat(name, newValue).apply();
	}
	
	public static void setInt(Context context,String name, int newValue) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putInt(name, newValue).apply();
	}
	
	public static void setLong(Context context,String name, long newValue) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putLong(name, newValue).apply();
	}

	public static void setString(Context context,String name, String newValue) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(name, newValue).apply();
	}

}
