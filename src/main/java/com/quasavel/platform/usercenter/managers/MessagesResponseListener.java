package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.quasavel.platform.usercenter.managers.SystemMessageManager.SystemMessageListener;
import com.quasavel.platform.usercenter.model.Messages;

import java.util.Arrays;
import java.util.List;

/**
 * 获取用户离线系统消息成功监听器
 *
 */
final class MessagesResponseListener implements Response.Listener<Messages[]> {
	final SystemMessageManager manager;

	MessagesResponseListener(SystemMessageManager systemMessageManager) {
		this.manager = systemMessageManager;
	}

	@Override
	public void onResponse(Messages[] responses) {
		// A fixed-size view over the array that all listeners share, so none may add or remove
		// elements.
		List<Messages> messages = Arrays.asList(responses);
		if (manager.listeners != null) {
			for (SystemMessageListener listener: manager.listeners) {
				listener.onMessages(messages);
			}
		}
		// 缓存从服务器获取到的消息
		if (messages.size() > 0) {
			SystemMessageManager.cacheMessages(messages);
		}
	}
}
