/* Stand-in for Twitter Kit's TwitterApiClient: the services for one session. */
package com.twitter.sdk.android.core;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService(session);
    }
}
