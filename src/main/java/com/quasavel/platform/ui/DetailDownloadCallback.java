/*
 * Relays watch face manager events to DetailActivity's handler, so the UI updates run on the
 * handler's thread. Every event is first filtered by isCurrentWatchFace. Each handled event ends
 * in message 6, which DetailMessageHandler turns into an action button refresh. Progress and apply
 * results can also queue message 3 carrying a string, which is shown as a toast. Settings changes
 * are ignored.
 */
package com.quasavel.platform.ui;

import android.os.Bundle;
import android.os.Message;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.apply.ActivityStack;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.util.http.HttpErrorCode;

final class DetailDownloadCallback implements WatchFaceManager.WatchFaceListener {
	final DetailActivity activity;

	DetailDownloadCallback(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Events for other watch faces, for a screen with no known watch face, or arriving after the
	 * activity stopped, are ignored; id must not be null.
	 */
	private boolean isCurrentWatchFace(String id) {
		return activity.watchFace != null && id.equals(activity.watchFace.packageName)
				&& !activity.stopped;
	}

	@Override
	public void onWatchFaceChanged(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onSettingsChanged(Bundle bundle) {}

	@Override
	public void onProgress(String id, int progress) {
		if (isCurrentWatchFace(id)) {
			if (progress != HttpErrorCode.CANCELLED && progress != HttpErrorCode.PAUSED) {
				Message msg = activity.handler.obtainMessage(
						3);
				msg.obj = activity.getResources().getString(
						R.string.download_failed);
				activity.handler.sendMessage(msg);
			}
			// NO_SPACE shows the no-space dialog, and a network error or timeout shows the network
			// dialog; other values show no dialog. In every case message 6 follows.
			if (progress == HttpErrorCode.NO_SPACE) {
				ActivityStack.getInstance().showNoSpaceDialog();
			} else if (progress == HttpErrorCode.NETWORK_ERROR
					|| progress == HttpErrorCode.NETWORK_TIMEOUT) {
				ActivityStack.getInstance().showNetworkErrorDialog();
			}
			activity.handler.sendEmptyMessage(
					6);
		}
	}

	@Override
	public void onApplyResult(boolean result, String id) {
		if (isCurrentWatchFace(id)) {
			// The toast message is queued before message 6, so the handler shows the result and
			// then refreshes the button.
			if (result) {
				Message msg = activity.handler.obtainMessage(
						3);
				msg.obj = activity.getResources().getString(
						R.string.apply_success);
				activity.handler.sendMessage(msg);
				activity.handler.sendEmptyMessage(6);
			} else {
				Message msg = activity.handler.obtainMessage(
						3);
				msg.obj = activity.getResources().getString(
						R.string.apply_failed);
				activity.handler.sendMessage(msg);
				activity.handler.sendEmptyMessage(6);
			}
		}
	}

	@Override
	public void onDownloadStart(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onDownloadComplete(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onDownloadFailed(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onWatchFaceApplied(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onDownloadStopped(String id) {
		if (isCurrentWatchFace(id)) {
			activity.handler.sendEmptyMessage(6);
		}
	}
}
