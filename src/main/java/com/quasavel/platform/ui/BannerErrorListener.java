/*
 * Handles a failed banner request by logging the Volley error under the list fragment's tag.
 * Nothing else changes, so any banners already shown from the cache stay in place.
 */
package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;

final class BannerErrorListener implements Response.ErrorListener {
    final WatchFaceListFragment fragment;

    BannerErrorListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SLog.e(WatchFaceListFragment.TAG, "initBanner request error ",
                                   error);
    }
}
