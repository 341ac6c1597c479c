/*
 * Supplies the matchesModel test of BaseWatchFaceFragment's action listener for
 * UserCenterFragment, so that only faces past the not-downloaded state count, and only while that
 * fragment is active. The fragment serves both as the enclosing instance and as a field.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.model.WatchFaceModel;

final class DownloadedWatchFaceListener extends BaseWatchFaceFragment.WatchFaceActionListener {
    final UserCenterFragment fragment;

    DownloadedWatchFaceListener(UserCenterFragment fragment) {
        // A qualified super call is needed because WatchFaceActionListener is an inner class of
        // BaseWatchFaceFragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected final boolean matchesModel(WatchFaceModel model) {
        // Any status except NOT_DOWNLOADED matches. Null models match nothing, and nothing matches
        // while the fragment is inactive.
        return model != null && fragment.isFragmentActive() && model.status != WatchFaceModel.Status.NOT_DOWNLOADED;
    }
}
