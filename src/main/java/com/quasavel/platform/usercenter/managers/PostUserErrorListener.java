package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.common.util.SLog;

/**
 * 提交新用户信息失败监听器
 *
 */
final class PostUserErrorListener implements Response.ErrorListener {
	final UserLoginManager loginManager;
	
	PostUserErrorListener(UserLoginManager userLoginManager) {
		this.loginManager = userLoginManager;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (error.networkResponse != null) {
			SLog.d(UserLoginManager.TAG, "Post新用户信息失败：错误码：" + error.networkResponse.statusCode);
		}
		if (error.networkResponse != null && error.networkResponse.statusCode == 409) {
			SLog.d(UserLoginManager.TAG, "Post 新用户信息失败，重名！");
		}
		loginManager.notifyLoginFailed();
	}

}
