/*
 * Volley error listener for the nickname update that UserProfileManager.updateProfile starts. The
 * error is mapped to a server error code, and each update listener is told that the update failed.
 */
package com.quasavel.platform.usercenter.managers;

import com.android.volley.VolleyError;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class ProfileUpdateErrorHandler implements com.android.volley.Response.ErrorListener {
    final UserProfileManager profileManager;

    ProfileUpdateErrorHandler(UserProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public final void onErrorResponse(VolleyError exception) {
        if (profileManager.updateListeners != null) {
            // One parse serves all listeners. A null result maps status -1, so listeners get a
            // code even when the error carries no readable response.
            GsonRequest.ResponseModel response = ServerErrorCode.parseResponse(exception);
            for (UserProfileManager.ProfileUpdateListener listener : profileManager.updateListeners) {
                if (response != null) {
                    listener.onProfileUpdateFailed(ServerErrorCode.ErrorCode.getErrorCodeByStatusCode(response.code));
                } else {
                    listener.onProfileUpdateFailed(ServerErrorCode.ErrorCode.getErrorCodeByStatusCode(-1));
                }
            }
        }
    }
}
