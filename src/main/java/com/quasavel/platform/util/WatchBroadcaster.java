package com.quasavel.platform.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.wearable.DataMapItem;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.weather.WeatherInfo;

public class WatchBroadcaster {
    private static final String logTag = WatchBroadcaster.class.getSimpleName();

    /**
     * Sends every bundle entry unchanged as extras of WATCH_CHANGED.
     */
    public static void broadcastWatchChanged(Bundle bundle){
        Intent intent = new Intent("com.quasavel.platform.action.WATCH_CHANGED");
        Context appContext = PlatformApplication.getAppContext();
        intent.putExtras(bundle);
        appContext.sendBroadcast(intent);
    }

    /**
     * Only keys present in the DataMap are copied, so receivers must handle missing extras.
     */
    public static void broadcastMobileSettingsChanged(DataMapItem dataMapItem){
        SLog.v(logTag, "notify setting plugin wear settings");
        Intent intent = new Intent("com.quasavel.platform.action.MOBILE_SETTINGS_CHANGED");
        Context appContext = PlatformApplication.getAppContext();
        if(dataMapItem.getDataMap().containsKey("type")){
			intent.putExtra("type", dataMapItem.getDataMap().getInt("type"));
		}
        if(dataMapItem.getDataMap().containsKey("step_count")){
			intent.putExtra("step_count", dataMapItem.getDataMap().getInt("step_count"));
		}
        if(dataMapItem.getDataMap().containsKey("watch_battery_level")){
			intent.putExtra("watch_battery_level", dataMapItem.getDataMap().getInt("watch_battery_level"));
		}
        if(dataMapItem.getDataMap().containsKey("timestamp")){
		    intent.putExtra("timestamp", dataMapItem.getDataMap().getLong("timestamp"));
		}

        appContext.sendBroadcast(intent);
    }

	/**
	 * All four values are sent as Strings. Their keys match the preference keys that
	 * PluginSettingLauncher reads for weather.
	 */
	public static void broadcastWeatherInfo(WeatherInfo weatherInfo){
		SLog.v(logTag, "notify setting plugin weather info");
		Context appContext = PlatformApplication.getAppContext();
		Intent intent = new Intent("com.quasavel.platform.action.WEATHER_INFO_CHANGED");
		intent.putExtra("weather_status", ""+weatherInfo.statusIndex);
		intent.putExtra("weather_temp", ""+weatherInfo.currentTemp);
		intent.putExtra("weather_temp_today_max", ""+weatherInfo.maxTemp);
		intent.putExtra("weather_temp_today_min", ""+weatherInfo.minTemp);
		appContext.sendBroadcast(intent);
	}
}
