/*
 * Keeps the step-counter sensor and a date and time change receiver registered while the service
 * runs, except on Ticwear, where start does nothing. onCreate registers each of them once, guarded
 * by a flag; onDestroy undoes each registration and clears its flag, so the flags always match
 * what is registered. The step listener and the receiver are both built with this service, and
 * they handle the events.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;

/**
 * 运动步数获取服务。
 */
public class StepCountService extends Service {
    static final String TAG = StepCountService.class.getSimpleName();
    private boolean registered;
    private boolean receiverRegistered;

    private SensorManager sensorManager;
    private Sensor stepSensor;
    private SensorEventListener sensorListener = new StepSensorListener(this);
    private BroadcastReceiver timeChangeReceiver = new TimeChangeReceiver(this);

    /**
     * Ticwear设备上不启动此服务。
     */
    public static void start(final Context context) {
        // Unlike the other start methods there is no null check here, because the context goes
        // straight to getPlatform.
        if (!MiscUtils.getPlatform(context).equals("ticwear")) {
            context.startService(new Intent(context, StepCountService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        SLog.d(TAG, "onCreate");
        super.onCreate();

        if (!registered) {
            if (sensorManager == null) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            }

            if (stepSensor == null) {
                stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            }

            // The step counter reports a running total, so the normal rate is enough and no steps
            // are missed between events.
            sensorManager.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);

            registered = true;
        }

        //监听日期和时间的改变
        if (!receiverRegistered) {
            SLog.d(TAG, "registerTimeChangedReceiver");

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
            // Time zone, clock and date changes all go to the same receiver.
            registerReceiver(timeChangeReceiver, intentFilter);

            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        SLog.d(TAG, "onDestroy");

        super.onDestroy();

        if (registered) {
            if (sensorManager != null) {
                // Unregistering with no sensor argument removes the listener from every sensor it
                // is on.
                sensorManager.unregisterListener(sensorListener);
            }

            registered = false;
        }

        if (receiverRegistered) {
            SLog.d(TAG, "unregisterTimeChangedReceiver");

            unregisterReceiver(timeChangeReceiver);

            receiverRegistered = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.d(TAG, "onStartCommand");

        // Repeated start calls do no extra work apart from logging, because the registrations are
        // made once in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }
}
