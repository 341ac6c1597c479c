/*
 * A TwitterLoginButton whose getActivity returns the owning TwitterLogin's activity, so
 * authorization starts from that activity instead of one taken from the button's context.
 */
package com.quasavel.platform.usercenter.login.provider;

import android.app.Activity;
import android.content.Context;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

final class TwitterLoginButtonImpl extends TwitterLoginButton {
    final TwitterLogin twitterLogin;

    TwitterLoginButtonImpl(TwitterLogin twitterLogin, Context context) {
        super(context);
        this.twitterLogin = twitterLogin;
    }

    @Override
    protected final Activity getActivity() {
        return twitterLogin.activity;
    }
}
