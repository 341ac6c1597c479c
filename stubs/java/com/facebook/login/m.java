/* Stand-in for the Facebook SDK's LoginManager (shrunk name m); the code calls both members on the class. */
package com.facebook.login;

import com.facebook.Profile;

public class m {
    private static final m instance = new m();

    /** getInstance */
    public static m a() {
        return instance;
    }

    /** logOut: forgets the signed-in account. */
    public static void b() {
        Profile.setCurrentProfile(null);
    }
}
