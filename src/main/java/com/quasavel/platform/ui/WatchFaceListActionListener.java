/*
 * Action listener of BaseWatchFaceFragment for WatchFaceListFragment. A settings change either
 * restyles the grid adapter or queues a list refresh on the fragment's handler. A model matches
 * when its source equals the fragment's source.
 */
package com.quasavel.platform.ui;

import android.os.Bundle;

import com.quasavel.platform.model.WatchFaceModel;

final class WatchFaceListActionListener extends BaseWatchFaceFragment.WatchFaceActionListener {
    final WatchFaceListFragment fragment;

    WatchFaceListActionListener(WatchFaceListFragment fragment) {
        // WatchFaceActionListener is an inner class, so it needs the fragment as its enclosing
        // instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSettingsChanged(Bundle settings) {
        // Nothing runs while the fragment is inactive; changes that arrive then are dropped, not
        // deferred.
        if (fragment.isFragmentActive()) {
            if (settings.containsKey("shape")) {
                // The "round" default applies only when the key maps to null, since presence is
                // checked first.
                String shape = settings.getString("shape", "round");
                // Without an adapter the new shape is dropped, not remembered for later.
                if (fragment.watchFaceAdapter != null) {
                    fragment.watchFaceAdapter.setLayoutStyle(shape);
                    fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_REFRESH_WATCH_FACE_LIST);
                }
            }
            // This check is independent of the one above, so a bundle with both keys sends two
            // refresh messages.
            if (settings.containsKey("using_watch_packagename")) {
                fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_REFRESH_WATCH_FACE_LIST);
            }
        }
    }

    @Override
    protected boolean matchesModel(WatchFaceModel model) {
        if (model != null && fragment.isFragmentActive()) {
            // equals is called on the fragment's string, so a null model.source simply does not
            // match.
            return fragment.source.toString().equals(model.source);
        }
        return false;
    }
}
