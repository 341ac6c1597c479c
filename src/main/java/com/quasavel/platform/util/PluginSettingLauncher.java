/*
 * Opens the host settings screen for a watch face's setting APK. The archive at wapkPath is parsed
 * for its entry activity. An intent to HostSettingActivity then carries the APK and Lua paths,
 * that activity name and the face's saved settings. It also carries the last stored weather, step,
 * battery and shape values. Every failure inside, including a null archive parse, is caught and
 * only logged, so the caller gets no signal.
 */
package com.quasavel.platform.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.ui.HostSettingActivity;

public class PluginSettingLauncher {
    private static final String logTag = PluginSettingLauncher.class.getSimpleName();

    /**
     * 解析包名，startActivity
     */
    public static void startSettingHostActivity(Context context, String magicId, String wapkPath, String luaPath) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(wapkPath,
                    PackageManager.GET_ACTIVITIES);
            // getPackageArchiveInfo returns null for an unparseable archive, and the
            // NullPointerException that follows here lands in the catch block.
            Bundle metaData = pkgInfo.applicationInfo.metaData;
            String mainActivityName = "";
            if (metaData != null) {
                mainActivityName = metaData.getString(Constants.META_DATA_MAIN_ACTIVITY);
            }
            // Without a main-activity meta-data entry the first declared activity is used; an
            // archive with no activities throws here and is caught below.
            if (TextUtils.isEmpty(mainActivityName)) {
                mainActivityName = pkgInfo.activities[0].name;
            }
            if (TextUtils.isEmpty(mainActivityName)) {
                return;
            }

            Intent pluginIntent = new Intent(context, HostSettingActivity.class);
            pluginIntent.putExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_APK_PATH", wapkPath);
            pluginIntent.putExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_LUA_PATH", luaPath);
            pluginIntent.putExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_ACTIIVTY_CLASS_NAME", mainActivityName);

            //传递个性化设置数据到设置Apk
            String watchFaceSettings = WatchFaceManager.getInstance().getWatchFaceSettings(magicId);
            pluginIntent.putExtra("saved_settings", watchFaceSettings);

			//天气数据
			String temperature = SharedPreferencesUtils.getString(context, Constants.DATA_WEATHER_TEMP, "2147483647");
			String status = SharedPreferencesUtils.getString(context, Constants.DATA_WEATHER_STATUS, Constants.DEFAULT_WEATHER_STATUS);

			//步数、电量等信息
			int stepNumber = SharedPreferencesUtils.getInt(context, Constants.DATA_STEP_COUNT, 0);
			// With no stored readings, steps default to 0 and battery to 80.
			int powerRemaining = SharedPreferencesUtils.getInt(context, Constants.DATA_WATCH_BATTERY_LEVEL, 80);
			String type_shape = SharedPreferencesUtils.getString(context, Constants.DATA_SHAPE, Constants.SHAPE_ROUND);

			//温度
			pluginIntent.putExtra(Constants.PROPERTY_WEATHER_TEMPERATURE, temperature);
			//天气状态
			pluginIntent.putExtra(Constants.PROPERTY_WEATHER_STATUS, status);
			// Step count and battery level are stored as ints but sent as strings, like the
			// weather extras.
			pluginIntent.putExtra(Constants.PROPERTY_STEP_TODAY_COUNT, "" + stepNumber);
			pluginIntent.putExtra(Constants.PROPERTY_WATCH_BATTERY_LEVEL, "" + powerRemaining);
			pluginIntent.putExtra("hw.watch_shape_type", type_shape);

            SLog.v(logTag, "startSettingHostActivity before");
            context.startActivity(pluginIntent);
            SLog.v(logTag, "startSettingHostActivity after");
        } catch (Exception e) {
            SLog.e(logTag, "startSettingHostActivity ", e);
        }
    }

}
