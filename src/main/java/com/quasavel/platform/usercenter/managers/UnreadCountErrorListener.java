package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.usercenter.managers.SystemMessageManager.SystemMessageListener;

/**
 * 获取未读消息数错误监听器
 *
 */
final class UnreadCountErrorListener implements Response.ErrorListener {
	final SystemMessageManager manager;

	UnreadCountErrorListener(SystemMessageManager systemMessageManager) {
		this.manager = systemMessageManager;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if( manager.listeners != null ) {
			for( SystemMessageListener listener: manager.listeners) {
				listener.onFailure();
			}
		}
	}
}
