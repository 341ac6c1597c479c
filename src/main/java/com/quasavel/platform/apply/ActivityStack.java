package com.quasavel.platform.apply;

import android.app.Activity;
import android.text.TextUtils;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.NetworkUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.dialog.MessageDialog;
import com.quasavel.platform.util.PluginSettingLauncher;
import com.quasavel.platform.util.WatchFacePaths;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * A singleton class represents the collection of activities(on phone side of course).
 */
public class ActivityStack {
    /**
     * tag for log.
     */
    private static final String TAG = ActivityStack.class.getSimpleName();

    /**
     * cache of activities
     */
    private ConcurrentLinkedDeque<Activity> activities = new ConcurrentLinkedDeque<Activity>();

    /**
     * singleton in nature
     */
    private ActivityStack() {
    }

    /**
     * return the singleton instance
     */
    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    /**
     * Launches the watch face's setting plugin only when setting.apk and the watch directory both
     * resolve and pass their checks; any failed check returns with no prompt.
     */
    public static void openWatchFaceSettings(Activity activity, WatchFaceModel watchFaceModel){
        String settingApkPath = WatchFacePaths.resolveWatchFacePath(watchFaceModel.packageName + "/setting.apk");
        if (TextUtils.isEmpty(settingApkPath) || !WatchFacePaths.hasSettingApk(watchFaceModel.packageName)) {
            return;
        }
        String watchDirPath = WatchFacePaths.resolveWatchFacePath(watchFaceModel.packageName + "/watch");
        if (TextUtils.isEmpty(watchDirPath) || !WatchFacePaths.isValidWatchDir(watchFaceModel.packageName)) {
            return;
        }
        if (TextUtils.isEmpty(watchFaceModel.packageName)) {
            return;
        }
        SLog.v(TAG, "watchName " + watchFaceModel.packageName);
        PluginSettingLauncher.startSettingHostActivity(activity, watchFaceModel.packageName, settingApkPath, watchDirPath);
    }

    /**
     * return the top activity of the stack
     */
    private Activity getTopActivity() {
        // The tail of the deque is the top of the stack, since pushActivity appends with
        // offerLast.
        if (!activities.isEmpty()) {
            return activities.peekLast();
        } else {
            return null;
        }
    }

    /**
     * tell whether the top of the activity stack is valid.
     */
    private boolean isTopActivityValid() {
        // A finishing activity cannot host a new dialog, so it counts as invalid just like an
        // empty stack.
        Activity activity = getTopActivity();
        if (null == activity) {
            return false;
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * add an activity to the top of the stack.
     */
    public final void pushActivity(Activity activity) {
        // The deque keeps this reference until removeActivity is called with the same instance.
        this.activities.offerLast(activity);
    }

    /**
     * before starting a download, check the network availability & sd card availability,
     * if ok, make requests to download the target watchface, or give user prompts.
     */
    public final void checkAndDownload(String watchFaceName) {
        boolean needDownload = false;
        // A watch face that is already downloading is skipped with no prompt at all.
        if (!WatchFaceManager.getInstance().isDownloading(watchFaceName)) {
            Activity activity = getTopActivity();
            if (null == activity) {
                // no activity to prompt on, download directly.
                needDownload = true;
            } else {
                // The top activity serves only as a Context for the network check here.
                if (!NetworkUtils.isNetworkUseable(activity)) {
                    // here we make a prompt stating UI that go to set the network.
                    Activity top = getTopActivity();
                    if (null == top) {
                        return;
                    } else {
                        if (!isTopActivityValid()) {
                            return;
                        }
                    }
                    MessageDialog md = new MessageDialog(top);
                    md.setMessage(R.string.network_disconnected);
                    md.setRightButton(R.string.go_setting, new NetworkSettingsListener(this, top, md));
                    md.show();
                } else {
                    if (TextUtils.isEmpty(WatchFacePaths.resolveWatchFacePath(watchFaceName + ".zip"))) {
                        // no place to store the download, just give user a prompt.
                        Activity top = getTopActivity();
                        if (null == top) {
                            return;
                        } else {
                            if (!isTopActivityValid()) {
                                return;
                            }
                        }
                        MessageDialog md = new MessageDialog(top);
                        md.setMessage(R.string.no_sd_card);
                        md.setRightButton(R.string.ok, new NoSdCardDismissListener(this, md));
                        md.show();
                    } else {
                        needDownload = true;
                    }
                }
            }
        }
        // Only the no-activity path and the network-and-storage-available path set needDownload;
        // every prompt path leaves it false, so no download starts while a dialog is shown.
        if (needDownload) {
            WatchFaceManager.getInstance().downloadWatchFace(watchFaceName);
        }
    }

    /**
     * shows a dialog stating a network error.
     */
    public final void showNetworkErrorDialog() {
        // do prompt,
        Activity activity = getTopActivity();
        // Dialogs appear only on a live top activity; otherwise the prompt is dropped.
        if (null == activity) {
            return;
        } else {
            if (!isTopActivityValid()) {
                return;
            }
        }
        MessageDialog md = new MessageDialog(activity);
        md.setMessage(R.string.network_error);
        md.setRightButton(R.string.ok, new NetworkErrorDismissListener(this, md));
        md.show();
    }

    /**
     * remove an activity from the stack.
     */
    public final void removeActivity(Activity activity) {
        // An activity that is not in the deque is ignored.
        this.activities.remove(activity);
    }

    /**
     * Shows a dialog at the top of the activity stack,
     * indicating that the watchface is not published.
     */
    public final void showUnpublishedDialog() {
        Activity activity = getTopActivity();
        if (null == activity) {
            return;
        } else {
            if (!isTopActivityValid()) {
                return;
            }
        }
        MessageDialog md = new MessageDialog(activity);
        md.setMessage(R.string.has_unpublished);
        md.setRightButton(R.string.ok, new UnpublishedDismissListener(this, md));
        md.show();
    }

    /**
     * show a dialog stating in-sufficient storage space problem,
     * press the button to enter Settings to make more room.
     */
    public final void showNoSpaceDialog() {
        Activity activity = getTopActivity();
        if (null == activity) {
            return;
        } else {
            if (!isTopActivityValid()) {
                return;
            }
        }
        MessageDialog md = new MessageDialog(activity);
        md.setMessage(R.string.no_enough_space);
        // The activity is handed to the listener so it can open Settings from the same context the
        // dialog sits on.
        md.setRightButton(R.string.go_setting, new NoSpaceSettingsListener(this, activity, md));
        md.show();
    }

    /**
     * singleton in nature, lazy initialization.
     */
    private static final class ActivityStackHolder {
        /**
         * The holder is initialized on the first getInstance call, so creation is lazy and made
         * thread-safe by class initialization.
         */
        private static ActivityStack instance = new ActivityStack();
    }
}
