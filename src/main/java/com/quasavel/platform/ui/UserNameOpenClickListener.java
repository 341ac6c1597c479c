/*
 * Opens the name editing screen from the user info screen with a plain intent carrying no extras,
 * then reports statistic code 36.
 */
package com.quasavel.platform.ui;

import android.content.Intent;
import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class UserNameOpenClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserNameOpenClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, UserNameActivity.class);
        activity.startActivity(intent);
        StatReporter.report(36);
    }
}
