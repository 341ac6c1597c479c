package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class UserInfoShareClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoShareClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shares first, then reports the click with code 37.
        activity.share();
        StatReporter.report(37);
    }
}
