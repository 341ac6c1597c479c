/* Stand-in for Twitter Kit's TwitterApiClient: the services for one session. */
package com.twitter.sdk.android.core;

public class TwitterApiClient {
    private final w session;

    public TwitterApiClient(w session) {
        this.session = session;
    }

    /** getAccountService */
    public AccountService a() {
        return new AccountService(session);
    }
}
