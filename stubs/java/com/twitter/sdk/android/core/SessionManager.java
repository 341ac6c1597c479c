/* Stand-in for Twitter Kit's SessionManager: holds the active session. */
package com.twitter.sdk.android.core;

public class SessionManager {
    private w activeSession;

    /** getActiveSession */
    public synchronized w a() {
        return activeSession;
    }

    /** setActiveSession */
    public synchronized void a(w session) {
        activeSession = session;
    }

    /** clearActiveSession */
    public synchronized void b() {
        activeSession = null;
    }
}
