package com.quasavel.platform.apply;

import java.util.Iterator;

final class NotifyProgressRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;
    final int position;
    final int total;
    final boolean enabled;

    NotifyProgressRunnable(WatchFaceManager manager, String name, int position, int total, boolean enabled) {
        this.manager = manager;
        this.name = name;
        this.position = position;
        this.total = total;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        for (Iterator localIterator = manager.listeners.iterator(); localIterator.hasNext(); ) {
            WatchFaceManager.WatchFaceListener listener = (WatchFaceManager.WatchFaceListener)
                    localIterator.next();
            // Each listener receives the name and the position captured when this runnable was
            // built, not a live value.
            listener.onProgress(name, position);
        }
    }
}
