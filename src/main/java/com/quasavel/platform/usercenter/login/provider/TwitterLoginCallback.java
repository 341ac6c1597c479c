package com.quasavel.platform.usercenter.login.provider;

import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.twitter.sdk.android.a_2;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.e;
import com.twitter.sdk.android.core.n;
import com.twitter.sdk.android.core.w;

final class TwitterLoginCallback extends e<w> {
    final TwitterLogin twitterLogin;

    TwitterLoginCallback(TwitterLogin twitterLogin) {
        this.twitterLogin = twitterLogin;
    }

    @Override
    public final void a(TwitterException exception) {
        String message = exception.getMessage();
        // A canceled authorization is matched by its exact message and is not reported as a
        // failure. Any other message, including null, reaches listeners as onLoginFailed.
        if (!"Authorization failed, request was canceled.".equals(message)) {
            UserLoginManager.getInstance().notifyLoginFailed();
        }
    }

    @Override
    public final void a(n<w> result) {
        // Name and id are captured here so TwitterUserCallback can still save them if the account
        // lookup fails.
        String userName = result.a.b();
        String userId = "" + result.a.a();
        a_2.a((w) a_2.e().a()).a().verifyCredentials(
                Boolean.valueOf(true),
                Boolean.valueOf(false),
                new TwitterUserCallback(this, userName, userId));
    }
}
