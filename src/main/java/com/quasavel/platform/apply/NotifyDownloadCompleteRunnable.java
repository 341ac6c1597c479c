/*
 * Carries a face name to the main thread, where WatchFaceManager posts it after a download
 * succeeds, and announces it to every listener registered when it runs.
 */
package com.quasavel.platform.apply;

final class NotifyDownloadCompleteRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;
    final int code;

    NotifyDownloadCompleteRunnable(WatchFaceManager manager, String name, int code) {
        this.manager = manager;
        this.name = name;
        this.code = code;
    }

    @Override
    public final void run() {
        // Every registered listener is told, by name, that the download completed.
        for (WatchFaceManager.WatchFaceListener listener : manager.listeners) {
            listener.onDownloadComplete(name);
        }
    }
}
