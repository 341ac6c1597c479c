package com.quasavel.platform.apply;

import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.util.WatchFacePaths;

final class ApplyWatchFaceRunnable implements Runnable {
    final WatchFaceManager manager;
    final String name;
    final WatchFaceModel info;

    ApplyWatchFaceRunnable(WatchFaceManager manager, String name, WatchFaceModel info) {
        this.manager = manager;
        this.name = name;
        this.info = info;
    }

    @Override
    public final void run() {
        // Reads the face's watch.zip and hands it to the watch with the version on disk.
        manager.wearDataSender.syncWatchFacePackage(WatchFacePaths.getWatchZipPath(name), name, info.installedVersion);
    }
}
