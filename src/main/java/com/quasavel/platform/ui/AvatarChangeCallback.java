package com.quasavel.platform.ui;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.usercenter.managers.UserProfileManager;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

/**
 * After a profile save, reloads the avatar and name from the login manager. A null avatar or an
 * empty name keeps what is shown.
 */
final class AvatarChangeCallback implements UserProfileManager.ProfileSaveListener {
    final UserCenterFragment fragment;

    AvatarChangeCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProfileSaved() {
        SLog.d(UserCenterFragment.TAG, "头像修改成功");
        fragment.updateUserInfo(UserLoginManager.getInstance().getAvatar(),
                UserLoginManager.getInstance().getName());
    }

    @Override
    public final void onProfileSaveFailed(ServerErrorCode.ErrorCode errorCode) {
        SLog.d(UserCenterFragment.TAG, "头像修改失败 errorcode: " + errorCode);
    }
}
