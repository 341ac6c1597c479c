/* Stand-in for the Wearable API's PutDataRequest: the path and DataMap (with its Assets) of an item to put. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final Uri uri;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.uri = new Uri.Builder().scheme("wear").path(path).build();
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }
}
