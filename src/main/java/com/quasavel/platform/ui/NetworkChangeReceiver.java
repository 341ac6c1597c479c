/*
 * Connectivity receiver of DetailActivity. Three checks, in order, gate requestData, so that an
 * unusable network or a detail already on screen never triggers a reload.
 */
package com.quasavel.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quasavel.platform.common.util.NetworkUtils;

/**
 * When the network comes back and no detail is shown yet, the detail screen loads it again.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final DetailActivity activity;

    NetworkChangeReceiver(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast at registration is skipped: onCreate has just requested the detail.
        if (!isInitialStickyBroadcast() && NetworkUtils.isNetworkUseable(context) && !activity.hasDetail()) {
            // Runs again on each later qualifying broadcast until hasDetail turns true, for
            // example when the first retry also fails.
            activity.requestData();
        }
    }
}
