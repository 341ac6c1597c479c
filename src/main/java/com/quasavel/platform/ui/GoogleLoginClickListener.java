/*
 * Click listener that starts a Google login through the UserLoginManager singleton, passing along
 * the LoginActivity it was constructed with as its activity.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Starts the Google login.
 */
final class GoogleLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    GoogleLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserLoginManager.getInstance().login(UserLoginManager.LoginType.GOOGLE, activity);
    }
}
