/*
 * Unlike pull-to-refresh, this reloads the banner from cache rather than the server, then
 * reinitialises the watch face list.
 */
package com.quasavel.platform.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final WatchFaceListFragment fragment;

    RefreshClickListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadBannerFromCache();
        fragment.initWatchFaceList();
    }
}
