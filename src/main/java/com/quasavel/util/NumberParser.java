/*
 * Parses integers and floats from strings and returns the given fallback for null, empty or
 * malformed input. For example, parseIntOr("12", 0) gives 12, and parseIntOr("x", 7) prints the
 * stack trace and gives 7.
 */
package com.quasavel.util;

import android.text.TextUtils;

public final class NumberParser {
	public static int parseIntOr(String v, int then) {
		int result = then;
		if (!TextUtils.isEmpty(v)) {
			try {
				result = Integer.parseInt(v);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static float parseFloatOr(String v, float then) {
        float result = then;
        if (!TextUtils.isEmpty(v)) {
            try {
            	result = Float.parseFloat(v);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
