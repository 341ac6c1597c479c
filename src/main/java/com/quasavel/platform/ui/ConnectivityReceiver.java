/*
 * Broadcast receiver bound to MainActivity: on each broadcast it checks the network and, when the
 * network is usable, asks the featured fragment and then the contributed fragment to retry.
 */
package com.quasavel.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quasavel.platform.common.util.NetworkUtils;

/**
 * When the network comes back, both catalogue pages retry a load that failed.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkUseable(context)) {
            // Both fragment fields are dereferenced without a null check, so they must be set
            // before this receiver can fire.
            activity.featuredFragment.retry();
            activity.contributedFragment.retry();
        }
    }
}
