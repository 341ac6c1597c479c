/*
 * Wraps the callback-based Tencent location API in a blocking call. getLocation clears a ready
 * flag, posts a LocationRequestTask to the main looper, then waits on a condition until
 * LocationCallback or the task's failure path sets the flag, or until the timeout passes. The
 * lock, flag, condition, manager and last fix are package fields shared with those two classes.
 */
package com.quasavel.weather.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class LocationHelper {
    final static String TAG = LocationHelper.class.getSimpleName();

    TencentLocationManager locationManager;
    TencentLocationRequest request;
    TencentLocationListener listener;
    TencentLocation location;

    boolean resultReady;
    ReentrantLock lock;
    Condition locationReady;
    private Handler handler;

    public LocationHelper() {
      lock = new ReentrantLock();
      locationReady = lock.newCondition();
      handler = new Handler(Looper.getMainLooper());
      listener = new LocationCallback(this);
      request = TencentLocationRequest.create();
      request.setInterval(1000);
      request.setAllowCache(true);
      request.setRequestLevel(3);
    }

    /**
     * 获取位置，最多等待 timeout 毫秒
     */
    public final TencentLocation getLocation(Context context, long timeout) {
        lock.lock();
        try {
          resultReady = false;
        } finally {
          lock.unlock();
        }
        // If called from the main thread, this task cannot run until the wait below ends, so the
        // call sits out the whole timeout.
        handler.post(new LocationRequestTask(this, context));
        lock.lock();
        try {
          if (!resultReady) {
            locationReady.await(timeout, TimeUnit.MILLISECONDS);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        } finally {
          lock.unlock();
        }
        // This field is never cleared, so after a timeout or a failed request it is null or holds
        // a fix from an earlier call.
        return location;
    }
}
