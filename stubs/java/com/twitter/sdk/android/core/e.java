/* Stand-in for Twitter Kit's Callback (shrunk name e). */
package com.twitter.sdk.android.core;

public abstract class e<T> {
    /** success */
    public abstract void a(n<T> result);

    /** failure */
    public abstract void a(TwitterException exception);
}
