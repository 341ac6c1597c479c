/*
 * Stand-in for Twitter Kit's AccountService. The Twitter API is not called: verifyCredentials
 * answers with the account of the session, its picture URL and e-mail taken from the system
 * properties stub.twitter.avatar and stub.twitter.email, and fails when there is no session.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

public class AccountService {
    private final TwitterSession session;

    AccountService(TwitterSession session) {
        this.session = session;
    }

    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, Callback<User> callback) {
        if (session == null) {
            callback.failure(new TwitterException("No active session"));
            return;
        }
        User user = new User();
        user.profileImageUrl = System.getProperty("stub.twitter.avatar");
        user.email = System.getProperty("stub.twitter.email");
        callback.success(new Result<User>(user));
    }
}
