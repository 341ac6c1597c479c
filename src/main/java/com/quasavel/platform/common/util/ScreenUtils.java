/*
 * Each getter calls PhoneUtils.getResolution again, so width and height come from separate reads
 * and nothing is cached here.
 */
package com.quasavel.platform.common.util;

import android.content.Context;

/**
 * Screen size in pixels, read from the context's current DisplayMetrics through PhoneUtils.
 */
public class ScreenUtils {
    public static int getWidth(Context context) {
        return PhoneUtils.getResolution(context).width;
    }

    public static int getHeight(Context context) {
        return PhoneUtils.getResolution(context).height;
    }
}
