/*
 * Waits for the Facebook profile to arrive after login, saves its picture URL, name and id through
 * UserLoginManager, then stops itself so later profile changes are ignored.
 */
package com.quasavel.platform.usercenter.login.provider;

import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

final class FacebookProfileTracker extends ProfileTracker {
    final FacebookLoginCallback callback;

    FacebookProfileTracker(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void onCurrentProfileChanged(Profile oldProfile, Profile profile) {
        Profile.setCurrentProfile(profile);
        String avatar = profile.getProfilePictureUri(240, 240).toString();
        String name = profile.getName();// Facebook name
        String userId = profile.getId();
        UserLoginManager.getInstance().saveUserInfo(avatar, name, userId);
        // This is the same tracker that FacebookLoginCallback stored in the provider, so it stops
        // after the first change it reports.
        callback.loginProvider.profileTracker.stopTracking();
    }
}
