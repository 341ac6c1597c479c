/*
 * Opens a tapped banner. Each banner page gets its own instance holding that page's model, and a
 * click is passed to the hosting MainActivity's onBannerClick only while the fragment is active.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.model.BannerImageModel;

final class BannerClickListener implements View.OnClickListener {
    final WatchFaceListFragment fragment;

    final BannerImageModel model;

    BannerClickListener(WatchFaceListFragment fragment, BannerImageModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isFragmentActive()) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.onBannerClick(model);
        }
    }
}
