/* Stand-in for the Facebook SDK's LoginManager; the code signs out through the instance. */
package com.facebook.login;

import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** Forgets the signed-in account. */
    public void logOut() {
        // Only the profile is cleared; the SDK also clears the access token.
        Profile.setCurrentProfile(null);
    }
}
