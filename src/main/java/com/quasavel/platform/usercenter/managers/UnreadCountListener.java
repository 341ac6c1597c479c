package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.quasavel.platform.usercenter.managers.SystemMessageManager.SystemMessageListener;
import com.quasavel.platform.usercenter.model.UnreadResponse;

/**
 * 获取未读消息数监听器
 *
 */
final class UnreadCountListener implements Response.Listener<UnreadResponse> {
	final SystemMessageManager manager;

	UnreadCountListener(SystemMessageManager systemMessageManager) {
		this.manager = systemMessageManager;
	}

	@Override
	public void onResponse(UnreadResponse unreadResponse) {
		if (manager.listeners != null) {
			for (SystemMessageListener listener: manager.listeners) {
				listener.onUnreadCount(unreadResponse);
			}
		}
	}
}
