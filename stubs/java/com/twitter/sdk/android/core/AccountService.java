/*
 * Stand-in for Twitter Kit's AccountService. The Twitter API is not called: verifyCredentials
 * answers with the account of the session, its picture URL and e-mail taken from the system
 * properties stub.twitter.avatar and stub.twitter.email, and fails when there is no session.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

public class AccountService {
    private final w session;

    AccountService(w session) {
        this.session = session;
    }

    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, e<User> callback) {
        if (session == null) {
            callback.a(new TwitterException("No active session"));
            return;
        }
        User user = new User();
        user.profileImageUrl = System.getProperty("stub.twitter.avatar");
        user.email = System.getProperty("stub.twitter.email");
        callback.a(new n<User>(user));
    }
}
