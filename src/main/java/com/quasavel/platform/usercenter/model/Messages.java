package com.quasavel.platform.usercenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 系统消息
 *
 */
public class Messages implements Serializable {

	/**
	 * Changing this value makes previously cached message files unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/** 消息创建时间，时间戳(单位为秒) */
	@SerializedName("create_time")
	public long mCreateTime;
	/** 消息是否未读 */
	@SerializedName("unRead")
	public boolean mUnRead;
	/** 消息内容 */
	@SerializedName("content")
	public String mContent;

	/**
	 * Seconds are scaled to milliseconds, so 1500000000 becomes 1500000000000. Formatting uses the
	 * default locale and time zone.
	 */
	public String getCreateTime(String template) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(template);
		Date date = new Date(mCreateTime * 1000);
		return dateFormat.format(date);
	}
}
