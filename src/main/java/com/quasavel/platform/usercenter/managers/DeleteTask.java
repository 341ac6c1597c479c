/*
 * Background deletion job submitted by WatchFaceListManager. For each model it removes the
 * installed files and drops the watch face from WatchFaceManager. It then calls the manager's
 * delete callback once.
 */
package com.quasavel.platform.usercenter.managers;

import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.util.WatchFacePaths;

import java.util.List;
import java.util.concurrent.Callable;

final class DeleteTask implements Callable<Boolean> {
    final WatchFaceListManager watchFaceListManager;
    final List<WatchFaceModel> models;

    DeleteTask(WatchFaceListManager watchFaceListManager, List<WatchFaceModel> models) {
        this.watchFaceListManager = watchFaceListManager;
        this.models = models;
    }

    @Override
    public final Boolean call() {
        for (WatchFaceModel model : models) {
            FileUtils.deleteDir(WatchFacePaths.resolveWatchFacePath(model.packageName));
            WatchFaceManager.getInstance().refreshStatus(model);
            WatchFaceManager.getInstance().removeWatchFace(model.packageName);
        }
        // The callback runs on whatever thread TaskExecutor uses for this task, and it runs even
        // when the list is empty.
        if (watchFaceListManager.deleteCallback != null) {
            watchFaceListManager.deleteCallback.onDeleted();
        }
        // Returns true regardless of how the individual deletions turned out.
        return true;
    }
}
