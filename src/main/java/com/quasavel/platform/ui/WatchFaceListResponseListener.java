/*
 * Handles a watch face list reply for one source key. The pull-to-refresh indicator is stopped on
 * every reply while the fragment is active. A non-empty reply is stored through the manager, and
 * the grid is refreshed and the loading state ended only when the stored list differs from the one
 * held before. A null or empty reply shows the load error only when the manager does not report
 * multiple faces; otherwise the current grid stays.
 */
package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;

import java.util.ArrayList;
import java.util.List;

final class WatchFaceListResponseListener implements Response.Listener<WatchFaceModel[]> {
    final WatchFaceListFragment fragment;

    final String listKey;

    WatchFaceListResponseListener(WatchFaceListFragment fragment, String listKey) {
        this.fragment = fragment;
        this.listKey = listKey;
    }

    @Override
    public final void onResponse(WatchFaceModel[] response) {
        if (fragment.isFragmentActive()) {
            fragment.pullToRefreshScrollView.onRefreshComplete();
        }
        if (response != null && response.length > 0) {
            List<WatchFaceModel> oldList =
                    WatchFaceManager.getInstance().getSourceWatchFaces(listKey);
            // The copy is taken before setServerWatchFaces, so the comparison sees the list as it
            // was before the update even if the manager changes that same list object.
            List<WatchFaceModel> localList = new ArrayList<WatchFaceModel>(oldList);
            List<WatchFaceModel> list =
                    WatchFaceManager.getInstance().setServerWatchFaces(listKey, response);
            if (fragment.isFragmentActive() && !localList.equals(list)) {
                fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_REFRESH_WATCH_FACE_LIST);
                fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_HIDE_LOADING);
                SLog.v(WatchFaceListFragment.TAG, "watch face list  need update");
            }
        } else {
            SLog.e(WatchFaceListFragment.TAG, "watchface list from server is null or empty");
            if (!WatchFaceManager.getInstance().hasMultipleWatchFaces()) {
                fragment.showLoadError();
            }
        }
    }
}
