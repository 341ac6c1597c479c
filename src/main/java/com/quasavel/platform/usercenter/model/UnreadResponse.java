package com.quasavel.platform.usercenter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 未读消息数
 *
 */
public class UnreadResponse {

	/** 消息数 */
	@SerializedName("unReadMessage")
	public int unReadMessage;

}
