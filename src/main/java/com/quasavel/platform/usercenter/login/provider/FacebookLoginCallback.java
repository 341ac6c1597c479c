/*
 * Receives the Facebook login outcome and turns it into user info. On success it saves the avatar
 * URL, name and id through UserLoginManager, either right away or, when the profile is not loaded
 * yet, once a FacebookProfileTracker sees it. Errors become a login failure, while a cancel is
 * only logged.
 */
package com.quasavel.platform.usercenter.login.provider;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final FacebookLogin loginProvider;

    FacebookLoginCallback(FacebookLogin loginProvider) {
        this.loginProvider = loginProvider;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        Profile currentProfile = Profile.getCurrentProfile();
        // Right after login the current profile can still be null. The tracker created here waits
        // for it, and a ProfileTracker starts tracking when constructed, so no further call is
        // needed.
        if (currentProfile == null) {
            loginProvider.profileTracker = new FacebookProfileTracker(this);
        } else {
            // The avatar is requested at 240 by 240 pixels.
            String avatarUrl = currentProfile.getProfilePictureUri(240, 240).toString();
            String name = currentProfile.getName();// Facebook name
            String id = currentProfile.getId();
            UserLoginManager.getInstance().saveUserInfo(avatarUrl, name, id);
        }
    }

    @Override
    public final void onCancel() {
        // No listener is told, so a cancelled login produces no UI event.
        SLog.d(FacebookLogin.TAG, "mLoginButton.registerCallback   onCancel()");
    }

    @Override
    public final void onError(FacebookException error) {
        UserLoginManager.getInstance().notifyLoginFailed();
    }
}
