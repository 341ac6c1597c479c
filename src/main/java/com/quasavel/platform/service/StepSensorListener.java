/*
 * Forwards every step counter reading to StepManager, which owns the conversion from a boot-time
 * total to today's steps.
 */
package com.quasavel.platform.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.manager.StepManager;

/**
 * Hands the step counter's total since boot to StepManager, which turns it into today's count.
 */
final class StepSensorListener implements SensorEventListener {

    StepSensorListener(StepCountService service) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SLog.d(StepCountService.TAG, "step counter:" + event.values[0]);
        // values[0] is a float running total since boot; the cast truncates it to int before
        // StepManager sees it, and each reading is logged first under the service's tag.
        StepManager.getInstance().setSensorStepCount((int) event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
