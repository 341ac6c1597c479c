package com.quasavel.platform.apply;

import java.util.Iterator;

final class NotifyProgressRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;
    final int errorCode;
    final int total;
    final boolean enabled;

    NotifyProgressRunnable(WatchFaceManager manager, String name, int errorCode, int total, boolean enabled) {
        this.manager = manager;
        this.name = name;
        this.errorCode = errorCode;
        this.total = total;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        for (Iterator<WatchFaceManager.WatchFaceListener> iterator = manager.listeners.iterator(); iterator.hasNext(); ) {
            WatchFaceManager.WatchFaceListener listener = iterator.next();
            // Each listener receives the name and the download's error code (a DownloadErrorCode);
            // the percentage travels in the model.
            listener.onProgress(name, errorCode);
        }
    }
}
