/* Stand-in for Fabric (shrunk name d): keeps the kits the app starts. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class d {
    private static d instance;
    private final List<Object> kits;

    private d(List<Object> kits) {
        this.kits = kits;
    }

    /** with */
    public static synchronized d a(Context context, Object... kits) {
        instance = new d(Arrays.asList(kits));
        return instance;
    }
}
