package com.quasavel.platform.ui;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.SystemMessageManager;
import com.quasavel.platform.usercenter.model.Messages;
import com.quasavel.platform.usercenter.model.UnreadResponse;

import java.util.List;

/**
 * Handles the unread count request for the user center. Failures are only logged, so the badge
 * keeps its last state.
 */
final class UserStatusCallback implements SystemMessageManager.SystemMessageListener {
    final UserCenterFragment fragment;

    UserStatusCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        SLog.d(UserCenterFragment.TAG, "request user status failed");
    }

    @Override
    public final void onError(VolleyError error) {}

    @Override
    public final void onUnreadCount(UnreadResponse response) {
        SLog.d(UserCenterFragment.TAG, "request user status success");
        int unreadNum = response.unReadMessage;
        // Sends the count in arg1 as handler message 11, so the badge views are set on the
        // handler's thread.
        Message message = fragment.handler.obtainMessage(11);
        message.arg1 = unreadNum;
        fragment.handler.sendMessage(message);
    }

    @Override
    public final void onMessages(List<Messages> messages) {}
}
