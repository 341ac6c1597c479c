/*
 * Formats dates as text in the device's default time zone through three shared SimpleDateFormat
 * patterns, and parses integers with a zero fallback.
 */
package com.quasavel.platform.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StringUtils {
	private static final String TAG = StringUtils.class.getSimpleName();
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat SDF_MONTH_AND_DAY = new SimpleDateFormat("MM/dd");
	private static final SimpleDateFormat SDF_FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
	
	public static String getFormatDate(Date date) {
		// The zone is reset on every call, so a change to the default time zone is picked up by
		// the next format.
		SDF.setTimeZone(TimeZone.getDefault());
		return SDF.format(date);
	}

	public static String getFormatDateMonthAndDay(Date date) {
		SDF_MONTH_AND_DAY.setTimeZone(TimeZone.getDefault());
		return SDF_MONTH_AND_DAY.format(date);
	}

	public static String getNowFull() {
		SDF_FULL.setTimeZone(TimeZone.getDefault());
		return SDF_FULL.format(new Date());
	}

	public static String getToday() {
		SDF.setTimeZone(TimeZone.getDefault());
		return SDF.format(new Date());
	}

	/**
	 * Any parse failure, such as null or "12a", prints the stack trace and returns 0, so a caller
	 * cannot tell it apart from a real zero.
	 */
	public static int parseInt(String value) {
		int result = 0;
		try {
			result = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
