/*
 * Starts a logout from the user info screen's button. The activity's logoutListener is set before
 * logout() is called, so a result delivered during or after that call reaches LogoutCallback
 * rather than a previously set listener.
 */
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
        // Registers the activity's logout callback as login-state listener, logs out, then reports
        // code 38.
        UserLoginManager.getInstance().setLoginStateListener(activity.logoutListener);
        UserLoginManager.getInstance().logout(activity);
        StatReporter.report(38);
    }
}
