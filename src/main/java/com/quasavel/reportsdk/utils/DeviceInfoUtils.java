/*
 * Gathers device and app facts for reports: a GMT timestamp, whether a network is usable, the
 * QIMEI id from the beacon library and the install channel from manifest meta-data. getQimei and
 * getChannel call LogSwitch.traceQuery just before returning. The channel is kept in a static
 * field, so the last value read is returned again when the context is null or the lookup fails.
 */
package com.quasavel.reportsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Util for device information.
 */
public class DeviceInfoUtils {

    private static final String logTag = DeviceInfoUtils.class.getSimpleName();

    /**
     * A new formatter is built on each call, so no formatter is shared between threads; the result
     * has second precision and no zone suffix, even though it is in GMT.
     */
    public static String getGmtTimestamp(){
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /**
     * 判断是否网络可用
     */
    public static boolean isNetworkAvailable(Context context) {

        // A null context counts as offline rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network, or one that reports itself unavailable, both give false.
        if (networkinfo == null || !networkinfo.isAvailable()) {
            return false;
        }

        return true;
    }

    /**
     * get QIMEI from beacon
     */
    public static String getQimei(){
        // If the beacon call throws, the exception is printed and the empty string is returned.
        String qimei = "";
        try {
            qimei = UserAction.getQIMEI();
        } catch (Exception e) {
            e.printStackTrace();

        }
        if( TextUtils.isEmpty(qimei)){

        }
        LogSwitch.traceQuery();
        return qimei;
    }

    /**
     * Shared across all calls and null until a successful meta-data read.
     */
    private static String channel;
    /**
     * Get channel
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return channel;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all the bundle is null and the channel keeps its last value.
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString("InstallChannel");
                // getString gives null when the value was stored as a number, so it is read again
                // with getInt; a value of 1001 becomes "1001", and a missing key gives getInt's
                // default, so the result is "0".
                if (channel == null) {
                    channel = Integer.toString(appInfo.metaData.getInt("InstallChannel"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the cached channel unchanged.
            e.printStackTrace();
        }
        LogSwitch.traceQuery();
        return channel;
    }
    
}
