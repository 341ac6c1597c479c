/*
 * Gives the log component a log mode of zero and the package name from Config, which is the
 * default until one is set.
 */
package qrom.component.config;

import qrom.component.log.QRomLogBaseConfig;

/**
 * 重写QRomLogBaseConfig
 * 
 */
public class QRomLogConfig extends QRomLogBaseConfig {

	private final static String TAG = QRomLogConfig.class.getSimpleName();

	/**
	 * 输出级别
	 */
	@Override
	public int getLogMode() {
		return 0;
	}

	/**
	 * 获取包名
	 */
	@Override
	public String getPackageName() {
		return Config.getPackageName();
	}
}
