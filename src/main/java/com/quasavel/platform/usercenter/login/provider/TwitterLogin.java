/*
 * Drives Twitter sign-in through a TwitterLoginButton kept off screen. The constructor registers
 * Twitter with Fabric and attaches TwitterLoginCallback, and start simulates a tap. Activity
 * results are passed to the button, which completes authorization and calls that callback.
 */
package com.quasavel.platform.usercenter.login.provider;

import android.app.Activity;
import android.content.Intent;

import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import io.fabric.sdk.android.Fabric;

public class TwitterLogin extends LoginProvider {
    static final String TAG = TwitterLogin.class.getSimpleName();

    private TwitterLoginButton loginButton;

    public TwitterLogin(Activity activity) {
        super(activity);
        TwitterAuthConfig config = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        // Registration comes before the button and callback below, which rely on the Twitter kit
        // it sets up.
        Fabric.with(context, new Twitter(config));
        if (loginButton == null)
            loginButton = new TwitterLoginButtonImpl(this, context);
        loginButton.setEnabled(true);
        loginButton.setCallback(new TwitterLoginCallback(this));
    }

    public static UserLoginManager.LoginType getLoginType() {
        return UserLoginManager.LoginType.TWITTER;
    }

    @Override
    public final void start() {
        loginButton.performClick();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginButton != null)
            loginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void logout() {
        // Both the stored active session and the kit's login state are cleared.
        Twitter.getSessionManager().clearActiveSession();
        Twitter.logOut();
    }
}
