/*
 * Keeps the signed-in user for the app as a single shared instance. init restores the user, login
 * type and avatar from UserLoginDatabase and must run before any getter. login builds a provider
 * for the chosen type and starts it; the provider's callbacks call saveUserInfo, which sends the
 * user to ApiClient with the login listeners. Activity results have to be passed in through
 * onActivityResult for a provider to finish. AvatarDownloader fetches an avatar off the main
 * thread, stores it and may upload it through UserProfileManager.
 */
package com.quasavel.platform.usercenter.managers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.android.volley.Response;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.usercenter.login.provider.FacebookLogin;
import com.quasavel.platform.usercenter.login.provider.LoginProvider;
import com.quasavel.platform.usercenter.login.provider.TwitterLogin;
import com.quasavel.platform.usercenter.model.UserInfo;
import com.quasavel.platform.usercenter.model.UserLoginDatabase;
import com.quasavel.platform.util.ImageUtils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UserLoginManager {
    static final String TAG = UserLoginManager.class.getSimpleName();
    /**
     * Declared volatile so that getInstance, with its double check, sees a fully built instance
     * from any thread.
     */
    private static volatile UserLoginManager instance;

    /**
     * The current user: null until init runs, and an empty UserInfo when nobody is logged in.
     */
    UserInfo userInfo;
    private boolean initialized;
    Response.Listener<UserInfo> saveSuccessListener;
    Response.ErrorListener saveErrorListener;
    /**
     * Passed to every requestUserInfo call made by init and saveUserInfo; null before init.
     */
    private Response.Listener<UserInfo> loginSuccessListener;
    private Response.ErrorListener loginErrorListener;

    /**
     * Kept after login so activity results and a later logout reach the same provider.
     */
    private LoginProvider loginProvider;
    /**
     * Read by createProvider, saveUserInfo and saveUserModel; null means no login type is known.
     */
    LoginType loginType;
    /**
     * Set to the default drawable by init and logout. setAvatar, getAvatar and AvatarDownloader
     * replace it only with a non-null bitmap.
     */
    Bitmap avatar;

    List<LoginResultListener> userInfoListeners = new ArrayList<>();
    private SaveListener saveListener;
    private LoginStateListener loginStateListener;
    /**
     * Told by AvatarDownloader when an avatar that did not come from the server has loaded.
     */
    private List<AvatarListener> avatarListeners = new ArrayList<>();

    private UserLoginManager() {}

    public static UserLoginManager getInstance() {
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UserLoginManager.class) {
                if (instance == null) {
                    instance = new UserLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only FACEBOOK and TWITTER have providers. GOOGLE, or no login type (nobody has logged in),
     * yields null, and every caller skips null.
     */
    private LoginProvider createProvider(Activity activity) {
        LoginProvider provider = null;
        if (loginType == null) {
            return provider;
        }
        switch (loginType) {
            case FACEBOOK:
                provider = new FacebookLogin(activity);
                break;
            case TWITTER:
                provider = new TwitterLogin(activity);
                break;
        }
        return provider;
    }

    /**
     * Guards getters that read state set up by init.
     */
    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Must initialize UserLoginManager First.");
        }
    }

    static Bitmap loadDefaultAvatar() {
        Drawable drawable = PlatformApplication.getAppContext().getResources().getDrawable(R.drawable.ic_default_avatar);
        // Assumes the drawable is a BitmapDrawable, and returns null when the resource yields no
        // drawable.
        return drawable != null ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Does nothing until login or logout has created a provider.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginProvider != null)
            loginProvider.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The logout: marks every stored user logged out, then logs out of the provider and tells the
     * state listener onLoggedOut (LogoutCallback's "logout success"). Reuses the existing provider. A
     * new one is built from loginType only when none exists.
     */
    public final void logout(Activity activity) {
        // After an app restart no provider exists yet, so one is built from the login type that
        // init restored.
        if (loginProvider == null) {
            loginProvider = createProvider(activity);
        }
        if (loginProvider != null) {
            boolean hasLoggedIn = UserLoginDatabase.getInstance().logoutAll();
            if (hasLoggedIn) {
                loginProvider.logout();
                // A fresh, empty user and the default avatar, so the getters no longer return the
                // old user.
                userInfo = new UserInfo();
                avatar = loadDefaultAvatar();
                if (loginStateListener != null) {
                    loginStateListener.onLoggedOut();
                }
            } else {
                if (loginStateListener != null) {
                    loginStateListener.onLogoutFailed();
                }
            }
        }
    }

    public final void setAvatar(Bitmap avatar) {
        // Null is ignored, so a failed decode keeps the current avatar.
        if (avatar != null) {
            this.avatar = avatar;
        }
    }

    public final void login(LoginType loginType, Activity activity) {
        // Set before createProvider, which reads this field, and before the provider's callbacks
        // reach saveUserInfo, which sends it to the server.
        this.loginType = loginType;
        // Each login replaces any earlier provider; when the type has no provider, nothing starts.
        loginProvider = createProvider(activity);
        if (loginProvider != null) {
            loginProvider.start();
        }
    }

    public final void addUserInfoListener(LoginResultListener listener) {
        userInfoListeners.add(listener);
    }

    public final void setLoginStateListener(LoginStateListener listener) {
        loginStateListener = listener;
    }

    public final void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public final void addAvatarListener(AvatarListener listener) {
        avatarListeners.add(listener);
    }

    public final void updateName(String newName) {
        // Needs init first, since userInfo is null before it; the change is persisted right away.
        userInfo.setNickname(newName);
        saveUserModel();
    }

    public final void saveUserInfo(String avatar, String name, String id) {
        // The fields are set before the request because requestUserInfo reads the id from
        // userInfo.
        userInfo.setId(id);
        userInfo.setNickname(name);
        userInfo.setAvatar(avatar);
        ApiClient.getInstance().requestUserInfo(userInfo.getId(), loginType, loginSuccessListener, loginErrorListener);
        // The save listener is told as soon as the request is queued, not when the server replies;
        // nothing is written to the database here.
        if (saveListener != null) {
            saveListener.onUserInfoSaved();
        }
    }

    public final void init() {
        // Repeat calls do nothing once initialized is set.
        if (!initialized) {
            // All four listeners exist before the requestUserInfo call below uses the login pair.
            saveSuccessListener = new PostUserSuccessListener(this);
            saveErrorListener = new PostUserErrorListener(this);
            loginSuccessListener = new UserLoginSuccessListener(this);
            loginErrorListener = new UserLoginErrorListener(this);
            // The default avatar is loaded first so it stays in place when no user is stored.
            avatar = loadDefaultAvatar();
            boolean hasLoggedIn = UserLoginDatabase.getInstance().hasLoggedIn();
            if (hasLoggedIn) {
                loginType = UserLoginDatabase.getInstance().getLoginType();
                userInfo = UserLoginDatabase.getInstance().getLoggedInUser();
                userInfo.setOauthType(loginType);
                byte[] iconData = UserLoginDatabase.getInstance().getUserIcon();
                Bitmap icon = ImageUtils.bytesToBitmap(iconData);
                // The default avatar is replaced by the stored icon when it decodes; otherwise it
                // stays.
                setAvatar(icon);
                // Refreshes the restored user from the server using the login listeners.
                ApiClient.getInstance().requestUserInfo(userInfo.getId(), loginType, loginSuccessListener, loginErrorListener);
            } else {
                userInfo = new UserInfo();
            }
            // Set last, so if a step above throws, the getters still fail fast and init can be
            // called again.
            initialized = true;
        }
    }

    public final void removeUserInfoListener(LoginResultListener listener) {
        userInfoListeners.remove(listener);
    }

    public final void removeAvatarListener(AvatarListener listener) {
        avatarListeners.remove(listener);
    }

    public final boolean isLoggedIn() {
        checkInitialized();
        // Asks the database on every call rather than relying on the fields here.
        return UserLoginDatabase.getInstance().hasLoggedIn();
    }

    final void saveUserModel() {
        // Writes the login type, the user and the avatar bytes in one call; other classes in this
        // package call it after changing the user.
        UserLoginDatabase.getInstance().saveLoginInfo(loginType, userInfo, ImageUtils.bitmapToBytes(avatar));
    }

    public final Bitmap getAvatar() {
        checkInitialized();
        // Falls back to the stored icon only when no avatar is held; if that icon also fails to
        // decode, null is returned.
        if (avatar == null) {
            byte[] iconData = UserLoginDatabase.getInstance().getUserIcon();
            Bitmap icon = ImageUtils.bytesToBitmap(iconData);
            if (icon != null) {
                avatar = icon;
            }
        }
        return avatar;
    }

    public final String getName() {
        checkInitialized();
        return userInfo.getNickname();
    }

    public final String getId() {
        checkInitialized();
        return userInfo.getId();
    }

    public final LoginType getLoginType() {
        checkInitialized();
        return loginType;
    }

    public final UserInfo getUserInfo() {
        checkInitialized();
        return userInfo;
    }

    public final void notifyLoginFailed() {
        if (userInfoListeners != null) {
            for (LoginResultListener listener : userInfoListeners) {
                // Null entries in the list are skipped.
                if (listener != null) {
                    listener.onLoginFailed();
                }
            }
        }
    }

    public final void notifyLoggedOut() {
        if (loginStateListener != null) {
            loginStateListener.onLoggedOut();
        }
    }

    /**
     * The sign-in services. getOauthType gives the name used for each, and getLoginTypeByOauthType
     * maps that name back.
     */
    public enum LoginType {
        GOOGLE {
            @Override
            public final String getOauthType() {
                return "google";
            }
        },
        FACEBOOK {
            @Override
            public final String getOauthType() {
                return "facebook";
            }
        },
        TWITTER {
            @Override
            public final String getOauthType() {
                return "twitter";
            }
        };
        public abstract String getOauthType();// 系统使用 oauthType

        public static LoginType getLoginTypeByOauthType(String oauthType) {
            // Uses an exact, case-sensitive match: "twitter" gives TWITTER, while "Twitter", an
            // unknown value or null gives null.
            return GOOGLE.getOauthType().equals(oauthType) ?
                    GOOGLE :
                    FACEBOOK.getOauthType().equals(oauthType) ?
                            FACEBOOK :
                            TWITTER.getOauthType().equals(oauthType) ?
                                    TWITTER :
                                    null;
        }
    }


    /**
     * Fetches an avatar from a URL on a background thread and applies it on the main thread. As an
     * AsyncTask each instance can run only once, so each download needs a new instance.
     */
    final class AvatarDownloader extends AsyncTask<String, Object, Bitmap> {
        /**
         * True when the URL points to the avatar already stored on the server.
         */
        private boolean isServerAvatar;

        AvatarDownloader() {
        }

        @Override
        protected final Bitmap doInBackground(String... params) {
            return downloadAvatar(params);//执行耗时任务
        }

        @Override
        protected final void onPostExecute(Bitmap avatar) {
            // A failed download leaves the current avatar and the database untouched; it is only
            // logged.
            if (avatar != null) {
                UserLoginManager.this.avatar = avatar;
                if (avatarListeners != null) {
                    for (AvatarListener listener : avatarListeners) {
                        // Listeners are notified, and the avatar is re-uploaded, only when
                        // isServerAvatar is false. The database is refreshed either way.
                        if (listener != null && !isServerAvatar) {
                            listener.onAvatarLoaded(UserLoginManager.this.userInfo, UserLoginManager.this.avatar);
                        }
                    }
                }
                // getLoginType and getId call checkInitialized, so this throws if init has not
                // run.
                UserLoginDatabase.getInstance().refreshLoginInfo(getLoginType(), getId(), ImageUtils.bitmapToBytes(UserLoginManager.this.avatar));
                if (!isServerAvatar) {
                    // A newly fetched avatar that did not come from the server is pushed to the
                    // server through UserProfileManager.
                    UserProfileManager.getInstance().uploadAvatar(UserLoginManager.this.avatar);
                }
            } else {
                SLog.d(TAG, "下载用户图片失败");
            }
        }

        private Bitmap downloadAvatar(String... params) {
            // Only the first URL is used.
            String url = params[0];
            Bitmap bitmap = null;
            // try-with-resources closes the network stream whatever the decode does.
            try (InputStream stream = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(stream));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        public final void download(String url, boolean isServerAvatar) {
            // Set before execute so that onPostExecute reads the value for this download.
            this.isServerAvatar = isServerAvatar;
            execute(url);
        }

        /**
         * Wraps the network stream during decoding so that a single skip call from the decoder
         * advances as far as the stream allows.
         */
        public final class SkipFullyInputStream extends FilterInputStream {
            public SkipFullyInputStream(InputStream in) {
                super(in);
            }

            // Keeps skipping until byteCount bytes are skipped or the stream stops advancing.
            @Override
            public final long skip(long byteCount) throws IOException {
                long totalCount = 0;
                while (totalCount < byteCount) {
                    long count = this.in.skip(byteCount - totalCount);
                    if (count == 0) {
                        break;
                    }
                    totalCount += count;
                }
                // Example: skip(1000) on a stream that skips 600 bytes and then 400 returns 1000;
                // if the second call skips 0, it returns 600.
                return totalCount;
            }
        }
    }

    /**
     * Receives the outcome of logout, and of notifyLoggedOut.
     */
    public interface LoginStateListener {
        void onLoggedOut();

        void onLogoutFailed();
    }

    /**
     * Registered through addUserInfoListener; onLoginFailed comes from notifyLoginFailed.
     */
    public interface LoginResultListener {
        void onUserInfoReady(Bitmap avatar, String name, String userId);

        void onLoginFailed();
    }

    /**
     * Told by saveUserInfo once a provider's user details have been sent.
     */
    public interface SaveListener {
        void onUserInfoSaved();
    }

    /**
     * Told by AvatarDownloader, with the current user and the new bitmap.
     */
    public interface AvatarListener {
        void onAvatarLoaded(UserInfo userInfo, Bitmap avatar);
    }
}
