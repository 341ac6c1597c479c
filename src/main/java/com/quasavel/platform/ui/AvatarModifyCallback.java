/*
 * Reacts to the result of an avatar save. On success it logs and sends message 10 to the
 * activity's handler, which UserInfoHandler turns into updateUserInfo(). On failure it logs the
 * error code and shows a short failure toast.
 */
package com.quasavel.platform.ui;

import android.widget.Toast;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserProfileManager;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class AvatarModifyCallback implements UserProfileManager.ProfileSaveListener {
    final UserInfoActivity activity;

    AvatarModifyCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProfileSaved() {
        SLog.d(UserInfoActivity.TAG, "头像修改成功");
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public final void onProfileSaveFailed(ServerErrorCode.ErrorCode errorCode) {
        SLog.d(UserInfoActivity.TAG, "头像修改失败 errorcode: " + errorCode);
        Toast.makeText(activity, R.string.modify_avatar_failed, Toast.LENGTH_SHORT).show();
    }
}
