/*
 * Closes the detail screen on click, reporting stat 21 before finish() so the event is recorded
 * first.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class DetailCloseClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailCloseClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report(21);
        activity.finish();
    }
}
