/* Stand-in for the Facebook SDK's FacebookSdk (shrunk name n): keeps the application context and id. */
package com.facebook;

import android.content.Context;

public final class n {
    static Context applicationContext;
    static String applicationId;

    private n() {
    }

    /** sdkInitialize */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** setApplicationId */
    public static void a(String id) {
        applicationId = id;
    }

    /** getSdkVersion */
    public static String g() {
        return "stand-in";
    }
}
