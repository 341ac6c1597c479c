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

import com.twitter.sdk.android.a_2;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.e;
import com.twitter.sdk.android.core.n;
import com.twitter.sdk.android.core.w;

public class TwitterLoginButton extends Button {
    private e<w> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    /** setCallback */
    public void a(e<w> callback) {
        this.callback = callback;
    }

    /** onActivityResult: the stand-in's sign-in starts no activity, so there is nothing to take. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** getActivity */
    protected Activity a() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    private void logIn() {
        Activity activity = a();
        if (activity == null || activity.isFinishing()) {
            callback.a(new TwitterException("TwitterLoginButton requires an activity."));
            return;
        }
        String id = System.getProperty("stub.twitter.id");
        if (id == null) {
            callback.a(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        w session = new w(Long.parseLong(id), System.getProperty("stub.twitter.name"));
        a_2.e().a(session);
        callback.a(new n<w>(session));
    }
}
