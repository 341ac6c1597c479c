/*
 * Fills the user center header once user info arrives. The avatar bitmap goes into the image view
 * and the name into both the full and the compact name labels; openId and login failures are
 * ignored.
 */
package com.quasavel.platform.ui;

import android.graphics.Bitmap;

import com.quasavel.platform.usercenter.managers.UserLoginManager;

final class UserInfoLoadListener implements UserLoginManager.LoginResultListener {
    final UserCenterFragment fragment;

    UserInfoLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserInfoReady(Bitmap avatar, String name, String openId) {
        fragment.avatarImage.setImageBitmap(avatar);
        fragment.userNameText.setText(name);
        fragment.userNameCompactText.setText(name);
    }

    @Override
    public final void onLoginFailed() {
    }
}
