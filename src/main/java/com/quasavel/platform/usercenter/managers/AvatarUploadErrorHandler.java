/*
 * Volley error listener for the avatar upload that UserProfileManager starts. It turns the error
 * into a server error code and reports that code as a failed save to every registered save
 * listener.
 */
package com.quasavel.platform.usercenter.managers;

import com.android.volley.VolleyError;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.usercenter.model.ServerErrorCode;

final class AvatarUploadErrorHandler implements com.android.volley.Response.ErrorListener {
    final UserProfileManager profileManager;

    AvatarUploadErrorHandler(UserProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public final void onErrorResponse(VolleyError exception) {
        if (profileManager.saveListeners != null) {
            // The error is parsed once for all listeners. When parsing gives null, status -1 is
            // mapped instead, so each listener still gets a code.
            GsonRequest.ResponseModel response = ServerErrorCode.parseResponse(exception);
            for (UserProfileManager.ProfileSaveListener listener : profileManager.saveListeners) {
                if (response != null) {
                    listener.onProfileSaveFailed(ServerErrorCode.ErrorCode.getErrorCodeByStatusCode(response.code));
                } else {
                    listener.onProfileSaveFailed(ServerErrorCode.ErrorCode.getErrorCodeByStatusCode(-1));
                }
            }
        }
    }
}
