/*
 * A TextView reports 0 lines before it is laid out, so this must run after layout or the button
 * always stays hidden.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.common.util.SLog;

// show the expand button only when the description exceeds its max lines
final class DescriptionLayoutRunnable implements Runnable {
    final DetailActivity activity;

    DescriptionLayoutRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once DescriptionExpandClickListener has set max lines to Integer.MAX_VALUE, running this
        // again yields GONE.
        int visible = activity.descriptionView.getLineCount() > activity.descriptionView.getMaxLines() ?
                View.VISIBLE : View.GONE;
        activity.detailButton.setVisibility(visible);
        SLog.v(DetailActivity.TAG, "refreshDetail line count:" + activity.descriptionView.getLineCount());
    }

}
