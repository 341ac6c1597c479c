package com.quasavel.platform.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Every method runs only while the static sLog flag is true, builds its text as "[tag]  msg",
 * with two spaces after the bracket, and logs it under the tag "WatchFace".
 */
public class SLog {
	private static final String TAG = "WatchFace";
	private static boolean sLog = true;

	public static void d(String logTag, String msg) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			// A null or empty tag drops the bracketed prefix, so the text is the message alone.
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.d(TAG, sb.append(msg).toString());
        }
	}

	public static void e(String logTag, String msg) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.e(TAG, sb.append(msg).toString());
		}
	}

	/**
	 * The throwable overload builds the same text as the two-argument form and logs the throwable too.
	 */
	public static void e(String logTag, String msg,
			Throwable tr) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.e(TAG, sb.append(msg).toString(), tr);
		}
	}

	public static void i(String logTag, String msg) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.i(TAG, sb.append(msg).toString());
		}
	}

	public static void v(String logTag, String msg) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.v(TAG, sb.append(msg).toString());
		}
	}

	public static void w(String logTag, String msg) {
		if (sLog == true) {
			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(logTag)) {
				sb.append("[").append(logTag).append("]  ");
			}
			Log.w(TAG, sb.append(msg).toString());
		}
	}
}
