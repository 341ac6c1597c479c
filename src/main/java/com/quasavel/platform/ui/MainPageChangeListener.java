/*
 * Keeps the tab bar in step with the main pager. On every page selection it returns the featured,
 * contributed and mine tabs to an unselected icon and the default text color, then highlights the
 * one matching the new position. The scroll callbacks are left empty.
 */
package com.quasavel.platform.ui;

import android.support.v4.view.ViewPager;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;

/**
 * Callback for main page changing event.
 */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        SLog.v(MainActivity.TAG, "onPageSelected " + position);

        // Resetting all three first leaves exactly one tab highlighted afterwards; the mine views
        // are reset even when that tab is hidden.
        activity.featuredIcon.setSelected(false);
        activity.featuredText.setTextColor(activity.getResources().getColor(
                R.color.tab_item_default_text_color));
        activity.contributedIcon.setSelected(false);
        activity.contributedText.setTextColor(activity.getResources().getColor(
                R.color.tab_item_default_text_color));
        activity.mineIcon.setSelected(false);
        activity.mineText.setTextColor(activity.getResources().getColor(
                R.color.tab_item_default_text_color));

        // Positions map 0 to featured, 1 to contributed and 2 to mine; any other position leaves
        // every tab unselected.
        switch (position) {
            case 0:
                activity.featuredIcon.setSelected(true);
                activity.featuredText.setTextColor(activity.getResources().getColor(R.color.purple));
                break;
            case 1:
                activity.contributedIcon.setSelected(true);
                activity.contributedText.setTextColor(activity.getResources().getColor(
                        R.color.purple));
                break;
            case 2:
                activity.mineIcon.setSelected(true);
                activity.mineText.setTextColor(activity.getResources().getColor(R.color.purple));
                break;
        }
    }
}
