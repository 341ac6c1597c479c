/*
 * Runs deferred work for the user info screen by message code. Code 10, sent after an avatar save,
 * refreshes the user info; code 12, sent after logout, finishes the activity; other codes are
 * ignored.
 */
package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;

final class UserInfoHandler extends Handler {
    final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch(msg.what) {
            case 10:
                activity.updateUserInfo();
                break;
            case 12:
                activity.finish();
                break;
        }
    }
}
