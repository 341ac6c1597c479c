/*
 * Sensor callback that copies x, y and z of each accelerometer or magnetometer event into
 * CompassService's arrays, then has the service recompute the azimuth from both.
 */
package com.quasavel.platform.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the latest accelerometer and magnetometer samples in the service and lets it recompute the
 * azimuth after each one.
 */
final class CompassSensorListener implements SensorEventListener {
    private final CompassService service;

    CompassSensorListener(CompassService service) {
        this.service = service;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, service.accelerometerValues, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, service.magneticValues, 0, 3);
        }
        // Runs after every event, including sensor types other than the two above, so the azimuth
        // always uses the latest sample of each sensor; until both have reported, one array still
        // holds its initial contents.
        service.notifyAzimuth();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
