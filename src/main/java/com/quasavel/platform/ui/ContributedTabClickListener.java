/*
 * Click listener for the contributed tab of MainActivity's pager.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

/**
 * Moves the pager to page index 1 with animation, then reports statistic event 28.
 */
final class ContributedTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    ContributedTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(1, true);
        // Reporting comes after the page change, so the page still switches if the dispatcher
        // drops the event.
        StatReporter.report(28);
    }
}
