/*
 * Wearable listener service that takes data items sent from the watch and routes them by path and
 * by the integer "type" in their DataMap. For /wear2mobile items, settings and weather values are
 * copied into SharedPreferences, watch info and apply results are handed to the WatchFaceManager
 * singleton, and a settings change is broadcast. On peer connect, it asks the watch for its info
 * and starts the weather alarm; on disconnect, it sends a PEER_DISCONNECTED broadcast. Messages
 * and other lifecycle callbacks are only logged.
 */
package com.quasavel.platform.service;

import android.content.Intent;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.apply.WearDataSender;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.util.WatchBroadcaster;
import com.quasavel.platform.util.WeatherAlarmScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener Serivice
 */
public class DataListenerService extends WearableListenerService{

    private static final String logTag = DataListenerService.class.getSimpleName();

    @Override
    public void onCreate() {

        SLog.v(logTag, "onCreate");
        super.onCreate();
    }


    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        SLog.v(logTag, "onDataChanged");
        // Each event is frozen before the buffer is closed, because items from a DataEventBuffer
        // become invalid once it is released.
        final List<DataEvent> events = new ArrayList<DataEvent>();
        for (DataEvent event : dataEvents) {
            events.add(event.freeze());
        }
        dataEvents.close();

        for (DataEvent event : events) {
            DataItem dataItem = event.getDataItem();
            // Only the URI path is matched; the host part, which names the sending node, is
            // ignored.
            String path = dataItem.getUri().getPath();

            SLog.v(logTag, "onDataChanged path:" + path);
            if ("/wear2mobile".equals(path)) {
                DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
                // DataMap.getInt returns 0 for a missing key, so an item without "type" matches
                // none of the branches unless a constant equals 0.
                final int type = dataMapItem.getDataMap().getInt("type");
                SLog.d(logTag, "onDataChanged uri:" + dataMapItem.getUri() + ";type:" + type);
                if (type == Constants.TYPE_SYNC_MOBILE_SETTINGS) {
                    SLog.d(logTag, "receive sync mobile settings result message from wear");
                    SLog.v(logTag, "saveMobileSettingsFromWear");
                    // Each key is copied only when present, so keys missing from the item keep
                    // their last stored values.
                    if (dataMapItem.getDataMap().containsKey("type")) {
                        int typeSaved = dataMapItem.getDataMap().getInt("type");
                        SharedPreferencesUtils.setInt(getApplicationContext(), "type", typeSaved);
                    }

                    if (dataMapItem.getDataMap().containsKey("step_count")) {
                        int stepCount = dataMapItem.getDataMap().getInt("step_count");
                        SharedPreferencesUtils.setInt(getApplicationContext(), "step_count", stepCount);
                    }

                    if (dataMapItem.getDataMap().containsKey("watch_battery_level")) {
                        int wearBatteryLevel = dataMapItem.getDataMap().getInt("watch_battery_level");
                        SharedPreferencesUtils.setInt(getApplicationContext(), "watch_battery_level", wearBatteryLevel);
                    }

                    if (dataMapItem.getDataMap().containsKey("timestamp")) {
                        long timestamp = dataMapItem.getDataMap().getLong("timestamp");
                        // Stored with setLong because the watch sends timestamp as a long.
                        SharedPreferencesUtils.setLong(getApplicationContext(), "timestamp", timestamp);
                    }
                    // The broadcast goes out after all the preference writes and carries the whole
                    // item.
                    WatchBroadcaster.broadcastMobileSettingsChanged(dataMapItem);
                } else if (type == Constants.TYPE_SYNC_WEAR_INFO) {
                    SLog.d(logTag, "receive wear info from wear");
                    // 收到手表端返回的信息
                    WatchFaceManager.getInstance().handleWatchData(dataMapItem);
                } else if (type == Constants.TYPE_SYNC_WATCH_ZIP) {
                    // 收到手表端返回的应用结果
                    SLog.d(logTag, "receive sync watch zip result message from wear");
                    // Missing keys fall back to "" and 0, and the result is always reported as a
                    // success.
                    String packageName = "";
                    if (dataMapItem.getDataMap().containsKey("using_watch_packagename")) {
                        packageName = dataMapItem.getDataMap().getString("using_watch_packagename");
                    }

                    int versionCode = 0;
                    if (dataMapItem.getDataMap().containsKey("using_watch_face_version")) {
                        versionCode = dataMapItem.getDataMap().getInt("using_watch_face_version");
                    }

                    WatchFaceManager.getInstance().onApplyResult(packageName, versionCode, true);
                } else if (type == Constants.TYPE_SYNC_WEATHER_INFO) {
                    // 收到手表端返回的天气情况
                    SLog.d(logTag, "receive weather info from wear");

                    // The watch's dotted keys are stored under the same preference keys that
                    // WeatherRefreshTask writes, so whichever source writes last wins:
                    // weather.temperature to weather_temp, weather.status to weather_status, and
                    // the max and min values to the today_max and today_min keys.
                    if (dataMapItem.getDataMap().containsKey("weather.temperature")) {
                        String weatherTemp = dataMapItem.getDataMap().getString("weather.temperature");
                        SharedPreferencesUtils.setString(getApplicationContext(), "weather_temp", weatherTemp);
                    }

                    if (dataMapItem.getDataMap().containsKey("weather.status")) {
                        String weatherStatus = dataMapItem.getDataMap().getString("weather.status");
                        SharedPreferencesUtils.setString(getApplicationContext(), "weather_status", weatherStatus);
                    }

                    if (dataMapItem.getDataMap().containsKey("weather.temperature.max")) {
                        String weatherTempMax = dataMapItem.getDataMap().getString("weather.temperature.max");
                        SharedPreferencesUtils.setString(getApplicationContext(), "weather_temp_today_max", weatherTempMax);
                    }

                    if (dataMapItem.getDataMap().containsKey("weather.temperature.min")) {
                        String weatherTempMin = dataMapItem.getDataMap().getString("weather.temperature.min");
                        SharedPreferencesUtils.setString(getApplicationContext(), "weather_temp_today_min", weatherTempMin);
                    }
                }
            } else if ("/mobile2wear".equals(path)) {
                // Items on the phone-to-watch path are only logged, and any other path is ignored.
                SLog.v(logTag, "TEST: handleDataEvent path:" + path);
            }
        }

    }

    @Override
    public void onDestroy() {
        SLog.v(logTag, "onDestroy");
        super.onDestroy();
    }


    /**
     * Messages are logged and not otherwise handled.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        SLog.v(logTag, "onMessageReceived");
    }


    @Override
    public void onPeerConnected(Node node) {
        SLog.v(logTag, "onPeerConnected");
        SLog.d(logTag, "onPeerConnected id:" + node.getId() + ";displayName:" + node.getDisplayName() + ";pid:" + android.os.Process.myPid());
        // 当手机、手表连接时，请求手表信息
        WearDataSender.getInstance().requestWearInfo();

        // The interval comes from preferences, with DEFAULT_WEATHER_CHECK_INTERVAL when none has
        // been saved.
        int checkIntervalInSeconds = SharedPreferencesUtils.getInt(this, "weather_check_interval", Constants.DEFAULT_WEATHER_CHECK_INTERVAL);
        WeatherAlarmScheduler.startWeatherAlarm(this, checkIntervalInSeconds);
        SLog.v(logTag, "onPeerConnected startWeatherAlarm");
    }

    @Override
    public void onPeerDisconnected(Node node) {
        SLog.v(logTag, "onPeerDisconnected");
        SLog.d(logTag, "onPeerDisconnected id:" + node.getId() + ";displayName:" + node.getDisplayName() + ";pid:" + android.os.Process.myPid());

        // Only the action string is broadcast; the node's id and name are logged but not put in
        // the intent.
        this.sendBroadcast(new Intent("com.quasavel.platform.action.PEER_DISCONNECTED"));

        SLog.v(logTag, "onPeerDisconnected startWeatherAlarm");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.v(logTag, "onStartCommand");
        // Keeps the base class's start mode.
        return super.onStartCommand(intent, flags, startId);
    }

}
