package com.quasavel.platform.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;

/**
 * 用户信息实体类
 */
public class UserInfo {
	/** 用户ID */
	@SerializedName("id")
	private String id = null;
	/** 用户昵称 */
	@SerializedName("nickname")
	private String nickname = "";
	/** 用户头像 */
	@SerializedName("avatar")
	private String avatar = null;
	/** 用户类型 */
	@SerializedName("oauth_type")
	private String oauthType;

	/**
	 * Gson fills these fields directly. nickname starts as an empty string, while id and avatar
	 * start as null.
	 */
	public final String getId() {
		return id;
	}

	/**
	 * 登录用户类型
	 */
	public final void setOauthType(LoginType loginType) {
		// A null loginType throws NullPointerException.
		this.oauthType = loginType.getOauthType();
	}
	
	public final void setId(String id) {
		this.id = id;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	/**
	 * The raw server string, which the login listeners turn back into a LoginType.
	 */
	public final String getOauthType() {
		return oauthType;
	}

}
