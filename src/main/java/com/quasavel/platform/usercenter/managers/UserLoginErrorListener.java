package com.quasavel.platform.usercenter.managers;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.http.GsonRequest;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginResultListener;
import com.quasavel.platform.usercenter.model.ServerErrorCode;
import com.quasavel.platform.usercenter.model.ServerErrorCode.ErrorCode;
import com.quasavel.platform.util.ImageUtils;

/**
 * 从服务器拉用户数据失败监听器
 *
 */
final class UserLoginErrorListener implements Response.ErrorListener {
	final UserLoginManager loginManager;
	
	UserLoginErrorListener(UserLoginManager userLoginManager) {
		this.loginManager = userLoginManager;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		SLog.d("", "UserLoginManager.java 请求用户数据失败, 状态码：" + error.toString());
		// This is null when the error carries no response or its body does not parse. That case
		// falls through to onLoginFailed.
		GsonRequest.ResponseModel err = ServerErrorCode.parseResponse(error);
		if (err != null) {
			final ErrorCode errorCode = ErrorCode.getErrorCodeByStatusCode(err.code);
			// Only 404 creates the account. Every other code, including 409, reports failure to
			// the listeners.
			if (errorCode == ErrorCode.ERR_NOT_FOUND) {
				SLog.d(UserLoginManager.TAG, "后台不存在这个账号，开始创建这个账号: " + loginManager.userInfo.getId() + "  "
						+ loginManager.userInfo.getNickname());
				//后台没有这个用户信息的话, 创建用户, 提交用户数据 (POST方式)
				Bitmap bitmap = UserLoginManager.loadDefaultAvatar();
				String base64Str = ImageUtils.bitmapToBase64(bitmap);
				// The new account is posted with the default avatar as base64. The outcome goes to
				// saveSuccessListener or saveErrorListener.
				ApiClient.getInstance().updateUserInfo(loginManager.userInfo.getId(), loginManager.loginType,
						loginManager.userInfo.getNickname(), base64Str, loginManager.saveSuccessListener,
						loginManager.saveErrorListener);
				// Returning here keeps listeners from hearing a failure while creation is still
				// pending.
				return;
			}
		}
		
		for (LoginResultListener listener : loginManager.userInfoListeners) {
			if (listener != null) 
				listener.onLoginFailed();
		}
	}

}
