/*
 * Click listener that opens UserInfoActivity's about dialog and counts the click; it keeps no
 * state beyond the activity.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class UserInfoAboutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoAboutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the about page first, then reports the click with code 37.
        activity.showAboutDialog();
        StatReporter.report(37);
    }
}
