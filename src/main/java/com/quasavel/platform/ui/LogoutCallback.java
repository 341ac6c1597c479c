/*
 * Reacts to the logout outcome for the user info screen. A failure is only logged. Success
 * refreshes the shown user info, toasts a confirmation and, 2000 ms later, sends message 12, which
 * UserInfoHandler turns into finish().
 */
package com.quasavel.platform.ui;

import android.widget.Toast;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * The log text follows the callback name: onLoggedOut logs a logout success and onLogoutFailed a
 * failure.
 */
final class LogoutCallback implements UserLoginManager.LoginStateListener{
    final UserInfoActivity activity;

    LogoutCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogoutFailed() {
        SLog.d(UserInfoActivity.TAG, "Logout Failed");
    }

    @Override
    public final void onLoggedOut() {
        SLog.d(UserInfoActivity.TAG, "Logout Success");
        activity.updateUserInfo();
        Toast.makeText(activity, R.string.logout_success, Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessageDelayed(12, 2000);
    }
}
