package com.quasavel.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.apply.ActivityStack;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.util.http.DownloadErrorCode;

/**
 * Base for fragments that list watch faces. Acts on a tapped face by its status and filters
 * manager events through matchesModel.
 */
public abstract class BaseWatchFaceFragment extends Fragment {
    private void applyWatchFace(WatchFaceModel model) {
        // Only one apply runs at a time. A second tap while applying shows a toast instead.
        if (!WatchFaceManager.getInstance().isApplying()) {
            WatchFaceManager.getInstance().applyWatchFace(model);
        } else {
            showMessage(PlatformApplication.getAppContext().getResources().getString(R.string.applying_toast));
        }
    }

    /**
     * Returns null when the fragment is not active or has no view yet.
     */
    protected final View findChildView(int id) {
        if (isFragmentActive()) {
            View view = getView();

            if (view != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    protected abstract void refreshContent();

    /**
     * model.status must not be null, because a switch on a null enum throws. Each status reports
     * its own statistic event.
     */
    protected final void handleModelStatus(WatchFaceModel model) {
        switch (model.status) {
            case NOT_DOWNLOADED:
                StatReporter.report(10);
                ActivityStack.getInstance().checkAndDownload(model.packageName);
                break;
            case DOWNLOADING:
                StatReporter.report(11);
                WatchFaceManager.getInstance().stopDownload(model.packageName);
                break;
            case NEED_UPDATE:
                StatReporter.report(24);

                // Applies the face when the manager says it can. Otherwise it goes through the
                // download check again.
                if (WatchFaceManager.getInstance().isApplyable(model)) {
                    applyWatchFace(model);
                } else {
                    ActivityStack.getInstance().checkAndDownload(model.packageName);
                }
                break;
            case PAUSED:
                StatReporter.report(12);
                WatchFaceManager.getInstance().downloadWatchFace(model.packageName);
                break;
            case DOWNLOADED:
                StatReporter.report(13);
                applyWatchFace(model);
                break;
            case SETABLE:
                StatReporter.report(14);

                // openWatchFaceSettings needs a live activity, so it is skipped while the fragment is
                // inactive.
                if (isFragmentActive()) {
                    ActivityStack.getInstance().openWatchFaceSettings(getActivity(), model);
                }
                break;
            default:
                break;
        }
    }

    protected abstract void showMessage(String message);

    protected final boolean isFragmentActive() {
        Activity activity = getActivity();
        // False when detached, when the activity is finishing, or while this fragment is being
        // removed.
        return activity != null && !activity.isFinishing() && !isRemoving();
    }

    protected final boolean isUnavailable() {
        // Also true while the host activity is stopped. The host must be a BaseActivity, or the
        // cast throws.
        return !isFragmentActive() || ((BaseActivity) getActivity()).isStopped();
    }

    /**
     * Forwards manager events to refreshContent and showMessage only for models the subclass
     * accepts.
     */
    protected abstract class WatchFaceActionListener implements WatchFaceManager.WatchFaceListener {
        @Override
        public final void onWatchFaceChanged(String id) {
            if (matchesModel(WatchFaceManager.getInstance().getWatchFace(id))) {
                refreshContent();
            }
        }

        @Override
        public final void onProgress(String id, int error) {
            if (matchesModel(WatchFaceManager.getInstance().getWatchFace(id))) {
                // Canceled, timeout and unpublished errors get no generic failure toast.
                // Unpublished gets its own dialog below.
                if (error != DownloadErrorCode.CANCELED
                        && error != DownloadErrorCode.TIMEOUT
                        && error != DownloadErrorCode.UNPUBLISHED) {
                    showMessage(getResources().getString(R.string.download_failed));
                }

                if (error == DownloadErrorCode.NO_SPACE) {
                    ActivityStack.getInstance().showNoSpaceDialog();
                } else if (error == DownloadErrorCode.NETWORK_ERROR || error == DownloadErrorCode.NETWORK_UNAVAILABLE) {
                    ActivityStack.getInstance().showNetworkErrorDialog();
                } else if (error == DownloadErrorCode.UNPUBLISHED) {
                    ActivityStack.getInstance().showUnpublishedDialog();
                }
            }
            // Refreshes after every progress report, whether or not the model matched.
            refreshContent();
        }

        @Override
        public final void onApplyResult(boolean result, String id) {
            WatchFaceModel model = WatchFaceManager.getInstance().getWatchFace(id);

            // Checks that the fragment is active first, since getResources throws on a fragment
            // that is not attached.
            if (isFragmentActive() && matchesModel(model)) {
                String message;

                if (result) {
                    message = getResources().getString(R.string.apply_success);
                    refreshContent();
                } else {
                    message = getResources().getString(R.string.apply_failed);
                    refreshContent();
                }
                showMessage(message);
            }
        }

        @Override
        public void onSettingsChanged(Bundle settingBundle) {}

        protected abstract boolean matchesModel(WatchFaceModel model);

        @Override
        public final void onDownloadStart(String id) {
            if (matchesModel(WatchFaceManager.getInstance().getWatchFace(id))) {
                refreshContent();
            }
        }

        @Override
        public final void onDownloadComplete(String id) {
            if (matchesModel(WatchFaceManager.getInstance().getWatchFace(id))) {
                refreshContent();
            }
        }

        @Override
        public final void onDownloadFailed(String id) {
            if (matchesModel(WatchFaceManager.getInstance().getWatchFace(id))) {
                refreshContent();
            }
        }

        @Override
        public final void onWatchFaceApplied(String id) {
            WatchFaceModel model = WatchFaceManager.getInstance().getWatchFace(id);

            if (isFragmentActive() && matchesModel(model)) {
                refreshContent();
            }
        }

        @Override
        public final void onDownloadStopped(String id) {
            WatchFaceModel model = WatchFaceManager.getInstance().getWatchFace(id);

            if (isFragmentActive() && matchesModel(model)) {
                refreshContent();
            }
        }
    }
}
