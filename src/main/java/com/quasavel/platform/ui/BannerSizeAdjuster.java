/*
 * Sizes the banner view to full width and a height of 7/12 of the screen width, a 12:7 ratio. It
 * does nothing unless the fragment is active.
 */
package com.quasavel.platform.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.ScreenUtils;

final class BannerSizeAdjuster implements Runnable {
    final WatchFaceListFragment fragment;
    final View bannerView;

    BannerSizeAdjuster(WatchFaceListFragment fragment, View bannerView) {
        this.fragment = fragment;
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (fragment.isFragmentActive()) {
            int windowWidth = ScreenUtils.getWidth(fragment.getActivity());
            // Integer arithmetic: a 1080-pixel width gives 7560 / 12 = 630, and 720 gives 420.
            int bannerHeight = windowWidth * 7 / 12;
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
            bannerView.setLayoutParams(para);
            SLog.v(WatchFaceListFragment.TAG, "init adjust banner height " + windowWidth + ", " + bannerHeight);
        }
    }
}
