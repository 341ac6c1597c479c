package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginResultListener;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;
import com.quasavel.platform.usercenter.model.UserInfo;

/**
 * 从服务器拉取用户数据成功监听器
 *
 */
final class UserLoginSuccessListener implements Response.Listener<UserInfo> {
	final UserLoginManager loginManager;
	
	UserLoginSuccessListener(UserLoginManager userLoginManager) {
		this.loginManager = userLoginManager;
	}
	
	@Override
	public void onResponse(UserInfo response) {
		//保存后台给我的用户数据
		loginManager.userInfo.setId(response.getId());
		loginManager.userInfo.setNickname(response.getNickname());
		loginManager.userInfo.setAvatar(response.getAvatar());
		// The oauth type from the response replaces the local login type before saveUserModel
		// runs, so the save sees the server values.
		loginManager.loginType = LoginType.getLoginTypeByOauthType(response.getOauthType());
		loginManager.saveUserModel();

		//通知页面更新用户信息
		for (LoginResultListener listener : loginManager.userInfoListeners) {
			if (listener != null) {
				// Listeners get the avatar bitmap held before the download below starts; null
				// entries in the list are skipped.
				listener.onUserInfoReady(loginManager.avatar, loginManager.userInfo.getNickname(), loginManager.userInfo.getId());
			}
		}
		SLog.d(UserLoginManager.TAG, "开始从我们后台下载图片..." + loginManager.userInfo.getAvatar());
		//我们后台下载用户头像
		UserLoginManager.AvatarDownloader downloader = loginManager.new AvatarDownloader();
		// Downloads from the avatar URL that the server just returned.
		downloader.download(loginManager.userInfo.getAvatar() , true);
	}

}
