package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.quasavel.platform.model.BannerImageModel;

/**
 * Passes the banner array from a successful Volley request straight to onBannerResponse.
 */
final class BannerResponseListener implements Response.Listener<BannerImageModel[]> {
    final WatchFaceListFragment fragment;

    BannerResponseListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BannerImageModel[] imageModels) {
        fragment.onBannerResponse(imageModels);
    }
}
