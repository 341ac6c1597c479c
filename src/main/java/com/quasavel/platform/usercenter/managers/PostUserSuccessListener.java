package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginResultListener;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;
import com.quasavel.platform.usercenter.model.UserInfo;

/**
 * 提交新用户信息成功监听器
 *
 */
final class PostUserSuccessListener implements Response.Listener<UserInfo> {
	final UserLoginManager loginManager;
	
	PostUserSuccessListener(UserLoginManager userLoginManager) {
		this.loginManager = userLoginManager;
	}
	
	@Override
	public void onResponse(UserInfo response) {
		SLog.d(UserLoginManager.TAG, "Post新用户信息成功：" + loginManager.userInfo.getNickname());
		// This is read before the fields are overwritten, so the download below uses the URL held
		// locally, not the one in the response. Keep it before setAvatar.
		String avatarUrl = loginManager.userInfo.getAvatar();
		//获取用户数据并保存
		loginManager.userInfo.setId(response.getId());
		loginManager.userInfo.setNickname(response.getNickname());
		loginManager.userInfo.setAvatar(response.getAvatar());
		loginManager.loginType = LoginType.getLoginTypeByOauthType(response.getOauthType());
		loginManager.saveUserModel();

		//通知页面更新用户信息
		for (LoginResultListener listener : loginManager.userInfoListeners) {
			if (listener != null) {
				// This is the same notification as a normal login; null listener entries are
				// skipped.
				listener.onUserInfoReady(loginManager.avatar, loginManager.userInfo.getNickname(), loginManager.userInfo.getId());
			}
		}
		
		//我们后台下载用户头像
		UserLoginManager.AvatarDownloader downloader = loginManager.new AvatarDownloader();
		// This passes false, unlike the login path, which passes true.
		downloader.download(avatarUrl, false);
	}

}
