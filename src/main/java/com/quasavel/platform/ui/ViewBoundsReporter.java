/*
 * Runnable that copies a view's left, right, top and bottom positions, relative to its parent,
 * into a Rect. It passes the Rect to the activity's swipe-back layout and logs it.
 */
package com.quasavel.platform.ui;

import android.graphics.Rect;
import android.view.View;

import com.quasavel.platform.common.util.SLog;

final class ViewBoundsReporter implements Runnable {

    final DetailActivity activity;
    final View view;
    
    ViewBoundsReporter(DetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // The positions are read when run, not when the object is built, so they reflect layout at
        // that moment.
        Rect bounds = new Rect();
        bounds.left = view.getLeft();
        bounds.right = view.getRight();
        bounds.top = view.getTop();
        bounds.bottom = view.getBottom();

        activity.swipeBackLayout.reportBounds(bounds);
        SLog.v(DetailActivity.TAG, bounds.toString());
    }
}
