/*
 * Runs DetailActivity's UI updates for messages posted by its callbacks. Message 3 toasts the
 * string in obj. Message 7 hides loading, shows the content and stores the detail. Message 6
 * refreshes the action button, and message 8 advances the applying dots before refreshing it.
 */
package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quasavel.platform.model.WatchFaceDetailModel;

final class DetailMessageHandler extends Handler {
    final DetailActivity activity;

    DetailMessageHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 3:
                String toast = (String) msg.obj;
                activity.showToast(toast);
                break;
            case 7:
                activity.hideLoading();
                activity.contentView.setVisibility(View.VISIBLE);
                activity.detail = (WatchFaceDetailModel) msg.obj;
                // A null detail still reveals the content view and clears the stored detail, but
                // skips populating it.
                if (activity.detail != null) {
                    activity.populateDetail();
                }
                break;
            case 6:
                activity.refreshActionButton();
                break;
            case 8:
                // Cycles 0, 1, 2, 3, then back to 0, so the dots animate in a loop as message 8
                // repeats.
                activity.applyingDots = activity.applyingDots < 3 ? activity.applyingDots + 1 : 0;
                activity.refreshActionButton();
                break;
            default:
                break;
        }
    }
}
