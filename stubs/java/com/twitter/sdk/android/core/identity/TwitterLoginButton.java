/*
 * Stand-in for Twitter Kit's TwitterLoginButton. Twitter's sign-in is not rebuilt: a click signs
 * in the account the system properties stub.twitter.id (a number) and stub.twitter.name name and
 * makes it the active session, and cancels (with the SDK's cancel message) when stub.twitter.id is
 * unset.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /** The stand-in's sign-in starts no activity, so there is nothing to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    private void logIn() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            callback.failure(new TwitterException("TwitterLoginButton requires an activity."));
            return;
        }
        String id = System.getProperty("stub.twitter.id");
        if (id == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        TwitterSession session = new TwitterSession(Long.parseLong(id), System.getProperty("stub.twitter.name"));
        Twitter.getSessionManager().setActiveSession(session);
        callback.success(new Result<TwitterSession>(session));
    }
}
