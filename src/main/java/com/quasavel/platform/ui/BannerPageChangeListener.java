/*
 * Keeps the banner's auto-advance timer and page dots in step with the ViewPager. When scrolling
 * becomes idle, a fresh delayed next-banner message is scheduled on the fragment's handler. Any
 * other scroll state cancels it, so the banner does not advance while the user drags or the pager
 * settles. Selecting a page enables only the matching dot.
 */
package com.quasavel.platform.ui;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final WatchFaceListFragment fragment;

    BannerPageChangeListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Removing before sending leaves at most one next-banner message queued, so repeated
            // idle states do not stack up advances.
            fragment.handler.removeMessages(
                    WatchFaceListHandler.MSG_NEXT_BANNER);
            fragment.handler.sendEmptyMessageDelayed(
                    WatchFaceListHandler.MSG_NEXT_BANNER, WatchFaceListHandler.NEXT_BANNER_DELAY);
        } else {
            fragment.handler.removeMessages(
                    WatchFaceListHandler.MSG_NEXT_BANNER);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // A position at or beyond the dot count leaves the dots as they are; with 3 dots and
        // position 1, dot 1 is enabled and dots 0 and 2 are disabled.
        if (position < fragment.pageIndicator.getChildCount()) {
            for (int i = 0; i < fragment.pageIndicator.getChildCount(); i++) {
                boolean selected = i == position;
                fragment.pageIndicator.getChildAt(i).setEnabled(selected);
            }
        }
    }
}
