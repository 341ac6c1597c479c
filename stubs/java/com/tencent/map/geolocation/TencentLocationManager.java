/*
 * Stand-in for the Tencent location SDK's TencentLocationManager. Tencent's service is not called:
 * each registered listener gets Android's newest last known location (with the country name from
 * the Geocoder, when the request level asks for it), on the requesting thread's looper, once per
 * interval until removeUpdates. requestLocationUpdates returns 0, or 1 when the device has no fix.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final List<TencentLocationListener> listeners = new ArrayList<TencentLocationListener>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        final Fix fix = lastKnownFix(request.requestLevel >= 3);
        if (fix == null) {
            return 1;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
                // The same fix is sent at every interval; the SDK locates anew for each update.
                listener.onLocationChanged(fix, 0, "ok");
                handler.postDelayed(this, request.interval);
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private Fix lastKnownFix(boolean withNation) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        if (newest == null) {
            return null;
        }
        String nation = "";
        if (withNation && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getCountryName() != null) {
                    nation = found.get(0).getCountryName();
                }
            } catch (Exception e) {
                // no geocoder service: the nation stays unknown
            }
        }
        return new Fix(newest.getLatitude(), newest.getLongitude(), nation);
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String nation;

        Fix(double latitude, double longitude, String nation) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.nation = nation;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getNation() {
            return nation;
        }

        @Override
        public String toString() {
            return "TencentLocation{" + latitude + "," + longitude + "," + nation + "}";
        }
    }
}
