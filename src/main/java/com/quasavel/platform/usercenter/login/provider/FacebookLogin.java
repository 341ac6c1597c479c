package com.quasavel.platform.usercenter.login.provider;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ac;
import com.facebook.j;
import com.facebook.login.m;
import com.facebook.login.widget.LoginButton;
import com.facebook.n;
import com.quasavel.platform.common.util.SLog;

/**
 * Facebook login through a LoginButton that is never added to a layout. start() clicks it in code.
 */
public class FacebookLogin extends LoginProvider {
    static final String TAG = FacebookLogin.class.getSimpleName();
    ac profileTracker;
    private j callbackManager;
    private LoginButton loginButton;

    public FacebookLogin(Activity activity) {
        super(activity);
        n.a(context);
        n.a("YOUR_FACEBOOK_APP_ID");
        if (callbackManager == null) {
            callbackManager = j.a_2.a();
        }
        if (loginButton == null) {
            loginButton = new LoginButton(context);
        }
        loginButton.a("public_profile", "user_friends");
        loginButton.setEnabled(true);
        // The callback keeps this provider so that, when no profile is cached yet, it can store a
        // tracker in profileTracker.
        loginButton.a(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public final void start() {
        SLog.d(TAG, "Facebook version: " + n.g());
        if (loginButton != null) {
            SLog.d(TAG, "Facebook Start Login ...");
            loginButton.performClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.d(TAG, "Facebook onActivityResult: requestCode: " + requestCode + "resultCode: " + resultCode);
        // UserLoginManager.onActivityResult forwards results here. They go to the same
        // callbackManager the button was registered with in the constructor.
        callbackManager.a(requestCode, resultCode, data);
    }

    @Override
    public final void logout() {
        m.a().b();
    }
}
