/*
 * Builds the app's REST requests from a base URL and puts them on the shared HttpManager queue.
 * init() must run first, because every URL is baseUrl followed by a path with no separator added.
 * Each request is tagged with the singleton itself, which is what lets cancelAll drop them
 * together. The GET calls go through get(), which wraps the listener pair in a GsonRequest for the
 * expected model class. updateUserInfo instead builds a POST whose form body comes from an
 * overridden getParams.
 */
package com.quasavel.platform.apply;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.model.BannerImageModel;
import com.quasavel.platform.model.WatchFaceAssetInfo;
import com.quasavel.platform.model.WatchFaceDetailModel;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;
import com.quasavel.platform.usercenter.model.Messages;
import com.quasavel.platform.usercenter.model.UnreadResponse;
import com.quasavel.platform.usercenter.model.UserInfo;
import com.quasavel.platform.util.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's server calls: catalogue and account. Every request goes on HttpManager's queue, tagged
 * with this client, and answers in the {code,msg,data} envelope that GsonRequest reads.
 */
public class ApiClient {
    /**
     * Created when the class loads; the private constructor keeps it the only instance, so the tag
     * set in add() is the same object that cancelAll() passes.
     */
    private static final ApiClient instance = new ApiClient();

    /** ends with "/", read from R.string.api_base_url in init() */
    private String baseUrl;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public final void init() {
        // Paths below have no leading slash, so the trailing "/" of this value is the only thing
        // that separates base and path, as in base + "users".
        baseUrl = PlatformApplication.getAppContext().getString(R.string.api_base_url);
    }

    public final void cancelAll() {
        // Cancels every request still queued or in flight that add() tagged with this client,
        // whichever call built it; requests with other tags on the same queue go on.
        HttpManager.getInstance().getRequestQueue().cancelAll(this);
    }

    private void add(Request<?> request) {
        // Tagging must happen before the request is queued, or cancelAll could not find it.
        request.setTag(this);
        HttpManager.getInstance().add(request);
    }

    private <T> void get(String path, Class<T> clazz, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        // clazz tells GsonRequest which model the response becomes, and exactly one of the two
        // listeners is called with it.
        add(new GsonRequest<T>(Request.Method.GET, baseUrl + path, clazz, listener, errorListener));
    }

    /**
     * Uri.encode percent-encodes the source, so a value such as "a b&c" reaches the server as the
     * single parameter "a%20b%26c" and cannot split the query.
     */
    public final void requestWatchfaceList(String source, Response.Listener<WatchFaceModel[]> listener,
                                           Response.ErrorListener errorListener) {
        get("watchfaces?source=" + Uri.encode(source), WatchFaceModel[].class, listener, errorListener);
    }

    public final void requestBanner(String source, Response.Listener<BannerImageModel[]> listener,
                                    Response.ErrorListener errorListener) {
        get("banners?source=" + Uri.encode(source), BannerImageModel[].class, listener, errorListener);
    }

    /**
     * The package name is encoded as one path segment: dots stay as they are, while a "/" would
     * become %2F and could not add a segment.
     */
    public final void requestWatchfaceDetail(String packageName, Response.Listener listener,
                                             Response.ErrorListener errorListener) {
        get("watchfaces/" + Uri.encode(packageName), WatchFaceDetailModel.class, listener, errorListener);
    }

    public final void requestWatchfaceAsset(String packageName, Response.Listener<WatchFaceAssetInfo> listener,
                                            Response.ErrorListener errorListener) {
        get("watchfaces/" + Uri.encode(packageName) + "/asset", WatchFaceAssetInfo.class, listener,
                errorListener);
    }

    /** resolves a server file path such as "files/x.zip" against the base URL; full URLs stay */
    final String resolveUrl(String url) {
        // Package-private for WatchFaceManager, whose asset info may carry either form; isAbsolute
        // is true only when the string has a scheme.
        return Uri.parse(url).isAbsolute() ? url : baseUrl + url;
    }

    /**
     * userId is encoded as a path segment; the oauth type is appended exactly as loginType returns
     * it.
     */
    public final void requestUserInfo(String userId, LoginType loginType, Response.Listener<UserInfo> listener,
                                      Response.ErrorListener errorListener) {
        get("users/" + Uri.encode(userId) + "?oauth_type=" + loginType.getOauthType(), UserInfo.class,
                listener, errorListener);
    }

    /**
     * Creates or updates the account; the avatar is a data URI, too large for a URL, so all
     * fields travel in a form body.
     */
    public final void updateUserInfo(String userId, LoginType loginType, String nickname, String avatar,
                                     Response.Listener<UserInfo> listener,
                                     Response.ErrorListener errorListener) {
        // Built before the request is created, so the getParams override returns this captured map
        // whenever the queue's worker asks for the body.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("id", userId);
        params.put("oauth_type", loginType.getOauthType());
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        // Null fields are dropped so only the given ones are sent; with avatar null, for example,
        // the body carries id, oauth_type and nickname.
        params.values().removeIf(value -> value == null);
        add(new GsonRequest<UserInfo>(Request.Method.POST, baseUrl + "users", UserInfo.class, listener,
                errorListener) {
            // Volley reads getParams to form-encode the POST body; the GET requests built by get()
            // never override it.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /**
     * Both calls address the user by encoded id under users/ and answer with the unread count and
     * with the message array.
     */
    public final void requestUnreadCount(String userId, LoginType loginType,
                                         Response.Listener<UnreadResponse> listener,
                                         Response.ErrorListener errorListener) {
        get("users/" + Uri.encode(userId) + "/unread",
                UnreadResponse.class, listener, errorListener);
    }

    public final void requestMessages(String userId, LoginType loginType, Response.Listener<Messages[]> listener,
                                      Response.ErrorListener errorListener) {
        get("users/" + Uri.encode(userId) + "/messages",
                Messages[].class, listener, errorListener);
    }
}
