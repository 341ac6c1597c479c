/* Stand-in for the Facebook SDK's LoginManager (shrunk name m); the code signs out through the instance. */
package com.facebook.login;

import com.facebook.Profile;

public class m {
    private static final m instance = new m();

    /** getInstance */
    public static m a() {
        return instance;
    }

    /** logOut: forgets the signed-in account. */
    public void b() {
        Profile.setCurrentProfile(null);
    }
}
