/*
 * Click listener for the third tab of MainActivity's pager; it switches the page and then reports
 * statistic code 29.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

/**
 * Moves the pager to page index 2 with animation. That page exists only while mineTabEnabled gives
 * the adapter three pages.
 */
final class MineTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MineTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // ViewPager clamps an index past its last page, so when there are only two pages this
        // lands on page index 1.
        activity.viewPager.setCurrentItem(2, true);
        StatReporter.report(29);
    }
}
