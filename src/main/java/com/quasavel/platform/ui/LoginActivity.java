/*
 * Login screen with Google, Facebook and Twitter buttons, each wired to a listener that calls
 * UserLoginManager.login with this activity. In onCreate it registers a result listener and a save
 * listener with the manager, and in onDestroy it removes the first and clears the second. The save
 * listener shows a shared loading dialog. The result listener toasts the outcome and dismisses
 * that dialog.
 */
package com.quasavel.platform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.ui.dialog.LoadingDialog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;

/**
 * Login Activity
 */
public class LoginActivity extends CommonHeaderActivity {
    static final String TAG = LoginActivity.class.getSimpleName();
    private Button googleLoginButton;
    private Button facebookLoginButton;
    private Button twitterLoginButton;

    /**
     * Read by LoginResultCallback, which posts a delayed message to it after a successful login.
     */
    Handler handler = new LoginHandler(this);
    private UserLoginManager.LoginResultListener loginResultListener = new LoginResultCallback(this);
    private UserLoginManager.SaveListener loginStartListener = new LoginStartListener(this);
    /**
     * Created lazily by LoginStartListener, so it stays null until the manager reports that login
     * has started.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the login manager after the
        // default handling.
        UserLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_login);

        setTitle(R.string.login);

        googleLoginButton = (Button) findViewById(R.id.btnGoogleLogin);
        facebookLoginButton = (Button) findViewById(R.id.btnFacebookLogin);
        twitterLoginButton = (Button) findViewById(R.id.btnTwitterLogin);

        UserLoginManager.getInstance().addUserInfoListener(loginResultListener);
        UserLoginManager.getInstance().setSaveListener(loginStartListener);

        googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
        twitterLoginButton.setOnClickListener(new TwitterLoginClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserLoginManager.getInstance().removeUserInfoListener(loginResultListener);
        UserLoginManager.getInstance().setSaveListener(null);
    }

}
