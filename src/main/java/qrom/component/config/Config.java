/*
 * Holds one package name shared by the log and WUP configs, falling back to the fixed default
 * whenever it is null or empty.
 */
package qrom.component.config;

import android.text.TextUtils;

/**
 * 项目配置文件
 */
public class Config {
	private static String sPackageName = null;

	/**
	 * 默认包名
	 */
	public static final String DEFAULT_PACKAGE_NAME = "com.quasavel.weather";

	/**
	 * 获取包名, 未设置时返回默认包名
	 */
	public static String getPackageName() {
		return TextUtils.isEmpty(sPackageName) ? DEFAULT_PACKAGE_NAME : sPackageName;
	}

	/**
	 * 设置包名
	 */
	public static void setPackageName(String name) {
		sPackageName = name;
	}

}
