/*
 * Click listener that starts a Facebook login through the UserLoginManager singleton, passing
 * along the LoginActivity it was constructed with.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.usercenter.managers.UserLoginManager;

final class FacebookLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FacebookLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserLoginManager.getInstance().login(UserLoginManager.LoginType.FACEBOOK, activity);
    }
}
