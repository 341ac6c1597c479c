/*
 * When the featured tab is tapped, switches the main pager to its first page with a smooth scroll,
 * then reports statistic 27.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class FeaturedTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    FeaturedTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(0, true);
        StatReporter.report(27);
    }
}
