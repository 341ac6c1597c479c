/* Stand-in for the Facebook SDK's FacebookCallback (shrunk name m), with the parameters the code's shrunk form dropped. */
package com.facebook;

public interface m<T> {
    /** onSuccess */
    void a();

    /** onCancel */
    void b();

    /** onError */
    void c();
}
