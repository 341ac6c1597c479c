/*
 * Base for each sign-in service: UserLoginManager calls start to begin a login, forwards activity
 * results to onActivityResult, and calls logout. The context and activity fields hold the same
 * Activity.
 */
package com.quasavel.platform.usercenter.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class LoginProvider {
    protected Context context;
    protected Activity activity;

    public LoginProvider(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    public abstract void start();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void logout();
}
