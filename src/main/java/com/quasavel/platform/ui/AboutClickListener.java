/*
 * Click listener that, on each click, asks the host MainActivity of a WatchFaceListFragment to
 * show its about dialog; the activity is looked up at click time, not at construction.
 */
package com.quasavel.platform.ui;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final WatchFaceListFragment fragment;

    AboutClickListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when isUnavailable; the host activity must be a MainActivity or the cast fails.
        if (!fragment.isUnavailable()) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.showAboutDialog();
        }
    }
}
