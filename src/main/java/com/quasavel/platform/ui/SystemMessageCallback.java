package com.quasavel.platform.ui;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.SystemMessageManager;
import com.quasavel.platform.usercenter.model.Messages;
import com.quasavel.platform.usercenter.model.UnreadResponse;

import java.util.List;

/**
 * Listens for system message requests. Only onMessages updates the screen; errors are logged and
 * the other results are ignored.
 */
final class SystemMessageCallback implements SystemMessageManager.SystemMessageListener {
    final MessageActivity activity;

    SystemMessageCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {}

    @Override
    public final void onError(VolleyError error) {
        SLog.d(MessageActivity.TAG, "Request system messages failed. " + error);
    }

    @Override
    public final void onUnreadCount(UnreadResponse response) {}

    @Override
    public final void onMessages(List<Messages> messages) {
        // Passes the list as handler message 1, so updateMessages runs on the handler's thread
        // rather than the caller's.
        Message message = activity.handler.obtainMessage(1);
        message.obj = messages;
        activity.handler.sendMessage(message);
    }
}
