package com.quasavel.platform.ui;

import android.graphics.Bitmap;

import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Fills the header views once user info arrives; the full and compact name views always get the
 * same string.
 */
final class UserInfoLoadListener implements UserLoginManager.LoginResultListener {
    final UserCenterFragment fragment;

    UserInfoLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserInfoReady(Bitmap bitmap, String str, String str2) {
        fragment.avatarImage.setImageBitmap(bitmap);
        fragment.userNameText.setText(str);
        fragment.userNameCompactText.setText(str);
    }

    @Override
    public final void onLoginFailed() {
    }
}
