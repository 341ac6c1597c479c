/*
 * Shows toasts for the name screen on the handler's thread. Message code 3 carries the toast text
 * as a String in msg.obj; any other code is dropped.
 */
package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UserNameHandler extends Handler {
    final UserNameActivity activity;

    UserNameHandler(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch(msg.what) {
            case 3:
                String toast = (String) msg.obj;
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
