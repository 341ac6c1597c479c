package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Starts the Twitter login with LoginActivity as host, which forwards its activity results to the
 * manager.
 */
final class TwitterLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    TwitterLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserLoginManager.getInstance().login(UserLoginManager.LoginType.TWITTER, activity);
    }
}
