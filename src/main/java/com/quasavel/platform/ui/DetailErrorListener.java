/*
 * Handles a failed detail request. When the error's response maps to ERR_NOT_FOUND, the watch face
 * is shown as unpublished. Any other failure, including one with no parseable response, shows the
 * load error only when no detail is loaded yet, so an already shown detail stays on screen.
 */
package com.quasavel.platform.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class DetailErrorListener implements Response.ErrorListener {
    final DetailActivity activity;

    DetailErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SLog.e(DetailActivity.TAG, "request detail watch face error ", error);
        GsonRequest.ResponseModel responseModel = ServerErrorCode.parseResponse(error);
        if (responseModel != null && ServerErrorCode.ErrorCode
                .getErrorCodeByStatusCode(responseModel.code)
                == ServerErrorCode.ErrorCode.ERR_NOT_FOUND) {
            DetailActivity.showUnpublished(activity);
        } else {
            if (!activity.hasDetail()) {
                activity.showLoadError();
            }
        }
    }
}
