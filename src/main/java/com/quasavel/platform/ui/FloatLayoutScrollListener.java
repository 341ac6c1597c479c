package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.ui.view.WithScrollChangeListenerScrollView;

final class FloatLayoutScrollListener implements WithScrollChangeListenerScrollView.ScrollChangeListener {
    final UserCenterFragment fragment;

    FloatLayoutScrollListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(int x, int y) {
        // Offsets at or past scrollDistance show the header; smaller ones hide it but keep its
        // space. With 120, y 119 hides it and y 120 shows it.
        if (y >= fragment.scrollDistance) {
            fragment.floatLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.floatLayout.setVisibility(View.INVISIBLE);
        }
        SLog.v(UserCenterFragment.TAG, "onScrollChanged " + x + ", " + y);
    }
}
