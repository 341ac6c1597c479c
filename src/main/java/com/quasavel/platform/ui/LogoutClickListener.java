package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

final class LogoutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    LogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Registers the activity's user-info listener and the activity itself as login-state
        // listener, then reports code 38.
        UserLoginManager.getInstance().addUserInfoListener(activity.userInfoListener);
        UserLoginManager.getInstance().setLoginStateListener(activity);
        StatReporter.report(38);
    }
}
