/*
 * Lists downloaded watch faces and deletes chosen ones, as a single shared instance. Deletion runs
 * as a DeleteTask on TaskExecutor, which reads deleteCallback here once the files are gone.
 */
package com.quasavel.platform.usercenter.managers;

import com.quasavel.platform.apply.TaskExecutor;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.util.WatchFacePaths;

import java.util.List;

public class WatchFaceListManager {
    private static volatile WatchFaceListManager instance;
    /**
     * Holds one callback at a time; each setDeleteCallback call replaces it, and null turns
     * notification off.
     */
    DeleteCallback deleteCallback = null;

    private WatchFaceListManager() {}

    public static WatchFaceListManager getInstance() {
        if (instance == null) {
            synchronized (WatchFaceListManager.class) {
                if (instance == null) {
                    instance = new WatchFaceListManager();
                }
            }
        }
        return instance;
    }

    public static List<WatchFaceModel> getWatchFaces() {
        return WatchFaceManager.getInstance().getDownloadedWatchFaces();
    }

    public final void setDeleteCallback(DeleteCallback callback) {
        deleteCallback = callback;
    }

    public final void deleteWatchFaces(List<WatchFaceModel> models) {
        for (WatchFaceModel model : models) {
            String watchFacePath = WatchFacePaths.resolveWatchFacePath(model.packageName);
            WatchFacePaths.getFileSize(watchFacePath);
        }
        // Returns right after submitting; the deletion and the callback happen later, inside the
        // task.
        TaskExecutor.getInstance().submit(new DeleteTask(this, models));
    }

    public interface DeleteCallback {
        void onDeleted();
    }
}
