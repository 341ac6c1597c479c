package com.quasavel.platform.usercenter.managers;

import com.quasavel.platform.usercenter.model.UserInfo;

/**
 * On success, the nickname from the server response, not the one sent, becomes the local name and
 * is persisted.
 */
final class ProfileUpdateSuccessHandler implements com.android.volley.l.b {
    final UserProfileManager profileManager;

    ProfileUpdateSuccessHandler(UserProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public final void a(Object response) {
        UserInfo userInfo = (UserInfo) response;
        UserLoginManager.getInstance().updateName(userInfo.getNickname());
        UserLoginManager.getInstance().saveUserModel();
        if (profileManager.updateListeners != null) {
            for (UserProfileManager.ProfileUpdateListener listener : profileManager.updateListeners) {
                listener.onProfileUpdated();
            }
        }
    }
}
