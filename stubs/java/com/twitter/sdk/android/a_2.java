/* Stand-in for Twitter Kit's Twitter class (shrunk name a, a_2 here): its session manager, log-out and API clients. */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.w;

public class a_2 {
    private static final SessionManager sessionManager = new SessionManager();
    final TwitterAuthConfig authConfig;

    public a_2(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /** getSessionManager */
    public static SessionManager e() {
        return sessionManager;
    }

    /** logOut */
    public static void b() {
        sessionManager.b();
    }

    /** getApiClient */
    public static TwitterApiClient a(w session) {
        return new TwitterApiClient(session);
    }
}
