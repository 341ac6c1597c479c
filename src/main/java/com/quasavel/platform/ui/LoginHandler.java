/*
 * Handler that finishes the login activity when it receives a message whose what is 12. It ignores
 * every other message, and because dispatchMessage is overridden, posted Runnables and
 * handleMessage never run.
 */
package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 12:
                activity.finish();
                break;
        }
    }
}
