/*
 * Runnable that resizes a view to fill its parent's width and to a height of 20/27 of the screen
 * width, then logs both numbers.
 */
package com.quasavel.platform.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.ScreenUtils;

final class BannerHeightAdjuster implements Runnable {

    final DetailActivity activity;
    final View view;

    BannerHeightAdjuster(DetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        int w = ScreenUtils.getWidth(activity);
        // Integer arithmetic truncates the height. A 1080-pixel screen gives 1080 * 20 / 27 = 800.
        int h = w * 20 / 27;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        view.setLayoutParams(p);
        SLog.v(DetailActivity.TAG, "init adjust banner height " + w + ", " + h);
    }
}
