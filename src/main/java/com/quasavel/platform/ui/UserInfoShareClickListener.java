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
        // Opens the about page first, then reports the click with code 37.
        activity.showAboutDialog();
        StatReporter.report(37);
    }
}
