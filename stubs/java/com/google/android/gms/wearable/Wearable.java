/*
 * Stand-in for Google Play services' Wearable: an in-memory data layer. Each item put through a
 * connected client is kept in PUT_ITEMS (in order) for a caller, e.g. a test, to read; items the
 * watch sends are handed by the caller to the app's WearableListenerService.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Wearable {
    public static final Api API = new Api("Wearable.API");
    public static final String LOCAL_NODE_ID = "local";
    public static final List<DataItem> PUT_ITEMS = Collections.synchronizedList(new ArrayList<DataItem>());

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            final DataItem item;
            final Status status;
            if (client.isConnected()) {
                // The authority is the fixed LOCAL_NODE_ID, where the real data layer uses the
                // local node's id.
                Uri uri = request.getUri().buildUpon().authority(LOCAL_NODE_ID).build();
                item = new DataItem(uri, request.dataMap);
                PUT_ITEMS.add(item);
                status = new Status(0);
            } else {
                item = null;
                status = new Status(17); // API_NOT_CONNECTED: nothing is put
            }
            return new PendingResult<DataItemResult>(new DataItemResult() {
                @Override
                public DataItem getDataItem() {
                    return item;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };

    private Wearable() {
    }
}
