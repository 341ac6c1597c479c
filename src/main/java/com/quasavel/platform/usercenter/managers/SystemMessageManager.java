package com.quasavel.platform.usercenter.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;
import com.quasavel.platform.usercenter.model.Messages;
import com.quasavel.platform.usercenter.model.UnreadResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息管理器
 *
 */
public class SystemMessageManager {

	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile SystemMessageManager instance = null;
	/**
	 * A plain ArrayList that the response listeners iterate. Adding or removing listeners from
	 * inside one of those callbacks can throw ConcurrentModificationException.
	 */
	List<SystemMessageListener> listeners;
	// 未读消息监听器
	private Response.Listener<UnreadResponse> unreadCountListener = new UnreadCountListener(this);
	private Response.ErrorListener unreadCountErrorListener = new UnreadCountErrorListener(this);
	// 系统消息监听器
	private Response.Listener<Messages[]> messagesListener = new MessagesResponseListener(this);
	private Response.ErrorListener messagesErrorListener = new MessagesErrorListener(this);
	private static final String TAG = SystemMessageManager.class.getSimpleName();
	
	/** 缓存用户离线消息 的文件名 */
	private static final String CACHE_NAME_USER_MESSAGES = "user_system_msgs";

	private SystemMessageManager() {
		listeners = new ArrayList<SystemMessageListener>();
	}

	/**
	 * The fast path skips the lock once the instance exists.
	 */
	public static SystemMessageManager getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (SystemMessageManager.class) {
				if (instance == null) {
					instance = new SystemMessageManager();
				}
			}
			return instance;
		}
	}

	/**
	 * 将消息缓存到本地文件
	 */
	static void cacheMessages(List<Messages> messages) {
		FileUtils.writeObject(PlatformApplication.getAppContext(), CACHE_NAME_USER_MESSAGES, 0, messages);
	}
	
	/**
	 * 从本地文件缓存中获取消息
	 * @return 消息列表
	 */
	public static List<Messages> getCachedMessages() {
		// Unchecked cast; the file is expected to hold the list that cacheMessages wrote.
		return (List<Messages>)FileUtils.readObject(PlatformApplication.getAppContext(), CACHE_NAME_USER_MESSAGES);
	}

	/**
	 * There is no duplicate or null check. A listener added twice is called twice, and a null
	 * entry makes the response loops throw.
	 */
	public void addListener(SystemMessageListener listener) {
		if (listeners != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes only the first occurrence.
	 */
	public void removeListener(SystemMessageListener listener) {
		if (listeners != null)
			listeners.remove(listener);
	}
	
	/**
	 * 请求用户的未读消息数
	 */
	public void requestUnreadCount() {
		// Without a non-empty id and a login type, nothing is sent and no listener is called.
		String userId = UserLoginManager.getInstance().getId();
		LoginType loginType = UserLoginManager.getInstance().getLoginType();
		if (userId != null && !userId.isEmpty() && loginType != null) {
			ApiClient.getInstance().requestUnreadCount(userId, loginType, unreadCountListener, unreadCountErrorListener);
		}
	}
	
	/**
	 * 请求用户消息列表
	 */
	public void fetchMessages() {
		String userId = UserLoginManager.getInstance().getId();
		LoginType loginType = UserLoginManager.getInstance().getLoginType();
		// Same precondition as requestUnreadCount: when no request is sent, no callback follows.
		if (userId != null && !userId.isEmpty() && loginType != null) {
			ApiClient.getInstance().requestMessages(userId, loginType, messagesListener, messagesErrorListener);
		}
	}

	/**
	 * 系统消息状态监听器
	 *
	 */
	public interface SystemMessageListener {
		/**
		 * 未读消息数对象
		 */
		void onUnreadCount(UnreadResponse unRead);

		/**
		 * 系统消息列表
		 */
		void onMessages(List<Messages> messages);

		/**
		 * 获取未读消息数失败
		 */
		void onFailure();

		void onError(VolleyError volleyError);

	}

}
