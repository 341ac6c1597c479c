/*
 * Volley listener for a successful profile update: the nickname returned by the server replaces
 * the local one and is persisted before each update listener is told.
 */
package com.quasavel.platform.usercenter.managers;

import com.quasavel.platform.usercenter.model.UserInfo;

final class ProfileUpdateSuccessHandler implements com.android.volley.Response.Listener<UserInfo> {
    final UserProfileManager profileManager;

    ProfileUpdateSuccessHandler(UserProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public final void onResponse(UserInfo userInfo) {
        // This is the only place the local name changes after an edit, and only once the server
        // has accepted it.
        UserLoginManager.getInstance().updateName(userInfo.getNickname());
        UserLoginManager.getInstance().saveUserModel();
        if (profileManager.updateListeners != null) {
            for (UserProfileManager.ProfileUpdateListener listener : profileManager.updateListeners) {
                listener.onProfileUpdated();
            }
        }
    }
}
