/*
 * Handles the result of a name update. Both outcomes first dismiss the loading dialog and post a
 * toast text through postHandlerMessage. Success then closes the screen, while failure keeps it
 * open so the name can be edited again.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserProfileManager;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class UserNameModifyCallback implements UserProfileManager.ProfileUpdateListener {
    final UserNameActivity activity;

    UserNameModifyCallback(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProfileUpdated() {
        SLog.d(UserNameActivity.TAG, "用户名更改成功");
        activity.dismissLoadingDialog();
        activity.postHandlerMessage(activity.getResources().getString(R.string.modify_user_name_successed));
        activity.finish();
    }

    @Override
    public final void onProfileUpdateFailed(ServerErrorCode.ErrorCode errorCode) {
        SLog.d(UserNameActivity.TAG, "用户名更改失败  errorcode: " + errorCode);
        activity.dismissLoadingDialog();
        activity.postHandlerMessage(activity.getResources().getString(R.string.modify_user_name_failed));
        // Only a duplicate nickname gets an inline message under the field. Other error codes
        // leave the error text unchanged, and the text watcher clears the message on the next
        // edit.
        switch (errorCode) {
            case ERR_NICKNAME_HAS_EXISTED:
                activity.errorText.setText(R.string.modify_user_name_err_exists);
                break;
        }
    }
}
