/*
 * Stand-in for the Facebook SDK's LoginButton. Facebook's sign-in is not rebuilt: a click signs in
 * the account the system properties stub.facebook.id / .name / .avatar (a picture URL) name, and
 * cancels when stub.facebook.id is unset. As with the SDK, success comes first and the profile
 * follows (to the trackers) unless that account's profile is already current.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click signs in; the SDK's button offers sign-out while an account is signed
                // in.
                logIn();
            }
        });
    }

    /** The stand-in's sign-in grants no permissions to ask for. */
    public void setReadPermissions(String... permissions) {
    }

    /**
     * The manager is ignored; the SDK's button registers through it for the activity result.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        String id = System.getProperty("stub.facebook.id");
        if (id == null) {
            callback.onCancel();
            return;
        }
        Profile profile = Profile.getCurrentProfile();
        if (profile != null && !id.equals(profile.getId())) {
            Profile.setCurrentProfile(null);
        }
        callback.onSuccess(new LoginResult());
        if (Profile.getCurrentProfile() == null) {
            Profile.setCurrentProfile(new Profile(id, System.getProperty("stub.facebook.name"),
                    System.getProperty("stub.facebook.avatar")));
        }
    }
}
