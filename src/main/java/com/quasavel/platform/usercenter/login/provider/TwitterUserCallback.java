/*
 * Finishes a Twitter login once the account details request returns, saving the avatar URL, user
 * name and id through UserLoginManager. The name and id come from the session, so only the avatar
 * depends on this request.
 */
package com.quasavel.platform.usercenter.login.provider;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

final class TwitterUserCallback extends Callback<User> {
    final String userName;
    final String userId;
    final TwitterLoginCallback loginCallback;

    TwitterUserCallback(TwitterLoginCallback loginCallback, String userName, String userId) {
        this.loginCallback = loginCallback;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public final void failure(TwitterException exception) {
        // The login still completes on failure, just with an empty avatar URL.
        UserLoginManager.getInstance().saveUserInfo("", userName, userId);
    }

    @Override
    public final void success(Result<User> result) {
        User user = result.data;
        if (user != null) {
            // Logs the email and profile image URL only when a user object came back.
            SLog.v(TwitterLogin.TAG, "用户信息[email:" + user.email + "profile_image:" + user.profileImageUrl);
        }
        // A null user also yields an empty avatar URL rather than skipping the save.
        UserLoginManager.getInstance().saveUserInfo(user != null ? user.profileImageUrl : "", userName, userId);
    }
}
