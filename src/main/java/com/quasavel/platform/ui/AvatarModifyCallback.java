package com.quasavel.platform.ui;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserProfileManager;

final class AvatarModifyCallback implements UserProfileManager.ProfileSaveListener {
    final UserInfoActivity activity;

    AvatarModifyCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProfileSaved() {
        SLog.d(UserInfoActivity.TAG, "头像修改成功");
        // Code 10 makes UserInfoHandler call updateUserInfo, so the new avatar shows.
        activity.handler.sendEmptyMessage(10);
    }
}
