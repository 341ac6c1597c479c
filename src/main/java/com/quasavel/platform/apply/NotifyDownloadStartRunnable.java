/*
 * WatchFaceManager.downloadWatchFace posts this to the main thread as soon as it submits a
 * download, and it announces that start by face name.
 */
package com.quasavel.platform.apply;

import java.util.Iterator;

final class NotifyDownloadStartRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;

    NotifyDownloadStartRunnable(WatchFaceManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public final void run() {
        // Calls onDownloadStart once for each registered listener, in the iteration order of
        // manager.listeners.
        for (Iterator<WatchFaceManager.WatchFaceListener> iterator = manager.listeners.iterator(); iterator.hasNext(); ) {
            WatchFaceManager.WatchFaceListener listener = iterator.next();
            listener.onDownloadStart(name);
        }
    }
}
