package com.quasavel.platform.ui;

import com.quasavel.platform.usercenter.managers.WatchFaceListManager;

/**
 * Sends handler message 9, so the refresh and the dialog dismissal run on the handler's thread.
 */
final class DataChangeCallback implements WatchFaceListManager.DeleteCallback {
    final UserCenterFragment fragment;

    DataChangeCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleted() {
        fragment.handler.sendEmptyMessage(9);
    }
}
