/*
 * Reacts to the login manager's outcome on the login screen; both paths show a short toast and
 * dismiss the loading dialog if one was created.
 */
package com.quasavel.platform.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Login result Listener.
 */
final class LoginResultCallback implements UserLoginManager.LoginResultListener {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginFailed() {
        SLog.d(LoginActivity.TAG, "Login Failed!");
        String failedMsg = activity.getResources().getString(R.string.login_failed);
        Toast.makeText(activity, failedMsg, Toast.LENGTH_SHORT).show();
        // The dialog exists only after LoginStartListener has run, so it may still be null here.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onUserInfoReady(Bitmap avatar, String name, String openId) {
        SLog.d(LoginActivity.TAG, "Login Success! userName:" + name + ", userId:" + openId);
        String successMsg = activity.getResources().getString(R.string.login_successed);
        Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
        // Posts message 12 to the activity's handler after 2000 ms; what follows is up to that
        // handler.
        activity.handler.sendEmptyMessageDelayed(12, 2000L);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
