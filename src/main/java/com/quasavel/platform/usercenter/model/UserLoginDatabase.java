package com.quasavel.platform.usercenter.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.usercenter.managers.UserLoginManager.LoginType;

/**
 * 用户信息数据库操作类
 *
 */
public class UserLoginDatabase {
	
	/**
	 * A single process-wide instance. volatile supports the double-checked locking in getInstance,
	 * and the first call opens the database.
	 */
	private static volatile UserLoginDatabase instance = null;
	private UserLoginDbHelper dbHelper;
	private SQLiteDatabase database;
	private static final String TAG = UserLoginDatabase.class.getSimpleName();

	private UserLoginDatabase() {
		dbHelper = new UserLoginDbHelper(PlatformApplication.getAppContext());
		// The database is opened once, on the thread that first calls getInstance, and kept open.
		database = dbHelper.getWritableDatabase();
	}

	public static UserLoginDatabase getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (UserLoginDatabase.class) {
				if (instance == null) {
					instance = new UserLoginDatabase();
				}
			}
			return instance;
		}
	}
	
	/*
	 * 公共方法
	 */
	
	/**
	 * 保存用户信息
	 * @param loginType  用户登录方式
	 * @param userInfo   用户信息实体类
	 * @param fileBytes  用户头像文件
	 */
	public final void saveLoginInfo(LoginType loginType, UserInfo userInfo, byte[] fileBytes) {
		boolean isInTable = false;
		try {
			String userId = userInfo.getId();
			// 先判断数据库中是否已经存在该用户的信息
			dbHelper.createTable(database); // 确保数据表存在
			String sql = "SELECT * FROM " + TABLE.TABLE_NAME + " WHERE " + TABLE.COLUMN_LOGIN_TYPE
					+ "=?" + " AND " + TABLE.COLUMN_USER_ID + "=?;";
			// String.valueOf turns a null id into the text "null". The lookup then finds nothing,
			// and the insert below fails the NOT NULL constraint on user_id.
			Cursor cursor = database.rawQuery(sql, new String[] { loginType.name(), String.valueOf(userId) });
			if (cursor == null) {
				throw new IllegalStateException("查询当前用户是否存在数据库中时出错，" + " 返回null， "
						+ "可能sql拼写错误");
			}
			if (cursor.getCount() > 0) {
				isInTable = true;
			}
			cursor.close();
		} catch (Exception e) {
			SLog.d(TAG, "插入或者更新用户信息数据库时出现了异常 : " + e.getMessage());
			return;
		}
		
		// 如果当前用户不在数据库中
		if (isInTable == false) {
			dbHelper.createTable(database);  // 确保数据表存在
			// 插入新用户信息
			ContentValues values = new ContentValues();
			values.put(TABLE.COLUMN_LOGIN_TYPE, loginType.name());
			values.put(TABLE.COLUMN_USER_NAME, userInfo.getNickname());
			values.put(TABLE.COLUMN_USER_ID, userInfo.getId());
			values.put(TABLE.COLUMN_USER_ICON_URL, userInfo.getAvatar());
			values.put(TABLE.COLUMN_USER_ICON, fileBytes);
			values.put(TABLE.COLUMN_LOGIN_STATUS, 1);
			// -1 means the row was not inserted, for example because the user id was null.
			long id = database.insert(TABLE.TABLE_NAME, null, values);
			if (id != -1) {
				SLog.d(TAG, "插入数据成功： " + userInfo.getNickname() + "; " + userInfo.getId());
			} else {
				SLog.e(TAG, "插入数据失败:" + userInfo.getNickname() 
						+ "; " + userInfo.getId());
			}
		} else {  //修改当前用户信息
			// This path always stores the user as logged in.
			this.updateLoginInfo(loginType.name(), userInfo, fileBytes, true);
		}
	}
	
	/**
	 * 用新的头像刷新数据库中指定用户的信息
	 * 
	 * @param  loginType     登录类型
	 * @param  userId        用户Id
	 * @param  fileBytes     用户头像文件
	 */
	public final void refreshLoginInfo(LoginType loginType, String userId, byte[] fileBytes) {
		// Keeps the stored profile fields and login status and replaces only the icon bytes. Does
		// nothing when no row matches.
		String sql = "SELECT * FROM " + TABLE.TABLE_NAME + " WHERE " + TABLE.COLUMN_LOGIN_TYPE
				+ "=?" + " AND " + TABLE.COLUMN_USER_ID + "=?;";
		Cursor cursor = database.rawQuery(sql, new String[] { loginType.name(), String.valueOf(userId) });
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToNext()) {
				UserInfo userInfo = new UserInfo();
				String type = cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_LOGIN_TYPE));
				int loginStatus = cursor.getInt(cursor.getColumnIndex(TABLE.COLUMN_LOGIN_STATUS));
				boolean loggedIn;
				// Any positive status counts as logged in here, while queryLoggedInCursor selects
				// only status 1.
				if (loginStatus > 0) {  //保留用户登陆状态
					loggedIn = true;
				} else {
					loggedIn = false;
				}
				userInfo.setNickname(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_NAME)));
				userInfo.setId(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ID)));
				userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ICON_URL)));
				
				//修改数据库信息
				this.updateLoginInfo(type, userInfo, fileBytes, loggedIn);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
	
	/**
	 * 设置用户的登录状态为未登录
	 * @return 是否设置成功
	 */
	public final boolean logoutAll() {
		// Rewrites each logged-in row with status 0 and its other fields unchanged. Returns true
		// even when no row was logged in, and false only if the query returned no cursor.
		Cursor cursor = queryLoggedInCursor();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				final String type = cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_LOGIN_TYPE));
				UserInfo userInfo = new UserInfo();
				userInfo.setNickname(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_NAME)));
				userInfo.setId(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ID)));
				userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ICON_URL)));
				byte[] fileBytes = cursor.getBlob(cursor.getColumnIndex(TABLE.COLUMN_USER_ICON));
				
				//修改用户信息
				this.updateLoginInfo(type, userInfo, fileBytes, false);
			}
			cursor.close();	
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取已登录的用户
	 * @return 用户信息模型
	 */
	public final UserInfo getLoggedInUser() {
		// Only the first logged-in row is read, or null when there is none. The login type is not
		// filled in.
		UserInfo userInfo = null;
		Cursor cursor = queryLoggedInCursor();
		if (cursor != null && cursor.getCount() > 0) {
			userInfo = new UserInfo();
			if (cursor.moveToNext()) {
				userInfo.setNickname(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_NAME)));
				userInfo.setId(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ID)));
				userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(TABLE.COLUMN_USER_ICON_URL)));
			} else {
				userInfo = null;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return userInfo;
	}
	
	/**
	 * 获取当前用户的登陆类型
	 * 
	 * @return 登陆类型，未登录时返回null
	 */
	public final LoginType getLoginType() {
		LoginType loginType = null;
		Cursor cursor = queryLoggedInCursor();
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
			String type = cursor.getString(cursor
					.getColumnIndex(TABLE.COLUMN_LOGIN_TYPE));
			cursor.close();
			// Stored values come from LoginType.name(), so renaming an enum constant makes valueOf
			// throw IllegalArgumentException for existing rows.
			loginType = LoginType.valueOf(type);
		} else if (cursor != null) {
			cursor.close();
		}
		return loginType;
	}

	/**
	 * 获取用户头像
	 * @return 头像字节码
	 */
	public final byte[] getUserIcon() {
		// Null when nobody is logged in or the row has no icon.
		byte[] imageBytes = null;
		Cursor cursor = queryLoggedInCursor();
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
			imageBytes = cursor.getBlob(cursor
					.getColumnIndex(TABLE.COLUMN_USER_ICON));
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		return imageBytes;
	}

	/**
	 * 判断用户是否已经登录
	 * @return 是否登录
	 */
	public final boolean hasLoggedIn() {
		boolean success;
		Cursor cursor = queryLoggedInCursor();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			SLog.d(TAG, "hasLogined: 用户已经登录");
			success = true;
		} else {
			SLog.d(TAG, "用户没有登录");
			if (cursor != null) {
				cursor.close();
			}
			success = false;
		}
		return success;
	}
	
	/*
	 * 私有方法
	 */

	/** 查询限定为登陆状态的Cursor */
	private Cursor queryLoggedInCursor() {
		// Only status 1 counts here; updateLoginInfo writes only 0 or 1.
		String sql = "SELECT * FROM " + TABLE.TABLE_NAME 
				+ " WHERE " + TABLE.COLUMN_LOGIN_STATUS + "=1;";
		Cursor cursor = database.rawQuery(sql, null);
		return cursor;
	}

	/**
	 * 更新用户数据
	 *
	 * @param loginType   用户登录方式
	 * @param userInfo    用户信息实体类
	 * @param fileBytes   用户头像
	 * @param loggedIn    用户是否处于登录状态
	 */
	private void updateLoginInfo(String loginType, UserInfo userInfo, byte[] fileBytes, boolean loggedIn) {
		ContentValues values = new ContentValues();
		values.put(TABLE.COLUMN_LOGIN_TYPE, loginType);
		values.put(TABLE.COLUMN_USER_NAME, userInfo.getNickname());
		values.put(TABLE.COLUMN_USER_ID, userInfo.getId());
		values.put(TABLE.COLUMN_USER_ICON_URL, userInfo.getAvatar());
		values.put(TABLE.COLUMN_USER_ICON, fileBytes);
		values.put(TABLE.COLUMN_LOGIN_STATUS, loggedIn ? 1 : 0);
		// Same key as the lookups, user id plus login type; every matching row is updated.
		String selection = TABLE.COLUMN_USER_ID + "=?"
				+ " AND " + TABLE.COLUMN_LOGIN_TYPE + "=?";
		int count = database.update(TABLE.TABLE_NAME, values, selection,
				new String[] { String.valueOf(userInfo.getId()), String.valueOf(loginType) });
		SLog.d(TAG, "更新用户信息成功： " + userInfo.getNickname() + "; "
				+ userInfo.getId() + " ;;" + count);
	}

	/*
	 * 内部类 ， 用户数据库表结构常量
	 */
	private static final class TABLE {

		/** 表名 */
		private static final String TABLE_NAME = "user_login_info";
		/** 数据库表字段 - 登录方式 */
		private static final String COLUMN_LOGIN_TYPE = "login_type";
		/** 数据库表字段 - ID */
		private static final String COLUMN_ID = "id";
		/** 数据库表字段 - 用户名 */
		private static final String COLUMN_USER_NAME = "user_name";
		/** 数据库表字段 - 用户ID */
		private static final String COLUMN_USER_ID = "user_id";
		/** 数据库表字段 - 用户头像 URL*/
		private static final String COLUMN_USER_ICON_URL = "user_icon_url";
		/** 数据库表字段 - 用户头像*/
		private static final String COLUMN_USER_ICON = "user_icon";
		/** 数据库表字段 - 用户是否已登录 */
		private static final String COLUMN_LOGIN_STATUS = "login_status";
	}

	/*
	 * 内部类 ， 数据库操作
	 */
	private static final class UserLoginDbHelper extends SQLiteOpenHelper {

		private static final String DB_NAME = "usercenter_db";

		public UserLoginDbHelper(Context context) {
			// Schema version 1 with an empty onUpgrade, so raising the version changes nothing in
			// the table.
			super(context, DB_NAME, null, 1);
		}

		/**
		 * Static and idempotent, so the outer class can call it before every lookup or insert.
		 */
		private static void createTable(SQLiteDatabase db) {
			if (db != null) {
				// There is no unique constraint on login type plus user id. Keeping one row per
				// user depends on the lookup in saveLoginInfo running before the insert.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE.TABLE_NAME + " (" +
						TABLE.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
						TABLE.COLUMN_LOGIN_TYPE + " VARCHAR(50)," +
						TABLE.COLUMN_USER_NAME + " VARCHAR(200)," +
						TABLE.COLUMN_USER_ID + " VARCHAR(100) NOT NULL," +
						TABLE.COLUMN_USER_ICON_URL + " TEXT," +
						TABLE.COLUMN_USER_ICON + " BLOB," +
						TABLE.COLUMN_LOGIN_STATUS + " INTEGER);"
						);
			}
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			createTable(db);
			SLog.v(TAG, "DbHelper onCreate success");
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {

		}

	}
}
