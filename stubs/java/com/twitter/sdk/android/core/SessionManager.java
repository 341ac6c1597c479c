/* Stand-in for Twitter Kit's SessionManager: holds the active session. */
package com.twitter.sdk.android.core;

public class SessionManager {
    private TwitterSession activeSession;

    public synchronized TwitterSession getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(TwitterSession session) {
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }
}
