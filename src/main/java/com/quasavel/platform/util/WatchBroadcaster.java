/*
 * Relays watch-side data to other components as broadcasts sent through the application context. A
 * watch change is sent as the caller's bundle as-is. A mobile settings change sends selected
 * values of a wearable DataMapItem, and a weather update sends its figures as strings. Each method
 * builds one intent with its own action and sends it at once; none keep state.
 */
package com.quasavel.platform.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.wearable.DataMapItem;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.weather.WeatherInfo;

public class WatchBroadcaster {
    private static final String logTag = WatchBroadcaster.class.getSimpleName();

    public static void broadcastWatchChanged(Bundle bundle){
        Intent intent = new Intent(Constants.ACTION_WATCH_CHANGED);
        Context appContext = PlatformApplication.getAppContext();
        // Every key in the bundle is copied, so receivers see exactly what the caller passed.
        intent.putExtras(bundle);
        appContext.sendBroadcast(intent);
    }

    public static void broadcastMobileSettingsChanged(DataMapItem dataMapItem){
        SLog.v(logTag, "notify setting plugin wear settings");
        Intent intent = new Intent(Constants.ACTION_MOBILE_SETTINGS_CHANGED);
        Context appContext = PlatformApplication.getAppContext();
        // Each value is copied only when its key is present, so an absent key stays absent on the
        // intent instead of arriving as zero. The timestamp is read as a long and the rest as
        // ints.
        if(dataMapItem.getDataMap().containsKey(Constants.DATA_TYPE)){
			intent.putExtra(Constants.DATA_TYPE, dataMapItem.getDataMap().getInt(Constants.DATA_TYPE));
		}
        if(dataMapItem.getDataMap().containsKey(Constants.DATA_STEP_COUNT)){
			intent.putExtra(Constants.DATA_STEP_COUNT, dataMapItem.getDataMap().getInt(Constants.DATA_STEP_COUNT));
		}
        if(dataMapItem.getDataMap().containsKey(Constants.DATA_WATCH_BATTERY_LEVEL)){
			intent.putExtra(Constants.DATA_WATCH_BATTERY_LEVEL, dataMapItem.getDataMap().getInt(Constants.DATA_WATCH_BATTERY_LEVEL));
		}
        if(dataMapItem.getDataMap().containsKey(Constants.DATA_TIMESTAMP)){
		    intent.putExtra(Constants.DATA_TIMESTAMP, dataMapItem.getDataMap().getLong(Constants.DATA_TIMESTAMP));
		}

        appContext.sendBroadcast(intent);
    }

	public static void broadcastWeatherInfo(WeatherInfo weatherInfo){
		SLog.v(logTag, "notify setting plugin weather info");
		Context appContext = PlatformApplication.getAppContext();
		Intent intent = new Intent(Constants.ACTION_WEATHER_INFO_CHANGED);
		// Numbers become strings through "" + value, so receivers must read these extras as
		// strings.
		intent.putExtra(Constants.DATA_WEATHER_STATUS, ""+weatherInfo.statusIndex);
		intent.putExtra(Constants.DATA_WEATHER_TEMP, ""+weatherInfo.currentTemp);
		intent.putExtra(Constants.DATA_WEATHER_TEMP_TODAY_MAX, ""+weatherInfo.maxTemp);
		intent.putExtra(Constants.DATA_WEATHER_TEMP_TODAY_MIN, ""+weatherInfo.minTemp);
		appContext.sendBroadcast(intent);
	}
}
