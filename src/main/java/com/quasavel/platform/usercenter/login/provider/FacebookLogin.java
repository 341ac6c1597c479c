/*
 * Drives Facebook sign-in through a LoginButton built in code and never placed in a layout. The
 * constructor sets up the SDK and registers FacebookLoginCallback on the button, and start
 * simulates a tap. onActivityResult hands the returning result to the CallbackManager, which is
 * what finally calls that callback.
 */
package com.quasavel.platform.usercenter.login.provider;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.quasavel.platform.common.util.SLog;

public class FacebookLogin extends LoginProvider {
    static final String TAG = FacebookLogin.class.getSimpleName();
    /**
     * Package-visible so FacebookLoginCallback can store a profile tracker here and
     * FacebookProfileTracker can stop it.
     */
    ProfileTracker profileTracker;
    private CallbackManager callbackManager;
    private LoginButton loginButton;

    public FacebookLogin(Activity activity) {
        super(activity);
        // The SDK is initialized before the CallbackManager and LoginButton are created, since
        // both are SDK objects.
        FacebookSdk.sdkInitialize(context);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        if (loginButton == null) {
            loginButton = new LoginButton(context);
        }
        // The permissions are set here, before start calls performClick to launch the login that
        // requests them.
        loginButton.setReadPermissions("public_profile", "user_friends");
        loginButton.setEnabled(true);
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public final void start() {
        SLog.d(TAG, "Facebook version: " + FacebookSdk.getSdkVersion());
        if (loginButton != null) {
            SLog.d(TAG, "Facebook Start Login ...");
            loginButton.performClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.d(TAG, "Facebook onActivityResult: requestCode: " + requestCode + "resultCode: " + resultCode);
        // Without this forwarding the registered FacebookLoginCallback never receives onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void logout() {
        LoginManager.getInstance().logOut();
    }
}
