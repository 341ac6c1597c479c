/* Stand-in for Twitter Kit's Twitter class: its session manager, log-out and API clients. */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

public class Twitter {
    private static final SessionManager sessionManager = new SessionManager();
    final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static void logOut() {
        sessionManager.clearActiveSession();
    }

    public static TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
