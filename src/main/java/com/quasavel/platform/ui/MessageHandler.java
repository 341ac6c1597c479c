package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;

import com.quasavel.platform.usercenter.model.Messages;

import java.util.List;

/**
 * Bound to the looper of the thread that builds it. Only what 1 is acted on.
 */
final class MessageHandler extends Handler {
    final MessageActivity activity;

    MessageHandler(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // For what 1, obj must be a List of Messages; other codes are ignored.
        switch (msg.what) {
            case 1:
                activity.updateMessages((List<Messages>) msg.obj);
                break;
            default:
                break;
        }
    }
}
