/*
 * Handles the Twitter authorization result. A success reads the user name and numeric id from the
 * session, asks the account service for the full user, and passes both on to TwitterUserCallback.
 * A failure reports that login failed unless it is the user cancelling.
 */
package com.quasavel.platform.usercenter.login.provider;

import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

final class TwitterLoginCallback extends Callback<TwitterSession> {
    final TwitterLogin twitterLogin;

    TwitterLoginCallback(TwitterLogin twitterLogin) {
        this.twitterLogin = twitterLogin;
    }

    @Override
    public final void failure(TwitterException exception) {
        String message = exception.getMessage();
        // Only this exact message is treated as a cancel; any other text, or a null message,
        // counts as a failure.
        if (!"Authorization failed, request was canceled.".equals(message)) {
            UserLoginManager.getInstance().notifyLoginFailed();
        }
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        String userName = result.data.getUserName();
        // The long id becomes a string; for example, 12345 gives "12345".
        String userId = "" + result.data.getUserId();
        Twitter.getApiClient(Twitter.getSessionManager().getActiveSession()).getAccountService().verifyCredentials(
                true,
                false,
                new TwitterUserCallback(this, userName, userId));
    }
}
