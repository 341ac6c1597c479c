/*
 * Keeps one WatchFaceModel per package name and shares it among the server lists, the disk scan,
 * and the download and apply paths, so a status change made anywhere shows in every list.
 * refreshStatus recomputes the status from the face's folder, its .part file, the installed
 * version in preferences and the package in use. It skips a face while that face's download future
 * runs or while the face is being applied. Downloads run on TaskExecutor and report through
 * notifyChanged and the Notify runnables. An apply holds applyingFace until onApplyResult clears
 * it.
 */
package com.quasavel.platform.apply;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.Md5Utils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.model.WatchFaceAssetInfo;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.model.WatchFaceModel.Status;
import com.quasavel.platform.usercenter.model.ServerErrorCode;
import com.quasavel.platform.util.WatchBroadcaster;
import com.quasavel.platform.util.WatchFacePaths;
import com.quasavel.platform.util.WatchZipExtractor;
import com.quasavel.platform.util.http.DownloadErrorCode;
import com.quasavel.platform.util.http.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 表盘管理：the watch faces the phone knows (server lists by source, merged into one model per
 * package, and the faces on disk), their status, download into the WatchFacePaths folders, apply
 * to the watch and delete, and the watch info (shape, face in use). Listeners are told on the main
 * thread.
 */
public class WatchFaceManager {
    private static final String TAG = WatchFaceManager.class.getSimpleName();
    /**
     * An eager singleton whose fields are reached from the main thread, TaskExecutor workers and
     * apply callbacks, which is why the collections are concurrent.
     */
    private static final WatchFaceManager instance = new WatchFaceManager();

    /** per-package preference suffixes of a downloaded face */
    private static final String PREF_NAME = "display_name", PREF_IMAGE = "image", PREF_VERSION = "installed_version";

    /**
     * Package-private so the Notify runnables can walk it; copy-on-write lets the main thread
     * iterate while other threads add or remove listeners.
     */
    final List<WatchFaceListener> listeners = new CopyOnWriteArrayList<WatchFaceListener>();

    final WearDataSender wearDataSender = WearDataSender.getInstance();

    /** every known face by package name */
    private final Map<String, WatchFaceModel> watchFaces = new ConcurrentHashMap<String, WatchFaceModel>();

    /** the server list of each source, sorted by sortIndex */
    private final Map<String, List<WatchFaceModel>> sourceLists = new ConcurrentHashMap<String, List<WatchFaceModel>>();

    /**
     * Every listener call is posted here, so listeners always run on the main thread, whichever
     * thread changed the model.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The face whose apply is in flight, or null; it is written under the instance lock, and
     * refreshStatus skips it so APPLYING is not overwritten.
     */
    private WatchFaceModel applyingFace;
    /**
     * Future of the time-out task, kept so that an answer from the watch can cancel it first.
     */
    private Future<Object> applyTimeout;

    private WatchFaceManager() {
    }

    public static WatchFaceManager getInstance() {
        return instance;
    }

    private static Context context() {
        return PlatformApplication.getAppContext();
    }

    public final void init() {
        // With no storage root no folders are made, and the scan below returns an empty list.
        if (WatchFacePaths.getWatchFaceRootDir() != null) {
            WatchFacePaths.ensureWatchFaceDirs();
        }
        // Loads the faces already on disk into watchFaces, so they are known before any server
        // list arrives.
        getDownloadedWatchFaces();
    }

    public final void destroy() {
        for (WatchFaceModel model : watchFaces.values()) {
            Future<Void> future = model.getDownloadFuture();
            if (future != null) {
                // Interrupting makes download() return, either on InterruptedException or on the
                // interrupted check, without posting a result.
                future.cancel(true);
            }
        }
        // Cleared after the cancels, so any notice that was already posted finds no listeners when
        // it runs.
        listeners.clear();
    }

    public final void addListener(WatchFaceListener listener) {
        // A listener added twice would get every callback twice, so a second add of an equal
        // listener is ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(WatchFaceListener listener) {
        listeners.remove(listener);
    }

    public final WatchFaceModel getWatchFace(String id) {
        // A null id returns null here and never reaches ConcurrentHashMap.get, which rejects null
        // keys.
        return id == null ? null : watchFaces.get(id);
    }

    public final List<WatchFaceModel> getSourceWatchFaces(String sourceKey) {
        List<WatchFaceModel> list = sourceLists.get(sourceKey);
        // Returns a copy that callers may sort or edit without touching the stored list; an
        // unknown source gives an empty list.
        return list == null ? new ArrayList<WatchFaceModel>() : new ArrayList<WatchFaceModel>(list);
    }

    /**
     * Merges the server's list of a source into the known models (one per package) and returns it
     * sorted. Faces that the list no longer holds, or all of them when it is null (404), are marked
     * unpublished.
     */
    public final List<WatchFaceModel> setServerWatchFaces(String sourceKey, WatchFaceModel[] serverModels) {
        List<WatchFaceModel> list = new ArrayList<WatchFaceModel>();
        // A null array counts as empty, so every face of this source's previous list is marked
        // unpublished below.
        for (WatchFaceModel serverModel : serverModels == null ? new WatchFaceModel[0] : serverModels) {
            // Reusing the existing model keeps the single instance that other lists and a running
            // download hold; only its fields are refreshed.
            WatchFaceModel model = watchFaces.get(serverModel.packageName);
            if (model == null) {
                model = serverModel;
                watchFaces.put(model.packageName, model);
            } else {
                model.copyFrom(serverModel);
                // source always takes this list's value, so a package served by several sources
                // keeps the source of whichever list was merged last.
                model.source = serverModel.source;
            }
            // Appearing in this list republishes a face marked unpublished by an earlier merge or
            // by a not-found asset answer.
            model.unpublished = false;
            refreshStatus(model);
            list.add(model);
        }
        Collections.sort(list);
        // Only this source's previous list is compared. A face dropped here is marked unpublished
        // even if another source still serves it, until that source is merged again.
        for (WatchFaceModel old : getSourceWatchFaces(sourceKey)) {
            if (!list.contains(old)) {
                old.unpublished = true;
            }
        }
        sourceLists.put(sourceKey, list);
        return new ArrayList<WatchFaceModel>(list);
    }

    /**
     * True when the manager holds more than one face (served lists and faces on disk), so a list
     * can show instead of the spinner or error.
     */
    public final boolean hasMultipleWatchFaces() {
        // Counts distinct packages over all sources and the disk together, so a single face gives
        // false.
        return watchFaces.size() > 1;
    }

    /**
     * The faces that have a folder on disk (downloaded, or downloading and paused), newest first.
     */
    public final List<WatchFaceModel> getDownloadedWatchFaces() {
        List<WatchFaceModel> list = new ArrayList<WatchFaceModel>();
        String root = WatchFacePaths.getWatchFaceRootDir();
        if (root == null) {
            return list;
        }
        Context context = context();
        for (String id : WatchFacePaths.listWatchFaceDirs(root)) {
            // A folder whose package a server list already supplied keeps that model and its
            // server data.
            WatchFaceModel model = watchFaces.get(id);
            if (model == null) {
                // A face known only from disk is rebuilt from the name, image and version saved
                // when its download finished; with no saved values, the id stands as the name and
                // the version is 0.
                model = new WatchFaceModel();
                model.packageName = id;
                model.displayName = SharedPreferencesUtils.getString(context, id + PREF_NAME, id);
                model.imageUrl = SharedPreferencesUtils.getString(context, id + PREF_IMAGE, "");
                model.versionCode = SharedPreferencesUtils.getInt(context, id + PREF_VERSION, 0);
                refreshStatus(model);
                watchFaces.put(id, model);
            }
            // A folder that has neither a valid watch dir nor a part file gets NOT_DOWNLOADED;
            // such a face stays in watchFaces but is left out of this list.
            if (model.status != Status.NOT_DOWNLOADED) {
                list.add(model);
            }
        }
        return list;
    }

    private static File partFile(String id) {
        // Holds an unfinished download; when it exists and there is no valid watch dir, the face
        // is PAUSED.
        return new File(WatchFacePaths.resolveWatchFacePath(id + "/watch.zip.part"));
    }

    /**
     * Works the status out from the disk and the watch: a download or apply in progress is kept.
     */
    public final void refreshStatus(WatchFaceModel model) {
        String id = model.packageName;
        // Returning early keeps PENDING, DOWNLOADING or APPLYING, which the disk alone cannot
        // show.
        if (isDownloading(id) || model == applyingFace) {
            return;
        }
        if (WatchFacePaths.getWatchFaceRootDir() != null && WatchFacePaths.isValidWatchDir(id)) {
            // Size and time come from the zip actually stored, replacing the server's size in the
            // model.
            File zip = WatchFacePaths.getWatchZipFile(id);
            model.size = zip.length();
            model.timestamp = zip.lastModified();
            model.installedVersion = SharedPreferencesUtils.getInt(context(), id + PREF_VERSION, 0);
            boolean using = id.equals(getUsingPackageName());
            model.applyState = using ? 1 : 0;
            // An older installed version takes precedence even for the face in use: installed 3
            // against a server versionCode of 4 gives NEED_UPDATE.
            if (model.installedVersion < model.versionCode) {
                model.status = Status.NEED_UPDATE;
            } else if (using) {
                model.status = WatchFacePaths.hasSettingApk(id) ? Status.SETABLE : Status.APPLYED;
            } else {
                model.status = Status.DOWNLOADED;
            }
        } else if (WatchFacePaths.getWatchFaceRootDir() != null && partFile(id).exists()) {
            // With a known size, progress is the part's share of it: 3 MB fetched of 12 MB gives
            // 25. With size 0 the previous progress is kept.
            model.status = Status.PAUSED;
            if (model.size > 0) {
                model.downloadProgress = (int) (partFile(id).length() * 100 / model.size);
            }
        } else {
            // With neither a folder nor a part, progress resets, so a new download starts from 0.
            model.status = Status.NOT_DOWNLOADED;
            model.downloadProgress = 0;
        }
    }

    /**
     * Forgets a deleted face unless a server list still holds it, and tells the listeners.
     */
    public final void removeWatchFace(String id) {
        WatchFaceModel model = watchFaces.get(id);
        if (model == null) {
            return;
        }
        boolean listed = false;
        for (List<WatchFaceModel> list : sourceLists.values()) {
            // A face that any source list still holds stays in watchFaces, so the list keeps
            // pointing at the same instance the map returns.
            listed |= list.contains(model);
        }
        if (!listed) {
            watchFaces.remove(id);
        }
        // Listeners are told in both cases; a forgotten face then resolves to null through
        // getWatchFace.
        notifyChanged(id);
    }

    public final boolean isDownloading(String id) {
        WatchFaceModel model = watchFaces.get(id);
        Future<Void> future = model == null ? null : model.getDownloadFuture();
        // A future that finished, failed or was cancelled no longer counts, so a later call may
        // start a new download.
        return future != null && !future.isDone();
    }

    /**
     * Starts (or resumes) the download on TaskExecutor: the asset info from the server, the zip
     * into the face's folder, the md5 check, the unzip to watch/ and the settings plugin beside it.
     */
    public final void downloadWatchFace(final String id) {
        final WatchFaceModel model = watchFaces.get(id);
        // Unknown ids, and a second start while one runs, are ignored; a face must first come from
        // a server list or from the disk scan.
        if (model == null || isDownloading(id)) {
            return;
        }
        model.status = Status.PENDING;
        // Returning null makes the task a Callable whose Future stopDownload and destroy can
        // cancel with an interrupt.
        model.setDownloadFuture(TaskExecutor.getInstance().submit(() -> {
            download(model);
            return (Void) null;
        }));
        mainHandler.post(new NotifyDownloadStartRunnable(this, id));
    }

    public final void resumeDownload(String id) {
        downloadWatchFace(id);
    }

    /**
     * Stops the download; the part already fetched stays for a resume.
     */
    public final void stopDownload(final String id) {
        WatchFaceModel model = watchFaces.get(id);
        Future<Void> future = model == null ? null : model.getDownloadFuture();
        if (future == null) {
            return;
        }
        future.cancel(true);
        // Clearing the future before refreshStatus turns isDownloading false at once, so the
        // status is read from the disk as PAUSED or NOT_DOWNLOADED.
        model.setDownloadFuture(null);
        refreshStatus(model);
        mainHandler.post(() -> {
            for (WatchFaceListener listener : listeners) {
                listener.onDownloadStopped(id);
            }
        });
    }

    public final void pauseDownload(String id) {
        stopDownload(id);
    }

    private void download(final WatchFaceModel model) {
        final String id = model.packageName;
        int code;
        try {
            // The asset request runs on the Volley queue while this worker blocks on the future,
            // which acts as both the listener and the error listener.
            RequestFuture<WatchFaceAssetInfo> assetFuture = RequestFuture.newFuture();
            ApiClient.getInstance().requestWatchfaceAsset(id, assetFuture, assetFuture);
            code = fetch(model, assetFuture.get());
        } catch (InterruptedException e) {
            // An interrupt here comes from stopDownload or destroy cancelling the task, so no
            // result is reported.
            return;
        } catch (ExecutionException e) {
            // Volley's error arrives as the cause of the ExecutionException and is mapped to a
            // DownloadErrorCode.
            code = assetErrorCode(model, e.getCause());
        }
        // A cancelled task reports nothing, because stopDownload has already refreshed the status
        // and sent onDownloadStopped.
        if (code == DownloadErrorCode.CANCELED || Thread.currentThread().isInterrupted()) {
            return;
        }
        // Cleared first because this task's own future is still running; otherwise refreshStatus
        // would skip the model as still downloading.
        model.setDownloadFuture(null);
        refreshStatus(model);
        if (code == DownloadErrorCode.NONE) {
            mainHandler.post(new NotifyDownloadCompleteRunnable(this, id, code));
        } else {
            SLog.e(TAG, "download " + id + " failed: " + code);
            // On failure, NotifyProgressRunnable is posted with the error code and then
            // onDownloadFailed, in that order on the main thread.
            mainHandler.post(new NotifyProgressRunnable(this, id, code, 0, false));
            mainHandler.post(() -> {
                for (WatchFaceListener listener : listeners) {
                    listener.onDownloadFailed(id);
                }
            });
        }
    }

    private static int assetErrorCode(WatchFaceModel model, Throwable error) {
        if (error instanceof VolleyError) {
            GsonRequest.ResponseModel response = ServerErrorCode.parseResponse((VolleyError) error);
            // A not-found code in the server's envelope marks the face unpublished, and the
            // download fails as UNPUBLISHED.
            if (response != null && response.code == GsonRequest.ResponseModel.CODE_NOT_FOUND) {
                model.unpublished = true;
                return DownloadErrorCode.UNPUBLISHED;
            }
        }
        // Other errors are sorted by type: no connection, time-out, and everything else, including
        // non-Volley failures, as NETWORK_ERROR.
        return error instanceof NoConnectionError ? DownloadErrorCode.NETWORK_UNAVAILABLE
                : error instanceof TimeoutError ? DownloadErrorCode.TIMEOUT : DownloadErrorCode.NETWORK_ERROR;
    }

    private int fetch(final WatchFaceModel model, WatchFaceAssetInfo info) {
        final String id = model.packageName;
        // The whole zip must fit in free external storage before anything is written: 50 MB needed
        // with 40 MB free gives NO_SPACE.
        if (WatchFacePaths.getWatchFaceRootDir() == null || info.size > FileUtils.getExternalStorageAvailableSize()) {
            return DownloadErrorCode.NO_SPACE;
        }
        FileUtils.forceMkdir(WatchFacePaths.resolveWatchFacePath(id));
        File part = partFile(id);
        // size now holds the asset's size, which refreshStatus divides by to give the progress of
        // a paused face.
        model.size = info.size;
        model.status = Status.DOWNLOADING;
        notifyChanged(id);
        // The URL may be relative to the API base; resolveUrl makes it absolute before HttpManager
        // writes into the part file.
        int code = HttpManager.getInstance().download(ApiClient.getInstance().resolveUrl(info.url), part,
                (done, total) -> {
                    // Listeners are told only when the whole percent changes, so at most about 101
                    // notices go out; 5 of 20 MB gives 25, and an unknown total gives 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != model.downloadProgress) {
                        model.downloadProgress = progress;
                        notifyChanged(id);
                    }
                });
        if (code != DownloadErrorCode.NONE) {
            return code;
        }
        // A missing md5 skips the check. A mismatch, or an unreadable part for which md5File gives
        // null, deletes the part so the next attempt starts over.
        if (info.md5 != null && !info.md5.equalsIgnoreCase(Md5Utils.md5File(part))) {
            part.delete();
            return DownloadErrorCode.FILE_ERROR;
        }
        // The old zip and the unpacked watch folder are removed before the part takes the zip's
        // name and is unpacked again.
        File zip = WatchFacePaths.getWatchZipFile(id);
        zip.delete();
        FileUtils.deleteDir(WatchFacePaths.getWatchDir(id).getPath());
        // Either failure gives FILE_ERROR; the check short-circuits, so no unzip is tried when the
        // rename fails.
        if (!part.renameTo(zip) || !WatchZipExtractor.unzipWatchZip(id)) {
            return DownloadErrorCode.FILE_ERROR;
        }
        // A settings plugin comes in the package and goes beside watch/, in place of an older one.
        File settingApk = WatchFacePaths.getSettingApkFile(id);
        settingApk.delete();
        // When the package has no setting.apk this rename does nothing, so the old plugin deleted
        // above is not replaced and hasSettingApk is false.
        new File(WatchFacePaths.getWatchDir(id), "setting.apk").renameTo(settingApk);
        Context context = context();
        // Saved so getDownloadedWatchFaces can rebuild the model after a restart; the version
        // stored is the asset's, which refreshStatus compares with versionCode.
        SharedPreferencesUtils.setString(context, id + PREF_NAME, model.displayName);
        SharedPreferencesUtils.setString(context, id + PREF_IMAGE, model.imageUrl);
        SharedPreferencesUtils.setInt(context, id + PREF_VERSION, info.versionCode);
        // Set last, so progress reads 100 only after every file step has succeeded.
        model.downloadProgress = 100;
        return DownloadErrorCode.NONE;
    }

    /**
     * Is the face's newest version already on disk, so it can be applied without a download?
     */
    public final boolean isApplyable(WatchFaceModel model) {
        // The same test that puts refreshStatus in its installed branch without NEED_UPDATE: a
        // valid folder, and an installed version of at least the catalogue's, so 4 against 4 gives
        // true.
        return WatchFacePaths.getWatchFaceRootDir() != null && WatchFacePaths.isValidWatchDir(model.packageName)
                && SharedPreferencesUtils.getInt(context(), model.packageName + PREF_VERSION, 0) >= model.versionCode;
    }

    public final boolean isUpdateReady(WatchFaceModel model) {
        return isApplyable(model);
    }

    /**
     * Synchronized with applyWatchFace and onApplyResult, so it never reads applyingFace in the
     * middle of a change.
     */
    public final synchronized boolean isApplying() {
        return applyingFace != null;
    }

    /**
     * Sends the face's zip to the watch and waits for its answer (onApplyResult) for
     * APPLY_WATCH_FACE_TIMEOUT at most.
     */
    public final synchronized void applyWatchFace(WatchFaceModel model) {
        // Only one apply runs at a time; a second call while one is pending is dropped, not
        // queued.
        if (applyingFace != null || model == null) {
            return;
        }
        applyingFace = model;
        // APPLYING is set under the lock, and refreshStatus leaves applyingFace alone until
        // onApplyResult clears it.
        model.status = Status.APPLYING;
        notifyChanged(model.packageName);
        TaskExecutor.getInstance().execute(new ApplyWatchFaceRunnable(this, model.packageName, model));
        // The time-out runs as its own task, and its Future is kept so a prompt answer can cancel
        // it.
        applyTimeout = TaskExecutor.getInstance().submit(
                new ApplyTimeoutTask(this, Constants.APPLY_WATCH_FACE_TIMEOUT, model));
    }

    /**
     * The watch's answer to an apply, or the time-out's failure. A success makes packageName the
     * face in use.
     */
    public final synchronized void onApplyResult(final String packageName, int version, final boolean success) {
        SLog.v(TAG, "onApplyResult " + packageName + " version:" + version + " success:" + success);
        if (success) {
            // The face in use is saved on any success, even one that does not match the pending
            // apply, so the refresh below marks it in use.
            SharedPreferencesUtils.setString(context(), Constants.DATA_USING_WATCHFACE_PACKAGENAME, packageName);
        }
        // Only an answer for the pending face ends the apply and cancels the time-out. An
        // unmatched failure is ignored, while an unmatched success still refreshes and notifies.
        if (applyingFace != null && applyingFace.packageName.equals(packageName)) {
            applyingFace = null;
            if (applyTimeout != null) {
                applyTimeout.cancel(true);
            }
        } else if (!success) {
            return;
        }
        // Every face is refreshed, because a change of the face in use alters the status of the
        // old face as well as the new one.
        for (WatchFaceModel model : watchFaces.values()) {
            refreshStatus(model);
        }
        mainHandler.post(() -> {
            for (WatchFaceListener listener : listeners) {
                // For each listener, onWatchFaceApplied follows onApplyResult, and only on
                // success.
                listener.onApplyResult(success, packageName);
                if (success) {
                    listener.onWatchFaceApplied(packageName);
                }
            }
        });
    }

    public final String getUsingPackageName() {
        return SharedPreferencesUtils.getString(context(), Constants.DATA_USING_WATCHFACE_PACKAGENAME, "");
    }

    public final String getWatchFaceSettings(String packageName) {
        return SharedPreferencesUtils.getString(context(), Constants.SETTING_KEY_PREFIX + packageName, "");
    }

    /**
     * Wear info (type 4): keeps the watch's shape and the face in use, then tells the lists and
     * broadcasts WATCH_CHANGED.
     */
    public final void handleWatchData(DataMapItem dataMapItem) {
        DataMap dataMap = dataMapItem.getDataMap();
        final Bundle bundle = new Bundle();
        // Only keys present in the data map are stored and passed on; a missing key keeps its
        // earlier stored value.
        for (String key : Arrays.asList(Constants.DATA_SHAPE, Constants.DATA_USING_WATCHFACE_PACKAGENAME)) {
            if (dataMap.containsKey(key)) {
                SharedPreferencesUtils.setString(context(), key, dataMap.getString(key));
                bundle.putString(key, dataMap.getString(key));
            }
        }
        // The watch may report another face in use, so every status is recomputed before the
        // broadcast and the listeners.
        for (WatchFaceModel model : watchFaces.values()) {
            refreshStatus(model);
        }
        WatchBroadcaster.broadcastWatchChanged(bundle);
        mainHandler.post(() -> {
            for (WatchFaceListener listener : listeners) {
                listener.onSettingsChanged(bundle);
            }
        });
    }

    private void notifyChanged(final String id) {
        // Carries only the id; listeners look the model up themselves, for example through
        // getWatchFace.
        mainHandler.post(() -> {
            for (WatchFaceListener listener : listeners) {
                listener.onWatchFaceChanged(id);
            }
        });
    }

    /**
     * Every method is called on the main thread, posted through mainHandler.
     */
    public interface WatchFaceListener {
        void onWatchFaceChanged(String id);

        /** a download failed; error is a DownloadErrorCode */
        void onProgress(String id, int error);

        void onApplyResult(boolean result, String id);

        void onSettingsChanged(Bundle settings);

        void onDownloadStart(String id);

        void onDownloadComplete(String id);

        void onDownloadFailed(String id);

        void onWatchFaceApplied(String id);

        void onDownloadStopped(String id);
    }
}
