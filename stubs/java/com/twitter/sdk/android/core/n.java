/* Stand-in for Twitter Kit's Result (shrunk name n): field a is the data. */
package com.twitter.sdk.android.core;

public class n<T> {
    public final T a;

    public n(T data) {
        this.a = data;
    }
}
