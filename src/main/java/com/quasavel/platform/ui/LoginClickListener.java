package com.quasavel.platform.ui;

import android.content.Intent;
import android.view.View;

import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Opens the login screen when signed out and the user info screen when signed in. Event 30 is
 * reported even if nothing opens.
 */
final class LoginClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    LoginClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserLoginManager.getInstance().isLoggedIn()) {
            if (fragment.isFragmentActive()) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            }
        } else {
            if (fragment.isFragmentActive()) {
                fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
            }
        }
        StatReporter.report(30);
    }
}
