/*
 * Maps device manufacturer and model strings to fixed display names and answers shape questions
 * about them. identifyWatchName turns raw strings into one of seven names, and hasBottomChin and
 * the context-taking isRoundShape then compare against those names exactly. The three-string
 * isRoundShape works on raw strings instead and lets an explicit mode decide before any device
 * matching.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.text.TextUtils;

public class WatchShapeUtils {

	private static final String string_asus_zenwatch = "Asus ZenWatch";
	private static final String string_lg_watch_urbane = "LG Watch Urbane";
	private static final String string_lg_g_watch = "LG G Watch";
	private static final String string_lg_g_watch_r = "LG G Watch R";
	private static final String string_motorola_360 = "Motorola 360";
	private static final String string_samsung_gear_live = "Samsung Gear Live";
	private static final String string_sony_smartwatch_3 = "Sony Smartwatch 3";

	/**
	 * Matching is exact and case-sensitive, so it expects a name returned by identifyWatchName; a
	 * raw model string, null or any unknown name gives false, and only the first name tested gives
	 * true.
	 */
	public static boolean hasBottomChin(Context context, String model) {
		boolean result = false;
		if (string_motorola_360.equals(model)) {
			result = true;
		} else if (string_lg_g_watch_r.equals(model)) {
			result = false;
		} else if (string_lg_g_watch.equals(model)) {
			result = false;
		} else if (string_samsung_gear_live.equals(model)) {
			result = false;
		} else if (string_sony_smartwatch_3.equals(model)) {
			result = false;
		} else if (string_asus_zenwatch.equals(model)) {
			result = false;
		} else if (string_lg_watch_urbane.equals(model)) {
			result = false;
		}
		return result;
	}

	/**
	 * 识别手表名称
	 * 
	 * @param context
	 * @param manufacturer
	 * @param model
	 */
	public static String identifyWatchName(Context context, String manufacturer, String model) {
		// Null comes back both for empty input and when no rule matches, so callers must handle a
		// null name either way.
		String result = null;
		if (TextUtils.isEmpty(manufacturer) || TextUtils.isEmpty(model)) {
			return result;
		}
		// toLowerCase() uses the default locale, and every test below is a substring check that
		// needs both the manufacturer and the model to match.
		manufacturer = manufacturer.toLowerCase();
		model = model.toLowerCase();
		if (manufacturer.contains("motorola") && model.contains("360")) {
			result = string_motorola_360;
		} else if (manufacturer.contains("lge") && model.contains("g watch r")) {
			result = string_lg_g_watch_r;
		} else if (manufacturer.contains("lge") && model.contains("g watch")) {
			result = string_lg_g_watch;
		} else if (manufacturer.contains("samsung") && model.contains("gear live")) {
			result = string_samsung_gear_live;
		} else if (manufacturer.contains("sony") && model.contains("smartwatch 3")) {
			result = string_sony_smartwatch_3;
		} else if (manufacturer.contains("asus") && model.contains("zenwatch")) {
			result = string_asus_zenwatch;
		} else if (manufacturer.contains("lge") && model.contains("watch urbane")) {
			result = string_lg_watch_urbane;
		}
		return result;
	}

	public static boolean isRoundShape(Context context, String model) {
		// Unknown names, including null, default to round.
		boolean result = true;
		if (string_motorola_360.equals(model)) {
			result = true;
		} else if (string_lg_g_watch_r.equals(model)) {
			result = true;
		} else if (string_lg_g_watch.equals(model)) {
			result = false;
		} else if (string_samsung_gear_live.equals(model)) {
			result = false;
		} else if (string_sony_smartwatch_3.equals(model)) {
			result = false;
		} else if (string_asus_zenwatch.equals(model)) {
			result = false;
		} else if (string_lg_watch_urbane.equals(model)) {
			result = true;
		}
		return result;
	}

	public static boolean isRoundShape(String mode, String manufacturer, String model) {
		boolean result = true;
		// An empty mode, manufacturer or model gives round before mode is looked at, so a "rect"
		// mode has no effect unless both device strings are present.
		if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(manufacturer) || TextUtils.isEmpty(model)) {
			return result;
		}
		if ("round".equals(mode)) {
			return true;
		}
		if ("rect".equals(mode)) {
			return false;
		}
		manufacturer = manufacturer.toLowerCase();
		model = model.toLowerCase();
		// Reached only when mode is neither "round" nor "rect"; a device that matches no rule
		// stays round.
		if (manufacturer.contains("motorola") && model.contains("360")) {
			result = true;
		} else if (manufacturer.contains("lge") && model.contains("g watch r")) {
			result = true;
		} else if (manufacturer.contains("lge") && model.contains("g watch")) {
			result = false;
		} else if (manufacturer.contains("samsung") && model.contains("gear live")) {
			result = false;
		} else if (manufacturer.contains("sony") && model.contains("smartwatch 3")) {
			result = false;
		} else if (manufacturer.contains("asus") && model.contains("zenwatch")) {
			result = false;
		} else if (manufacturer.contains("lge") && model.contains("watch urbane")) {
			result = false;
		}
		return result;
	}

}
