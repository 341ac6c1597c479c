/*
 * Runs the list fragment's UI work on the handler's thread, chosen by message code: banner
 * rebuild, grid refresh, toast, banner auto-advance and end of loading. Most cases first check
 * that the fragment is active or available, because a message may run after the fragment has gone.
 */
package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.BannerImageModel;

import java.util.List;

final class WatchFaceListHandler extends Handler {
    static final int MSG_REFRESH_BANNER = 1;

    static final int MSG_REFRESH_WATCH_FACE_LIST = 2;

    static final int MSG_SHOW_MESSAGE = 3;

    static final int MSG_NEXT_BANNER = 4;

    /**
     * Auto-advance period in milliseconds, 10 seconds.
     */
    static final int NEXT_BANNER_DELAY = 10000;

    static final int MSG_HIDE_LOADING = 5;

    final WatchFaceListFragment fragment;

    WatchFaceListHandler(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_BANNER:
                List<BannerImageModel> models = (List<BannerImageModel>) msg.obj;
                fragment.refreshBanner(models);
                break;
            case MSG_REFRESH_WATCH_FACE_LIST:
                fragment.updateWatchFaceAdapter();
                break;
            case MSG_SHOW_MESSAGE:
                String alert = (String) msg.obj;
                if (!fragment.isUnavailable()) {
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    activity.showToast(alert);
                }
                break;
            // Moves one page forward, wrapping after the last, then queues itself again. This
            // gives a 10 s cycle that stops once the fragment is inactive or refreshBanner removes
            // it. Example: with 3 pages, item 0 goes to 1, and item 2 (at least 3 − 1) goes back
            // to 0.
            case MSG_NEXT_BANNER:
                if (fragment.isFragmentActive()) {
                    int item = fragment.bannerViewPager.getCurrentItem();
                    if (item >= fragment.pageViews.size() - 1) {
                        item = 0;
                    } else {
                        item += 1;
                    }
                    SLog.v(WatchFaceListFragment.TAG,
                                    "MSG_NEXT_BANNER " + item
                                    + ", mPageViews.size():"
                                    + fragment.pageViews.size());
                    fragment.bannerViewPager.setCurrentItem(item, true);
                    fragment.handler.sendEmptyMessageDelayed(MSG_NEXT_BANNER,
                                                             NEXT_BANNER_DELAY);
                }
                break;
            // Only this case makes contentView visible again after initWatchFaceList hid it for
            // loading.
            case MSG_HIDE_LOADING:
                if (fragment.isFragmentActive()) {
                    fragment.hideLoading();
                    fragment.contentView.setVisibility(View.VISIBLE);
                }
        }
    }
}
