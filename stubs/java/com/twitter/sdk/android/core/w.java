/* Stand-in for Twitter Kit's TwitterSession (shrunk name w). */
package com.twitter.sdk.android.core;

public class w {
    private final long userId;
    private final String userName;

    public w(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /** getUserId */
    public long a() {
        return userId;
    }

    /** getUserName */
    public String b() {
        return userName;
    }
}
