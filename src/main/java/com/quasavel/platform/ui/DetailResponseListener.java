/*
 * Uses the raw Listener type, so the response arrives as Object and is cast; a response of any
 * other type throws ClassCastException. The detail goes to onDetailLoaded together with the id
 * captured at construction.
 */
package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.quasavel.platform.model.WatchFaceDetailModel;

final class DetailResponseListener implements Response.Listener {
    final DetailActivity activity;
    final String watchFaceId;

    DetailResponseListener(DetailActivity activity, String watchFaceId) {
        this.activity = activity;
        this.watchFaceId = watchFaceId;
    }

    @Override
    public void onResponse(Object object) {
        WatchFaceDetailModel detail = (WatchFaceDetailModel) object;
        DetailActivity.onDetailLoaded(activity, detail, watchFaceId);
    }
}
