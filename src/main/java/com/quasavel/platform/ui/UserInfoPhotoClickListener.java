/*
 * Handles a tap on the avatar by opening the activity's photo source dialog, then reporting
 * statistic code 35.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class UserInfoPhotoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoPhotoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSelectPhotoDialog();
        StatReporter.report(35);
    }
}
