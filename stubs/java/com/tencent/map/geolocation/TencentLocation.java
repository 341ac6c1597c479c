/* Stand-in for the Tencent location SDK's TencentLocation: one fix. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    /** The country name, in Chinese as the SDK gives it; "" when unknown. */
    String getNation();
}
