/*
 * Receives the location result that LocationHelper waits for. It stores the result on the helper
 * whatever the error code and stops further updates. Then, under the helper's lock, it sets the
 * ready flag and wakes any thread blocked in getLocation.
 */
package com.quasavel.weather.manager;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

final class LocationCallback implements TencentLocationListener {
    final LocationHelper owner;

    LocationCallback(LocationHelper helper) {
        this.owner = helper;
    }

    /**
     * 位置接口的回调
     */
    @Override
    public final void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        owner.location = tencentLocation;
        owner.locationManager.removeUpdates(this);
        owner.lock.lock();
        try {
            owner.resultReady = true;
            owner.locationReady.signalAll();
        } finally {
            owner.lock.unlock();
        }
    }


    /**
     * 腾讯位置接口状态的回调
     */
    @Override
    public final void onStatusUpdate(String name, int status, String desc) {
    }
}
