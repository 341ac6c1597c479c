/* Stand-in for the Facebook SDK's FacebookSdk: keeps the application context and id. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    static Context applicationContext;
    static String applicationId;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    /**
     * A fixed string, where the real SDK returns its version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
