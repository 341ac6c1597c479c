/*
 * Collects small static helpers: conversion between pixels and density-independent pixels, integer
 * temperature conversion, and lookups of the app's own package data (manifest meta-data, version
 * name and code). Each package lookup stores its result in a static field. A null Context returns
 * that stored value without querying, so a caller without a Context gets whatever an earlier call
 * produced, or null or 0 if none has run. When the package is not found, the error is logged and
 * the previously cached value stays in place.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 其他公共方法
 */
public class MiscUtils {

    private static final String TAG = MiscUtils.class.getSimpleName();
    private static String sVersionName;
    private static int sVersionCode;
    private static String sChannel;
    private static String sBeaconChannel;
    private static String sPlatform;
    /**
     * 判断手表还是手机
     * @return 手表为true
     */
    public static boolean isWatch(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
    }
    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @return 转换后的dp值
     */
    public static int px2dp(Context context, float pxValue) {
        // Uses the current display density as the scale, so 100 px at density 3.0 gives 100 / 3 +
        // 0.5 = 33.83, truncated to 33.
        return px2dp(context, pxValue, context.getResources().getDisplayMetrics().density);
    }

    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @param scale
     * @return 转换后的dp值
     */
    public static int px2dp(Context context, float pxValue, float scale) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole dp: 101 px
        // at scale 3.0 gives 33.67 + 0.5 = 34.17, so 34.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return 返回转换后的px值
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 华氏度转摄氏度
     *
     * @param f 华氏度
     * @return 摄氏度
     */
    public static int f2c(int f) {
        // f - 32 is integer arithmetic, then the division by 1.8 happens in double and the cast
        // truncates toward zero: 100 gives 68 / 1.8 = 37.78, returned as 37.
        return (int) ((f - 32) / 1.8);
    }

    /**
     * 摄氏度转华氏度
     *
     * @param c 摄氏度
     * @return 华氏度
     */
    public static int c2f(int c) {
        // The cast truncates rather than rounds, so 37 gives 32 + 66.6 = 98.6, returned as 98.
        return (int) (32 + (c * 1.8));
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return sChannel;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            // When the manifest declares no meta-data at all, sChannel keeps whatever an earlier
            // call stored.
            if (appInfo.metaData != null) {
                sChannel = appInfo.metaData.getString("InstallChannel");
                // getString yields null when the key is absent or holds a non-string value, as a
                // numeric manifest value does; getInt then reads it with default 0, so an absent
                // key ends up as "0".
                if (sChannel == null) {
                    int cd = appInfo.metaData.getInt("InstallChannel");
                    sChannel = cd + "";
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "Exception", e);
        }
        return sChannel;
    }

    /**
     * 获取平台号
     */
    public static String getPlatform(Context context) {
        if (context == null) {
            return sPlatform;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            // Same string-then-int fallback as getChannel, read from the Platform key.
            sPlatform = appInfo.metaData.getString("Platform");
            if (sPlatform == null) {
                int cd = appInfo.metaData.getInt("Platform");
                sPlatform = cd + "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "Exception", e);
        }
        return sPlatform;
    }

    public static String getPlatformAddChannel(Context context) {
        // Both lookups get the same Context, so with a null one this joins the two cached values,
        // giving "null|null" if neither was read before.
        return getPlatform(context) + "|" + getChannel(context);
    }

    /**
     * 获取信标通道号
     */
    public static String getBeaconChannel(Context context) {
        if (context == null) {
            return sBeaconChannel;
        }
        // The value is read once and then kept. Once the package is found with its meta-data,
        // getMetaData never returns an empty value, so later calls reuse the first result.
        if (TextUtils.isEmpty(sBeaconChannel)) {
            sBeaconChannel = getMetaData(context, "CHANNEL_DENGTA");

        }
        SLog.v(TAG, "getBeaconChannel:" + sBeaconChannel);
        return sBeaconChannel;
    }

    public static String getMetaData(Context context, String code) {
        // The empty string marks failure: null Context, package not found, or no meta-data at all.
        String res = "";
        if (context == null) {
            return res;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // The key is read only as an int with default 0, so a missing key or a string
                // value yields "0" rather than the empty string.
                res = appInfo.metaData.getInt(code) + "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "Exception", e);
        }
        return res;
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return sVersionName;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            sVersionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "getVersionName", e);
        }
        return sVersionName;
    }

    public static int getVersionCode(Context context) {
        if (context == null) {
            return sVersionCode;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            sVersionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "getVersionName", e);
        }
        return sVersionCode;
    }
}
