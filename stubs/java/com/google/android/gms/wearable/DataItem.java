/* Stand-in for the Wearable API's DataItem: a DataMap (with its Assets) stored under a wear:// uri. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    final DataMap dataMap;

    /** A caller (a test) builds the items the watch would send, e.g. wear://watch/wear2mobile. */
    public DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    public DataItem freeze() {
        return new DataItem(uri, new DataMap(dataMap));
    }
}
