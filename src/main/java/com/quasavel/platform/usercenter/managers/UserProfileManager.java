/*
 * Sends profile edits for the logged-in user to the server, as a single shared instance.
 * uploadAvatar sends a new avatar and updateProfile a new nickname, both through
 * ApiClient.updateUserInfo with the current id and login type, and both need UserLoginManager.init
 * to have run. The four Volley handlers are built once in the constructor and read the avatar
 * field and both listener lists, which is why those three are package-visible.
 */
package com.quasavel.platform.usercenter.managers;

import android.graphics.Bitmap;

import com.android.volley.Response;

import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.usercenter.model.ServerErrorCode;
import com.quasavel.platform.usercenter.model.UserInfo;
import com.quasavel.platform.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {
    public static final String TAG = UserProfileManager.class.getSimpleName();
    /**
     * Declared volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile UserProfileManager instance = null;
    /**
     * The last bitmap given to uploadAvatar; AvatarUploadSuccessHandler reads it when the upload
     * succeeds.
     */
    Bitmap avatar;
    List<ProfileSaveListener> saveListeners;
    List<ProfileUpdateListener> updateListeners;
    private boolean initialized = false;
    private Response.Listener<UserInfo> avatarUploadSuccessHandler;
    private Response.ErrorListener avatarUploadErrorHandler;
    private Response.Listener<UserInfo> profileUpdateSuccessHandler;
    private Response.ErrorListener profileUpdateErrorHandler;

    private UserProfileManager() {
        if (!initialized) {
            saveListeners = new ArrayList<>();
            updateListeners = new ArrayList<>();
            avatarUploadSuccessHandler = new AvatarUploadSuccessHandler(this);
            avatarUploadErrorHandler = new AvatarUploadErrorHandler(this);
            profileUpdateSuccessHandler = new ProfileUpdateSuccessHandler(this);
            profileUpdateErrorHandler = new ProfileUpdateErrorHandler(this);
            initialized = true;
        }
    }

    /**
     * 单例模式，双重检查加锁
     */
    public static UserProfileManager getInstance() {
        if (instance == null) {
            synchronized (UserProfileManager.class) {
                if (instance == null) {
                    instance = new UserProfileManager();
                }
            }
        }
        return instance;
    }

    public final void uploadAvatar(Bitmap avatar) {
        // Kept before sending so the success handler can store this bitmap.
        this.avatar = avatar;
        String avatarStr = ImageUtils.bitmapToBase64(avatar);
        UserInfo userInfo = UserLoginManager.getInstance().getUserInfo();
        UserLoginManager.LoginType loginType = UserLoginManager.getInstance().getLoginType();
        // The current nickname goes along unchanged, so only the avatar differs from the stored
        // profile.
        ApiClient.getInstance().updateUserInfo(userInfo.getId(), loginType, userInfo.getNickname(), avatarStr,
                avatarUploadSuccessHandler, avatarUploadErrorHandler);
        // The avatar is applied locally before any reply arrives; setAvatar ignores a null bitmap.
        UserLoginManager.getInstance().setAvatar(this.avatar);
        // Save listeners hear onProfileSaved here, as soon as the request is queued, and
        // AvatarUploadSuccessHandler tells them again when the server accepts it.
        for (ProfileSaveListener listener : saveListeners) {
            listener.onProfileSaved();
        }
    }

    public final void updateProfile(String userName) {
        // The current avatar is sent along with the new name, so the stored avatar does not
        // change.
        String avatarStr = ImageUtils.bitmapToBase64(UserLoginManager.getInstance().getAvatar());
        UserInfo userInfo = UserLoginManager.getInstance().getUserInfo();
        UserLoginManager.LoginType loginType = UserLoginManager.getInstance().getLoginType();
        // The local name changes only once ProfileUpdateSuccessHandler receives the server's
        // reply.
        ApiClient.getInstance().updateUserInfo(userInfo.getId(), loginType, userName, avatarStr,
                profileUpdateSuccessHandler, profileUpdateErrorHandler);
    }

    public final void addSaveListener(ProfileSaveListener listener) {
        saveListeners.add(listener);
    }

    public final void addUpdateListener(ProfileUpdateListener listener) {
        updateListeners.add(listener);
    }

    public final void removeSaveListener(ProfileSaveListener listener) {
        saveListeners.remove(listener);
    }

    public final void removeUpdateListener(ProfileUpdateListener listener) {
        updateListeners.remove(listener);
    }


    /**
     * Notified by uploadAvatar and by the avatar upload handlers.
     */
    public interface ProfileSaveListener {
        void onProfileSaved();

        void onProfileSaveFailed(ServerErrorCode.ErrorCode errorCode);
    }

    /**
     * Notified by the profile update handlers.
     */
    public interface ProfileUpdateListener {
        void onProfileUpdated();

        void onProfileUpdateFailed(ServerErrorCode.ErrorCode errorCode);
    }
}
