/*
 * Turns accelerometer and magnetic-field samples into a compass azimuth in degrees and hands it to
 * one static listener. Starting the service registers one sensor listener, built with this
 * service, for both sensors; notifyAzimuth builds a rotation matrix from the two sample arrays,
 * takes the orientation angles and reports the first one in degrees. The listener is static, so
 * every instance shares it and it stays set after the service stops; it may be set before or after
 * start.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.quasavel.platform.common.util.SLog;

/**
 * 指南针传感器服务。
 */
public class CompassService extends Service {
    private static final String TAG = CompassService.class.getSimpleName();
    /**
     * Static and possibly null; notifyAzimuth checks it on each call, and setting it to null
     * simply stops the reports.
     */
    private static OrientationListener listener;
    /**
     * These flags belong to one service object and only ever change from false to true, so each
     * guarded block runs once for the life of that object.
     */
    private boolean registered;
    private boolean unregistered;

    /**
     * 加速度传感器 数据
     */
    float[] accelerometerValues = new float[3];

    /**
     * 地磁场传感器 数据
     */
    float[] magneticValues = new float[3];

    private Sensor accelerometer;
    private Sensor magnetometer;
    private SensorManager sensorManager;

    private SensorEventListener sensorListener = new CompassSensorListener(this);

    /**
     * 计算方位角并通知监听器。
     */
    final void notifyAzimuth() {
        // Reads whatever the two sample arrays hold at call time; both arrays start as zeros, and
        // while either has no usable sample the matrix fails and nothing is reported.
        float[] values = new float[3];
        // Row-major 3x3 rotation matrix; the inclination matrix is passed as null because only the
        // orientation is needed.
        float[] R = new float[9];
        //根据加速度传感器和地磁传感器获得旋转矩阵R[]
        if (!SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues)) {
            return;
        }
        SensorManager.getOrientation(R, values);

        // values[0] is the azimuth in radians from -π to π, so the result runs from -180 to 180;
        // for example π/2 gives 90 and -π/2 gives -90.
        float azimuth = (float) Math.toDegrees(values[0]);

        if (listener != null) {
            listener.onAzimuthChanged(azimuth);
        }
    }

    public static void start(final Context context) {
        if (context != null) {
            context.startService(new Intent(context, CompassService.class));
            SLog.d(TAG, "startService");
        }
    }

    public static void setOrientationListener(final OrientationListener listener) {
        CompassService.listener = listener;
    }

    public static void stop(final Context context) {
        if (context != null) {
            context.stopService(new Intent(context, CompassService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (!registered) {
            if (sensorManager == null) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            }

            if (accelerometer == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }

            if (magnetometer == null) {
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }

            // Both sensors share one listener at the UI rate, so the two sample arrays can update
            // at different moments.
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);

            registered = true;

            SLog.d(TAG, "registerSensers");
        }

        // 注册之后立即获取方向
        notifyAzimuth();

        SLog.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        SLog.d(TAG, "onDestroy");

        super.onDestroy();

        // 停止获取传感器数据
        if (!unregistered) {
            // Flushing first lets buffered samples reach the listener before it is unregistered
            // from each sensor.
            sensorManager.flush(sensorListener);
            sensorManager.unregisterListener(sensorListener, accelerometer);
            sensorManager.unregisterListener(sensorListener, magnetometer);

            unregistered = true;

            SLog.d(TAG, "unregisterSensers");
        }
    }

    /**
     * 方向改变监听器.
     */
    public interface OrientationListener {
        void onAzimuthChanged(float azimuth);
    }
}
