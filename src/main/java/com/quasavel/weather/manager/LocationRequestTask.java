/*
 * Runs on the main looper to start location updates for LocationHelper. It stores the manager on
 * the helper so that LocationCallback can remove the updates later.
 */
package com.quasavel.weather.manager;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationManager;

final class LocationRequestTask implements Runnable {

    private final Context context;
    final LocationHelper owner;

    LocationRequestTask(LocationHelper helper, Context context) {
        this.owner = helper;
        this.context = context;
    }

    /**
     *  调用 requestLocationUpdates()方法获取位置，需要传入对应的 TencentLocationRequest 和 TencentLocationListener 对象
     */
    @Override
    public final void run() {
        try {
            owner.locationManager = TencentLocationManager.getInstance(context);
            int result = owner.locationManager.requestLocationUpdates(owner.request, owner.listener);
            // A nonzero result counts as failure: the flag is set and the waiter is woken at once
            // rather than sleeping out its timeout.
            if (result != 0) {
                owner.lock.lock();
                try {
                    owner.resultReady = true;
                    owner.locationReady.signalAll();
                } finally {
                    owner.lock.unlock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
