package com.quasavel.platform.ui;

import android.graphics.Bitmap;

import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.usercenter.model.UserInfo;

/**
 * Unlike updateUserInfo, this sets the avatar and both names even when the bitmap is null or the
 * nickname is empty.
 */
final class UserInfoCallback implements UserLoginManager.AvatarListener {
    final UserCenterFragment fragment;

    UserInfoCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAvatarLoaded(UserInfo userInfo, Bitmap bitmap) {
        fragment.avatarImage.setImageBitmap(bitmap);
        fragment.userNameText.setText(userInfo.getNickname());
        fragment.userNameCompactText.setText(userInfo.getNickname());
    }
}
