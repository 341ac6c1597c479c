package com.quasavel.platform.ui;

import android.graphics.Bitmap;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.usercenter.managers.UserProfileManager;

/**
 * Header button callbacks of the avatar editor: upload the clipped avatar or cancel.
 */
final class AvatarEditorCallback implements CommonHeaderActivity.HeaderListener {
    final AvatarEditorActivity activity;

    AvatarEditorCallback(AvatarEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Right button: starts the upload of the clipped bitmap, then closes the editor without waiting
     * for the result.
     */
    @Override
    public final void onRightButtonClick() {
        Bitmap avatar = activity.clipView.getClippedBitmap();
        SLog.d(AvatarEditorActivity.TAG, "avatar width:" +
                avatar.getWidth() + ", height:" + avatar.getHeight());
        UserProfileManager.getInstance().uploadAvatar(avatar);
        activity.finish();

        StatReporter.report(42);
    }

    /**
     * Left button: closes the editor without uploading.
     */
    @Override
    public final void onLeftButtonClick() {
        activity.finish();

        StatReporter.report(41);
    }
}
