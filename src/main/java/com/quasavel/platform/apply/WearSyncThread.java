/*
 * Builds the sender's message handler on this thread's looper once it is ready.
 */
package com.quasavel.platform.apply;

import android.os.HandlerThread;
import android.os.Looper;

final class WearSyncThread extends HandlerThread {
    final WearDataSender sender;

    WearSyncThread(WearDataSender sender, String name) {
        super(name);
        this.sender = sender;
    }

    @Override
    protected final void onLooperPrepared() {
        Looper looper = sender.thread.getLooper();
        // Setting the handler and calling notifyAll under the sender's lock wakes callers blocked
        // in waitForHandler.
        synchronized (sender) {
            sender.handler = sender.new WearMessageHandler(looper);
            sender.notifyAll();
        }
    }
}
