/*
 * Handles a failed watch face list request for listKey. The pull-to-refresh animation is stopped
 * only while the fragment is active. A not-found response clears the manager's server list for
 * that key and, when the fragment is active, queues a list refresh and then hide-loading. Any
 * other error shows the load error only when the manager does not report multiple watch faces.
 */
package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class WatchFaceListErrorListener implements Response.ErrorListener {
    private final WatchFaceListFragment fragment;
    private final String listKey;

    WatchFaceListErrorListener(WatchFaceListFragment fragment, String listKey) {
        this.fragment = fragment;
        this.listKey = listKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SLog.e(WatchFaceListFragment.TAG, "request watch face list error ", error);
        if (fragment.isFragmentActive()) {
            fragment.pullToRefreshScrollView.onRefreshComplete();
        }
        GsonRequest.ResponseModel responseModel = ServerErrorCode.parseResponse(error);
        if (responseModel != null && ServerErrorCode.ErrorCode
                .getErrorCodeByStatusCode(responseModel.code)
                == ServerErrorCode.ErrorCode.ERR_NOT_FOUND) {
            // The list is cleared whether or not the fragment is active, so the manager's state
            // matches the server even with no screen to update.
            WatchFaceManager.getInstance().setServerWatchFaces(listKey, null);
            if (fragment.isFragmentActive()) {
                // Refresh is queued before hide-loading, so the emptied list is redrawn before the
                // loading view goes away.
                fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_REFRESH_WATCH_FACE_LIST);
                fragment.handler.sendEmptyMessage(WatchFaceListHandler.MSG_HIDE_LOADING);
            }
        } else {
            if (fragment.isFragmentActive()) {
                fragment.pullToRefreshScrollView.onRefreshComplete();
            }
            if (!WatchFaceManager.getInstance().hasMultipleWatchFaces()) {
                fragment.showLoadError();
            }
        }
    }
}
