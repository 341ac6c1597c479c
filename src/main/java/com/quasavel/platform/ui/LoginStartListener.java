/*
 * Shows a loading dialog when the login manager reports that user info was saved and the server
 * request begins.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.ui.dialog.LoadingDialog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Shows the loading dialog once login starts requesting the server.
 */
final class LoginStartListener implements UserLoginManager.SaveListener {
    final LoginActivity activity;

    LoginStartListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfoSaved() {
        SLog.d(LoginActivity.TAG, "Login: Start request server");
        // Created once and then reused, and stored on the activity so LoginResultCallback can
        // dismiss it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        activity.loadingDialog.show();
    }
}
