/*
 * Volley listener for a successful avatar upload: it stores the server's avatar value and the
 * uploaded bitmap in UserLoginManager, persists them, then tells each save listener.
 */
package com.quasavel.platform.usercenter.managers;

import com.quasavel.platform.usercenter.model.UserInfo;

final class AvatarUploadSuccessHandler implements com.android.volley.Response.Listener<UserInfo> {
    final UserProfileManager profileManager;

    AvatarUploadSuccessHandler(UserProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    public final void onResponse(UserInfo userInfo) {
        if (profileManager.saveListeners != null) {
            UserLoginManager.getInstance().getUserInfo().setAvatar(userInfo.getAvatar());
            // profileManager.avatar is the bitmap kept by uploadAvatar; setAvatar ignores it when
            // it is null.
            UserLoginManager.getInstance().setAvatar(profileManager.avatar);
            // Runs after both setters so the saved record holds the new avatar.
            UserLoginManager.getInstance().saveUserModel();
            for (UserProfileManager.ProfileSaveListener listener : profileManager.saveListeners) {
                listener.onProfileSaved();
            }
        }
    }
}
