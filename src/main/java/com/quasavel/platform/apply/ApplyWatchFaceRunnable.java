package com.quasavel.platform.apply;

import com.quasavel.platform.model.WatchFaceAssetInfo;

final class ApplyWatchFaceRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;
    final WatchFaceAssetInfo info;

    ApplyWatchFaceRunnable(WatchFaceManager manager, String name, WatchFaceAssetInfo info) {
        this.manager = manager;
        this.name = name;
        this.info = info;
    }

    @Override
    public final void run() {
        // Loads using the asset's path and key, so info must be non-null when this runs.
        manager.watchFaceLoader.load(name, info.path, info.key);
    }
}
